// Stand-in for the portal registry's adapter services. The stand-in's one server serves every
// adapter asked for, so the check succeeds and calls the target's OK method with them; the KO
// method is never called.
package com.dassault_systemes.PPRNBregistry.adapter;

import com.dassault_systemes.catjdialog.CATDialog;

public class AdapterServices
{
    public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod)
    {
        return checkAndInitAdapters(dialog, adapters, target, okMethod, null);
    }

    public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod, String koMethod)
    {
        try
        {
            if (target != null && okMethod != null)
                target.getClass().getMethod(okMethod, String[].class).invoke(target, (Object) adapters);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
