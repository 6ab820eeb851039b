/*
 * Grants privileges on the current selection through the server command "SEC_PrivilegeGrantCmd".
 * Selected UUIDs with the "V5X-" prefix that resolve to containers are first swapped in place for
 * their internal objects' UUIDs. The whole array then goes to the command as its "objects"
 * parameter. Messages from the run are pushed to the session and a status is shown. Only on
 * success is the logon token's cache cleared and object-updated notifications raised.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcagrant;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObjectContainer;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajappcmds.command.MultiObjectUpdateCommand;

public class Generic extends MultiObjectUpdateCommand
{
    public Generic()
    {
    }

    private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.Generic.lcagrant";

    public void execute(CATSession initialSession)
    {
        String uuids[];
        WSTrace trace;
        trace = WSTraceMgr.startMethod(TRACE_NAME, Generic.class.getSimpleName() + ".lcagrant::execute");
        try
        {
            boolean commandSuccess = false;
            uuids = getUUIDs(initialSession);
            if(uuids == null || uuids.length == 0)
            {
                trace.println("No objects");
                return;
            }
            // Replace container UUIDs with the UUIDs of their internal objects
            for(int i = 0; i < uuids.length; i++)
            {
                // Other UUIDs, and prefixed ones whose object is not a container, are sent
                // unchanged. For example, selecting a prefixed container and then a plain object
                // sends the container's internal UUID followed by the plain UUID.
                if(uuids[i].startsWith("V5X-"))
                {
                    ENOVIDataObject dataObject = LCAJDialogUtils.getDataObject(initialSession, uuids[i]);
                    if(dataObject instanceof ENOVIDataObjectContainer)
                        uuids[i] = ((ENOVIDataObjectContainer)dataObject).getInternalDataObject().getObjectUUID();
                }
            }

            String commandName = "SEC_PrivilegeGrantCmd";
            ENOVIClientCommand command = ENOVCommandFactory.createClientCommand(commandName, getLogonToken(initialSession));
            command.setUUIDParameter("objects", uuids);
            commandSuccess = command.execute();
            // Messages are pushed whether the command succeeded or failed, and before the status
            // message is shown.
            MessageStack.pushMessages(command, initialSession);
            trace.println(commandName + " result = " + commandSuccess);
            showStatusMessage(initialSession, commandSuccess);
            if(commandSuccess)
            {
                // The cache is cleared before the notifications are raised, and on failure neither
                // step runs.
                LCAJDialogUtils.getLogonToken(initialSession).getCacheManager().clear();
                raiseObjectUpdatedNotifications(initialSession);
            }
        }
        finally
        {
            trace.endMethod();
        }
    }
}
