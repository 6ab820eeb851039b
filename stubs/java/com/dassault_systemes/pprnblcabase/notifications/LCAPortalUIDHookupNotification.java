// Stand-in for the portal host's hookup notification that also carries the session.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjsystem.CATSession;

public class LCAPortalUIDHookupNotification extends LCAHookupNotification
{
    private final CATSession _session;

    public LCAPortalUIDHookupNotification(CATSession session, Object object, String actionName)
    {
        super(object, actionName);
        _session = session;
    }

    public CATSession getSession()
    {
        return _session;
    }
}
