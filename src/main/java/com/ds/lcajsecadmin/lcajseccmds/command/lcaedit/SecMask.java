/*
 * Opens the "POCMaskEdit" object dialog on the first selected UUID inside a trace span. With
 * nothing selected, it only traces "No objects" and returns.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcaedit;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecMask extends LCABaseCommand
{

    public SecMask()
    {
    }

    private static final String TRACE_NAME = "LCAJSECAdmin.LCAJSecCmds.SecMask.lcaedit";

    public void execute(CATSession initialSession)
    {
        String uuids[];
        WSTrace trace;
        // The span opened here is closed in the finally block, so the early return and any
        // exception still end it.
        trace = WSTraceMgr.startMethod(TRACE_NAME, SecMask.class.getSimpleName() + ".lcaedit::execute");
        try
        {
            uuids = getUUIDs(initialSession);
            if(uuids == null || uuids.length == 0)
            {
                trace.println("No objects");
                return;
            }
            boolean POPMaskTransaction = false;
            // Only uuids[0] reaches the dialog, and further selections are dropped. The null and
            // false arguments are fixed.
            stackObjectDialog(initialSession, "POCMaskEdit", uuids[0], null, POPMaskTransaction);
        }
        finally
        {
            trace.endMethod();
        }
    }
}
