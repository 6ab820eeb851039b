/*
 * Opens the "POCPrivilegeCreate" entity dialog seeded with the first selected object, and logs the
 * parameter table and that UUID to standard error along the way.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class SecDataGroup extends LCABaseCommand
{
    public SecDataGroup()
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
        // The object is stored under the same key string that is passed to stackEntityDialog
        // below, so the two must change together. Any selections after uuids[0] are ignored.
        officeSession.setVolatileProperty("inboundObject", LCAJDialogUtils.getDataObject(officeSession, uuids[0]));
        stackEntityDialog(officeSession, "POCPrivilegeCreate", "inboundObject", doPINGTransaction);
    }
}
