/*
 * Fetches the level assignment objects for an entity by running SEC_GetPersonLevelCmd with the
 * entity as "iEntity". The "level" object results come back as they are when execute succeeds, and
 * a new empty array comes back otherwise.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class SECAdminGetPersonLevel {
	static private final String TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	/**
	 * Each call builds a fresh command from the token, so nothing is shared between calls.
	 */
	public ENOVIDataObject[] getLevelAssignment(
			ENOVIDataObject iEntityAttributeObject, ENOVILogonToken iToken) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"SecAdminEntityAttributes::getLevelAssignments");
		String commandName = "SEC_GetPersonLevelCmd";

		trace.println("EntityAttributesearch.runCommand: " + commandName);

		ENOVIClientCommand connectWSCmd = ENOVCommandFactory
				.createClientCommand(commandName, iToken);

		connectWSCmd.setParameter("iEntity", iEntityAttributeObject);

		boolean status = connectWSCmd.execute();
		if (status) {
			return connectWSCmd.getObjectResults("level");
		}
		return new ENOVIDataObject[0];
	}

}
