// Stand-in for the portal host's rule context: values such as TYPE, and the session.
package com.dassault_systemes.pprnblcabase.pprcommand;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.Hashtable;

public class PPRRuleContext extends Hashtable<String, Object>
{
    private final CATSession _session;

    public PPRRuleContext(CATSession session)
    {
        _session = session;
    }

    public CATSession getSession()
    {
        return _session;
    }
}
