/*
 * Opens the "POCEditAttribute" object dialog on the first selected UUID inside a trace span. With
 * nothing selected, it only traces "No objects" and returns.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcaedit;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecAttribute extends LCABaseCommand
{

    public SecAttribute()
    {
    }

    /**
     * The edit SecEntity command uses the same trace name, so the method label built below is what
     * tells the two apart.
     */
    private static final String TRACE_NAME = "LCAJSECAdmin.lcajsecmds.command.lcaedit";

    public void execute(CATSession initialSession)
    {
        String uuids[];
        WSTrace trace;
        // The span opened here is closed in the finally block, so the early return and any
        // exception still end it.
        trace = WSTraceMgr.startMethod(TRACE_NAME, SecAttribute.class.getSimpleName() + ".lcaedit::execute");
        try
        {
            uuids = getUUIDs(initialSession);
            if(uuids == null || uuids.length == 0)
            {
                trace.println("No objects");
                return;
            }
            boolean POPAttrTransaction = false;
            // Only uuids[0] reaches the dialog, and the null and false arguments are fixed.
            stackObjectDialog(initialSession, "POCEditAttribute", uuids[0], null, POPAttrTransaction);
        }
        finally
        {
            trace.endMethod();
        }
    }
}
