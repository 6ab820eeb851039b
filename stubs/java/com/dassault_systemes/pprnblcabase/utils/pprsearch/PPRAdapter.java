// Stand-in for the portal's search adapter. Filled by the quick search work.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.catjsystem.CATSession;

public class PPRAdapter
{
    private final String _name;

    private PPRAdapter(String name)
    {
        _name = name;
    }

    public static PPRAdapter getAdapter(CATSession session, String name)
    {
        return null;
    }

    public String getName() { return _name; }
    public String getLabel(CATSession session) { return _name; }

    public String[][] getQuickSearchList(CATSession session)
    {
        return new String[][] { new String[0], new String[0] };
    }
}
