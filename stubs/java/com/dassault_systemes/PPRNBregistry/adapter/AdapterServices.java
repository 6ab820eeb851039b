// Stand-in for the portal registry's adapter services: the check succeeds when every adapter
// asked for is known (PPRAdapter.getAdapter) and then calls the target's OK method with them;
// otherwise it calls the KO method with the error.
package com.dassault_systemes.PPRNBregistry.adapter;

import com.dassault_systemes.PPRNBbase.exception.CATPPRCtrlError;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRAdapter;

public class AdapterServices
{
    public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod)
    {
        return checkAndInitAdapters(dialog, adapters, target, okMethod, null);
    }

    public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod, String koMethod)
    {
        CATPPRCtrlError error = null;
        for (String adapter : adapters)
            if (PPRAdapter.getAdapter(dialog.getSession(), adapter) == null)
                error = new CATPPRCtrlError("Unknown adapter " + adapter);
        try
        {
            if (error == null && target != null && okMethod != null)
                target.getClass().getMethod(okMethod, String[].class).invoke(target, (Object) adapters);
            if (error != null && target != null && koMethod != null)
                target.getClass().getMethod(koMethod, String[].class, CATPPRCtrlError.class).invoke(target, adapters, error);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        return error == null;
    }
}
