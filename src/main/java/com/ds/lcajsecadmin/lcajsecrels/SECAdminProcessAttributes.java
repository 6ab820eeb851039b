/*
 * Runs three server-side security commands against a process object. Each method starts a trace,
 * builds a named client command under the caller's logon token, passes the process as "iProc" and
 * executes it. getPGObjects returns the "PGs" object results on success and an empty array
 * otherwise, while getDGReq and checkSyntax return only the execution flag. The methods share no
 * state beyond the trace name constant, so they can be called in any order.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

/**
 * This class implements Process entity attributes
 */
public class SECAdminProcessAttributes {

	/**
	 * Used by every method as the trace category passed to WSTraceMgr.startMethod.
	 */
	private static final String TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	// Returns related process groups
	public ENOVIDataObject[]
	getPGObjects(ENOVIDataObject iProc, ENOVILogonToken logonToken)
	{
		WSTrace trace;
		String method = "SecAdminEntityAttributes::getAttributeObjects";
		trace = WSTraceMgr.startMethod(TRACE_NAME, method);
		String command = "SEC_GetPGAssgnmntsCmd";
		trace.println("EntityAttributesearch.runCommand: "+command);
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, logonToken);
		// The parameter is set before execute so the command runs against this process.
		cmd.setParameter("iProc", iProc);
		boolean execOK = cmd.execute();
		if (execOK) {
			return (cmd.getObjectResults("PGs"));
		}
		// An empty array on failure lets callers check length without a null check.
		return (new ENOVIDataObject[0]);
	}

	// Runs the data-group-required command for the process; returns its execution result
	public boolean
	getDGReq(ENOVIDataObject iProc, ENOVILogonToken logonToken)
	{
		WSTrace trace;
		String method = "SecAdminEntityAttributes::getAttributeObjects";
		trace = WSTraceMgr.startMethod(TRACE_NAME, method);
		String command = "SEC_GetProcequiresDGCmd";
		trace.println("EntityAttributesearch.runCommand: "+command);
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, logonToken);
		cmd.setParameter("iProc", iProc);
		boolean execOK = cmd.execute();
		// No results are read here, so true only means the command executed successfully.
		return execOK;
	}
	
	// DG syntax check
	public boolean
	checkSyntax(ENOVIDataObject iProc, ENOVILogonToken logonToken)
	{
		WSTrace trace;
		String method = "SecAdminEntityAttributes::getAttributeObjects";
		trace = WSTraceMgr.startMethod(TRACE_NAME, method);
		String command = "SEC_DGSyntaxCheckCmd";
		trace.println("EntityAttributesearch.runCommand: "+command);
		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, logonToken);
		cmd.setParameter("iProc", iProc);
		boolean execOK = cmd.execute();
		return execOK;
	}

}
