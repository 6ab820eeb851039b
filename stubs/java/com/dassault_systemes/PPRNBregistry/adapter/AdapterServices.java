// Stand-in for the portal registry's adapter services. Filled by the quick search work.
package com.dassault_systemes.PPRNBregistry.adapter;

import com.dassault_systemes.catjdialog.CATDialog;

public class AdapterServices
{
    public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod)
    {
        return false;
    }

    public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod, String koMethod)
    {
        return false;
    }
}
