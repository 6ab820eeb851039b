// Stand-in for the portal's criteria model of an adapter.
package com.dassault_systemes.PPRNBbase.interfaces;

import com.dassault_systemes.catjsystem.CATSession;

public interface PPRCriteriaModelIF
{
    /** The environment and internal type of a quick-search entry. */
    String[] getQuickSearchEnvironmentAndType(CATSession session, String entry);
}
