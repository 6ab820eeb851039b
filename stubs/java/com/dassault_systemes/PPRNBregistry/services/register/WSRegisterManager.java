// Stand-in for the portal registry's widget register. Widgets are keyed by type (the stand-in's
// one server serves every adapter, and the environment is not part of the key): the Create widget
// is supported on a type for which the project registers an lcacreate command in
// commands.properties.
package com.dassault_systemes.PPRNBregistry.services.register;

import com.dassault_systemes.catjsystem.CATSession;
import standin.Registry;

import java.util.Hashtable;

public class WSRegisterManager
{
    public static WSRegisterManager getRegisterManager(CATSession session)
    {
        return new WSRegisterManager();
    }

    /** Widget name to the registered command class. */
    public Hashtable getSupportedAccessWidgetsWithCommand(CATSession session, String adapter, String environment, String type)
    {
        Hashtable<String, String> widgets = new Hashtable<>();
        String create = Registry.command("lcacreate." + type);
        if (create != null)
            widgets.put("Create", create);
        return widgets;
    }

    public boolean isWidgetSupported(CATSession session, String widget, String adapter, String environment, String type)
    {
        return getSupportedAccessWidgetsWithCommand(session, adapter, environment, type).containsKey(widget);
    }
}
