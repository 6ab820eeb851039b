// Stand-in for the portal's search adapter. The stand-in has one server, which serves its adapter
// under whatever name the code asks for. An adapter's quick-search entries are those the project
// registers for it in commands.properties (quicksearch.<adapter>.<environment>/<label>=<internal
// type>); an adapter with none is the server's own.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.catjsystem.CATSession;
import standin.Registry;

import java.util.TreeSet;

public class PPRAdapter
{
    private final String _name;

    private PPRAdapter(String name)
    {
        _name = name;
    }

    public static PPRAdapter getAdapter(CATSession session, String name)
    {
        return new PPRAdapter(name);
    }

    public String getName() { return _name; }
    public String getLabel(CATSession session) { return _name; }

    /** The adapter's quick-search entries (environment/label), as internal names and labels. */
    public String[][] getQuickSearchList(CATSession session)
    {
        return new String[][] { entries(), entries() };
    }

    private String[] entries()
    {
        TreeSet<String> entries = new TreeSet<>();
        String prefix = "quicksearch." + _name + ".";
        for (String key : Registry.commands().stringPropertyNames())
            if (key.startsWith(prefix))
                entries.add(key.substring(prefix.length()));
        return entries.toArray(new String[0]);
    }
}
