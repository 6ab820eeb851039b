// Stand-in for the portal registry's query services. Filled by the quick search work.
package com.dassault_systemes.PPRNBregistry.services.query;

import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.dassault_systemes.catjsystem.CATSession;

public class PPRQueryServices
{
    public static PPRCriteriaModelIF getCriteriaModel(CATSession session, String adapter)
    {
        return null;
    }
}
