/*
 * Queries the server for an entity's attributes and for the data groups that filter it, both
 * through the SEC_GetEntityAttributesCmd command with the entity passed as "iEntity".
 * getAttributeObjects returns the command's "attribs" objects as they come. getEntityFilters reads
 * the "filters" names and looks each one up as a SecDataGroup, upper-casing the name and querying
 * without case sensitivity. Each method builds its own command, keeps no state between calls and
 * yields an empty array when the command's execute reports failure.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.util.Vector;

public class SECAdminEntityAttributes {
	static private final String TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	/**
	 * Returns the "attribs" objects when execute succeeds, otherwise a new empty array.
	 */
	public ENOVIDataObject[] getAttributeObjects(
			ENOVIDataObject iEntityAttributeObject, ENOVILogonToken iToken) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"SecAdminEntityAttributes::getAttributeObjects");

		String commandName = "SEC_GetEntityAttributesCmd";

		trace.println("EntityAttributesearch.runCommand: " + commandName);

		ENOVIClientCommand connectWSCmd = ENOVCommandFactory
				.createClientCommand(commandName, iToken);
		connectWSCmd.setParameter("iEntity", iEntityAttributeObject);

		boolean status = connectWSCmd.execute();
		if (status) {
			return connectWSCmd.getObjectResults("attribs");
		}
		return new ENOVIDataObject[0];
	}

	/**
	 * Turns the command's "filters" names into data group objects. An ENOVWebException from any
	 * step is traced and yields an empty array, and the finally block ends the trace on every
	 * path.
	 */
	public ENOVIDataObject[] getEntityFilters(
			ENOVIDataObject iEntityAttributeObject, ENOVILogonToken iToken) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"SecAdminEntityAttributes::getAttributeObjects");

		ENOVIDataObject retList[] = null;
		try {
			String commandName = "SEC_GetEntityAttributesCmd";
			if (iEntityAttributeObject == null) {
				System.err.println("iEntity is null");
			} else
				System.err.println("iEntity is not null:"
						+ iEntityAttributeObject.getObjectUUID());

			trace.println("EntityAttributesearch.runCommand: " + commandName);

			ENOVIClientCommand connectWSCmd = ENOVCommandFactory
					.createClientCommand(commandName, iToken);

			connectWSCmd.setParameter("iEntity", iEntityAttributeObject);

			boolean status = connectWSCmd.execute();
			if (status) {
				ENOVIQuery ep = null;
				Vector list = new Vector();
				String filterNames[] = connectWSCmd.getStringResults("filters");
				System.err
						.println("EntityAttributesearch.runCommand:OK:attrList "
								+ filterNames);
				// A null name array skips the loop and leaves the list empty, so the method
				// returns a zero-length array.
				if (filterNames != null) {
					System.err.println("filters length " + filterNames.length);
					// look up the data group matching each filter name
					for (int i = 0; i < filterNames.length; i++) {
						ep = null;
						ep = ENOVQueryFactory.getQueryEngine(iToken);
						ep.initialize("SecDataGroup");
						ep.setCaseSensitive(false);
						ep.addCriteria("name", filterNames[i].toUpperCase());
						ENOVIDataObject dataGroups[] = ep.getQueryResults();
						// Only the first match is kept and names with no match are dropped, so
						// filters {"a", "b"} with only "B" found give a one-element array.
						if ((dataGroups != null) && (dataGroups.length > 0)) {
							list.addElement(dataGroups[0]);
						}
					}
				}
				retList = new ENOVIDataObject[list.size()];
				list.copyInto(retList);
				return retList;
			} else {
				System.err.println("EntityAttributesearch.runCommand:KO");
			}
			return new ENOVIDataObject[0];
		} catch (ENOVWebException ee) {
			WSTraceMgr.printError(ee);
			retList = new ENOVIDataObject[0];
			return retList;
		} finally {
			trace.endMethod();
		}
	}
}
