// Stand-in for the portal host's own pages. Most are only pushed as name and parms (for example
// lcaIDCardOpen with an object's UUID); the ones that do work are opened here. PPRAccess with the
// Create widget selected runs the type's create command (the registry's Create widget) through
// the command runner.
package standin;

import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.utils.EncodeDecodeString;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class HostPages
{
    public static void open(CATSession session, CATDocumentManager.Document page)
    {
        if (page.name.equals("rscContextSearch"))
        {
            ContextSearch wizard = new ContextSearch();
            wizard.attach(session, null, page);
            page.page = wizard;
        }
        if (page.name.equals("PPRAccessSearchResults"))
            page.page = searchResults(session, page.parms);
        if (page.name.equals("PPRAccess") && page.parms.endsWith("/SelectedWidget=Create"))
            Portal.run(session, "lcacreate", page.parms.replaceAll(".*/Type=([^/]*)/.*", "$1"));
    }

    /**
     * PPRAccessSearchResults (parms CriteriaUUID=<encoded UUID>): runs the session's criteria
     * "Criteria"+UUID with the query class registered for the type (<type>.query), else the
     * generic query, on the type's name attribute; the page holds the results.
     */
    static ENOVIDataObject[] searchResults(CATSession session, String parms)
    {
        String uuid = EncodeDecodeString.decode(parms.substring(parms.indexOf('=') + 1));
        PPRCriteria criteria = (PPRCriteria) session.getProperty("Criteria" + uuid);
        String queryClass = Registry.command(criteria.getTypeName() + ".query");
        try
        {
            ENOVIQuery query = queryClass == null ? ENOVQueryFactory.getQueryEngine(session.getLogonToken())
                : (ENOVIQuery) Registry.loadClass(queryClass).getConstructor(ENOVILogonToken.class).newInstance(session.getLogonToken());
            query.initialize(criteria.getTypeName());
            query.setCaseSensitive(criteria.isCaseSensitive());
            query.addCriteria(Types.get(criteria.getTypeName()).nameAttribute(), criteria.getSearchString());
            return query.getQueryResults();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** rscContextSearch: a search wizard on RscContext whose choice sends onContextSelected. */
    public static class ContextSearch extends SearchWizardController
    {
        protected String[] getSearchTypes()
        {
            return new String[] { "RscContext" };
        }

        public void runCommand(ENOVIDataObject[] chosen)
        {
            _session.getHookup().sendNotification(new LCAHookupNotification(chosen[0], "onContextSelected"));
            unstack();
        }
    }
}
