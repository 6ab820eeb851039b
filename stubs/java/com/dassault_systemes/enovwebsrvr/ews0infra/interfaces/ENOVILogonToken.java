// Stand-in for the server's logon token: the user, settings and cache manager.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.Map;

public interface ENOVILogonToken
{
    String getUserId();
    ENOVISettings getSettings();
    Map<String, Object> getCacheManager();
}
