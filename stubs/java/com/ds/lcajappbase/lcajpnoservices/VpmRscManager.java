// Stand-in for the application base's resource manager: the stored contexts (RscContext) that
// match a project, organization and role ('*' a wildcard, case ignored; empty matches all).
package com.ds.lcajappbase.lcajpnoservices;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import standin.DataObject;
import standin.Query;
import standin.Server;

import java.util.ArrayList;
import java.util.List;

public class VpmRscManager
{
    public static Context[] getContexts(String project, String organization, String role, ENOVILogonToken token)
    {
        List<Context> contexts = new ArrayList<>();
        for (DataObject o : Server.of(token).all("RscContext"))
        {
            if (Query.matches(o.getAttrString("project"), project, false)
                && Query.matches(o.getAttrString("organization"), organization, false)
                && Query.matches(o.getAttrString("role"), role, false))
                contexts.add(new Context(o.getAttrString("role"), o.getAttrString("organization"), o.getAttrString("project")));
        }
        return contexts.toArray(new Context[0]);
    }
}
