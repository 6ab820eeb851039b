// Stand-in for the logon token's settings.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVISettings
{
    Object getSettingsValue(String name);
    void setSettingsValue(String name, Object value);
}
