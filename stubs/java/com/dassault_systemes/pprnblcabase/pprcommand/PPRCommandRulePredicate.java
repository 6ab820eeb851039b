// Stand-in for the portal host's command rule base.
package com.dassault_systemes.pprnblcabase.pprcommand;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;

public abstract class PPRCommandRulePredicate
{
    public abstract boolean evaluate(PortalUID context, PPRRuleContext ruleContext, PPRObjectContext handlersContext);
}
