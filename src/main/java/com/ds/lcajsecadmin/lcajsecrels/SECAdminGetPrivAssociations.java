/*
 * Lists the privileges in which an entity is used. SEC_GetPrivsWhereUsedCmd runs with the entity
 * as "iEntity", and on success its "privs" objects are wrapped through
 * V5XtendedDataObject.createFrom under the web type name of VSecPrivilege with the read mask.
 * Failure yields a new empty array.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;

public class SECAdminGetPrivAssociations {
	static private final String TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	public ENOVIDataObject[] getPrivAssignments(
			ENOVIDataObject iEntityAttributeObject, ENOVILogonToken iToken) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"SecAdminEntityAttributes::getPrivAssignments");
		String commandName = "SEC_GetPrivsWhereUsedCmd";

		trace.println("EntityAttributesearch.runCommand: " + commandName);

		ENOVIClientCommand connectWSCmd = ENOVCommandFactory
				.createClientCommand(commandName, iToken);

		connectWSCmd.setParameter("iEntity", iEntityAttributeObject);

		boolean status = connectWSCmd.execute();
		// The type name is looked up through the token's type engine with QUERY_MASK on each call,
		// while the wrapped objects are given READ_MASK.
		if (status) {
			// wrap the results as privilege objects
			return V5XtendedDataObject.createFrom(connectWSCmd.getObjectResults("privs"),
					ENOVTypeFactory.getTypeEngine(iToken).getType("VSecPrivilege", ENOVTypeMask.QUERY_MASK)
							.getWebTypeName(),
					ENOVTypeMask.READ_MASK, iToken);
		}
		return new ENOVIDataObject[0];
	}
}
