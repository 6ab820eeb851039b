// Stand-in for the portal's search adapter. "ENOVIA" is the stand-in server's own adapter; any
// other is known by the quick-search entries the project registers for it in commands.properties
// (quicksearch.<adapter>.<environment>/<label>=<internal type>).
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.catjsystem.CATSession;
import standin.Registry;

import java.util.TreeSet;

public class PPRAdapter
{
    public static final String SERVER = "ENOVIA";

    private final String _name;

    private PPRAdapter(String name)
    {
        _name = name;
    }

    /** The adapter, or null when it is neither the server's nor registered. */
    public static PPRAdapter getAdapter(CATSession session, String name)
    {
        PPRAdapter adapter = new PPRAdapter(name);
        return SERVER.equals(name) || adapter.entries().length > 0 ? adapter : null;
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
