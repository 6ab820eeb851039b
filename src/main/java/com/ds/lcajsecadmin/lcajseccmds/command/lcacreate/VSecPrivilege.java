/*
 * Opens the same "POCPrivilegeCreate" dialog as the attach commands, but passes a null property
 * name, so no selected object is handed in.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class VSecPrivilege extends LCABaseCommand
{
    public VSecPrivilege()
    {
    }

    public void execute(CATSession officeSession)
    {
        boolean doPINGTransaction = false;
        stackEntityDialog(officeSession, "POCPrivilegeCreate", null, doPINGTransaction);
    }
}
