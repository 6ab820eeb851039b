// Stand-in for the portal host's resource manager: the project's catalog value, else the default.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import standin.Registry;

public class JdgResourceManager
{
    public static String getStringValue(CATSession session, String resource, String key, String defaultValue)
    {
        String value = Registry.catalogValue(resource, key);
        return value == null ? defaultValue : value;
    }
}
