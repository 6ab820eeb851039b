/*
 * Like the create command, this opens the "POCPrivilegeCreate" entity dialog, but it seeds the
 * dialog with the first selected object and logs the parameters and that UUID to standard error.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class SecProcessGroup extends LCABaseCommand
{
    public SecProcessGroup()
    {
    }

    public void execute(CATSession officeSession)
    {
        boolean doPINGTransaction = false;
        
        System.err.println("My parm table in string form: " + _parms.toString());
        String uuids[] = getUUIDs(officeSession);
        // With no selection, the command opens no dialog.
        if(uuids == null || uuids.length == 0)
            return;
        System.err.println("My UUID is: " + uuids[0].toString());
        // The property must be set before the dialog is stacked, and its key must match the third
        // argument below. Only uuids[0] is used.
        officeSession.setVolatileProperty("inboundObject", LCAJDialogUtils.getDataObject(officeSession, uuids[0]));
        stackEntityDialog(officeSession, "POCPrivilegeCreate", "inboundObject", doPINGTransaction);
    }
}
