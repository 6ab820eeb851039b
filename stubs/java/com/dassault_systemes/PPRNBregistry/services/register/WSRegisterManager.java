// Stand-in for the portal registry's widget register. Filled by the quick search work.
package com.dassault_systemes.PPRNBregistry.services.register;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.Hashtable;

public class WSRegisterManager
{
    public static WSRegisterManager getRegisterManager(CATSession session)
    {
        return new WSRegisterManager();
    }

    public Hashtable getSupportedAccessWidgetsWithCommand(CATSession session, String adapter, String environment, String type)
    {
        return new Hashtable();
    }

    public boolean isWidgetSupported(CATSession session, String widget, String adapter, String environment, String type)
    {
        return false;
    }
}
