/*
 * Opens the "POCMaskCreate" entity dialog with no input object and the transaction flag false,
 * without reading the current selection.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecMask extends LCABaseCommand
{
    public SecMask()
    {
    }

    public void execute(CATSession officeSession)
    {
        boolean doPINGTransaction = false;
        stackEntityDialog(officeSession, "POCMaskCreate", null, doPINGTransaction);
    }
}
