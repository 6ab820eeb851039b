// Stand-in for the portal registry's query services: the criteria model of the server's adapter,
// whatever its name. It maps a quick-search entry (<environment>/<label>) to its environment and
// the internal type the project registers for it, and answers case sensitivity as the server's
// queries do: settable on any type the server knows, case sensitive until set.
package com.dassault_systemes.PPRNBregistry.services.query;

import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.dassault_systemes.catjsystem.CATSession;
import standin.Query;
import standin.Registry;
import standin.Types;

public class PPRQueryServices
{
    public static PPRCriteriaModelIF getCriteriaModel(CATSession session, String adapter)
    {
        return new ServerCriteriaModel();
    }

    static class ServerCriteriaModel implements PPRCriteriaModelIF, PPRCriteriaModelCaseSensitiveIF
    {
        /** Null when the entry is not registered. */
        public String[] getQuickSearchEnvironmentAndType(CATSession session, String entry)
        {
            for (String key : Registry.commands().stringPropertyNames())
                if (entry != null && key.startsWith("quicksearch.") && key.endsWith("." + entry))
                    return new String[] { entry.substring(0, entry.indexOf('/')), Registry.command(key) };
            return null;
        }

        public boolean supportsCaseSensitivitySetting(CATSession session, String environment, String type, String queryKind)
        {
            return type != null && Types.get(type) != null;
        }

        public boolean isCaseSensitive(CATSession session, String environment, String type, String queryKind)
        {
            return Query.CASE_SENSITIVE;
        }
    }
}
