/*
 * Looks up the processes assigned to a process group by running "SEC_GetProcAssgnmntsCmd" with the
 * group passed as "iPG" under the caller's logon token. On success the "procs" object results are
 * returned, and on failure an empty array is returned instead of null.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class SECAdminProcessGroupAttributes {

	private static final String TRACE_NAME = "LCAJSecRels:SecAdminProcessGroupAttributes";

	// Returns related processes
	public ENOVIDataObject[]
	getProcesses(ENOVIDataObject iPG, ENOVILogonToken logonToken)
	{
		WSTrace trace;
		String method = "SecAdminEntityAttributes::getAttributeObjects";
		trace = WSTraceMgr.startMethod(TRACE_NAME, method);
		String command = "SEC_GetProcAssgnmntsCmd";
		trace.println("EntityAttributesearch.runCommand: "+command);
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, logonToken);
		cmd.setParameter("iPG", iPG);
		boolean execOK = cmd.execute();
		if (execOK) {
			return (cmd.getObjectResults("procs"));
		}
		// A failed execution yields a zero-length array.
		return (new ENOVIDataObject[0]);
	}

}
