// Stand-in for the portal's criteria model that answers case sensitivity.
package com.dassault_systemes.PPRNBbase.interfaces;

import com.dassault_systemes.catjsystem.CATSession;

public interface PPRCriteriaModelCaseSensitiveIF
{
    boolean supportsCaseSensitivitySetting(CATSession session, String environment, String type, String queryKind);
    boolean isCaseSensitive(CATSession session, String environment, String type, String queryKind);
}
