/*
 * Revokes privileges on the objects selected in the session by running the server command
 * SEC_PrivilegeRevokeCmd once with all their UUIDs. execute gathers the ids, maps them to internal
 * UUIDs, builds the command with the session's logon token, runs it, and passes its messages and a
 * status on to the user. The client cache is cleared and update notifications are raised only when
 * the command succeeds. The trace opened at entry is closed in the finally block on every path.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcarevoke;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappcmds.command.MultiObjectUpdateCommand;

public class Generic extends MultiObjectUpdateCommand
{
	private static final String TRACE_NAME = "LCAJSecAdmin.LCAJSecCmds.lcarevoke";
	
    public void execute(final CATSession session)
    {
        final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "Generic.lcarevoke::execute");

        try 
        {
            final String[] objectIds = getUUIDs(session);
            // A null or empty selection skips the command entirely and only writes a trace line.
            if ((objectIds != null) && (objectIds.length != 0))
            {
				// Each id is resolved to its internal object UUID; an id that resolves to no
				// object is passed to the command unchanged.
				for (int i = 0; i < objectIds.length; i++)
				{
					final V5XtendedDataObject xDataObj = (V5XtendedDataObject)
						LCAJDialogUtils.getDataObject(session, objectIds[i]);
					if (xDataObj != null)
						objectIds[i] = xDataObj.getInternalDataObject().getObjectUUID();
				}
			
				final String cmdName = "SEC_PrivilegeRevokeCmd";
				trace.println("Revoke single IDL command name = " + cmdName);
				
				final ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(cmdName, getLogonToken(session));
				cmd.setUUIDParameter("objects", objectIds); 

				final boolean result = cmd.execute();
				// Messages are pushed before the result is checked, so server messages reach the
				// user on failure as well as on success.
				MessageStack.pushMessages(cmd, session);
			
				trace.println(cmdName + " result = " + result);
				showStatusMessage(session, result);
				if (result)
				{
					// Runs only after a successful revoke, and the logon token's cache is cleared
					// before the update notifications go out.
					LCAJDialogUtils.getLogonToken(session).getCacheManager().clear();
					raiseObjectUpdatedNotifications(session);
				}
            }
            else
            {
                trace.println("No objects");
            }
        } 
        finally
        {
            trace.endMethod();
        }
    }    
    
}
