/*
 * Opens the "POCAttrCreate" entity dialog with no input object and the transaction flag false,
 * without reading the current selection.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecAttribute extends LCABaseCommand
{
    public SecAttribute()
    {
    }

    public void execute(CATSession officeSession)
    {
        boolean doPINGTransaction = false;
        stackEntityDialog(officeSession, "POCAttrCreate", null, doPINGTransaction);
    }
}
