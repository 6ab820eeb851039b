// Stand-in for the portal host's search wizard. The user's part: search() by a name pattern on
// the wizard's search types, then choose() among the results, which calls runCommand.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import standin.Types;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SearchWizardController extends LCABaseDialogController
{
    private ENOVIDataObject[] _results = new ENOVIDataObject[0];

    protected abstract String[] getSearchTypes();

    protected boolean canMultiSelectResults()
    {
        return false;
    }

    protected ENOVIDataObject getDataObject(ENOVTypeMask typeMask)
    {
        return null;
    }

    public abstract void runCommand(ENOVIDataObject[] selectedObjs);

    /** Searches the wizard's types by name pattern ('*' a wildcard, case ignored). */
    public ENOVIDataObject[] search(String pattern)
    {
        List<ENOVIDataObject> results = new ArrayList<>();
        for (String type : getSearchTypes())
        {
            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());
            query.initialize(type);
            query.setCaseSensitive(false);
            query.addCriteria(Types.get(type).nameAttribute(), pattern);
            results.addAll(Arrays.asList(query.getQueryResults()));
        }
        _results = results.toArray(new ENOVIDataObject[0]);
        return _results.clone();
    }

    /** Chooses results of the last search (one only unless the wizard allows several). */
    public void choose(ENOVIDataObject... chosen)
    {
        if (!canMultiSelectResults() && chosen.length > 1)
            throw new IllegalArgumentException("This search allows one result only");
        runCommand(chosen);
    }
}
