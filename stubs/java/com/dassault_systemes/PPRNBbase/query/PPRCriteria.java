// Stand-in for the portal's search criteria: adapter, environment, type, search string and
// case sensitivity.
package com.dassault_systemes.PPRNBbase.query;

public class PPRCriteria
{
    private String _adapter;
    private String _environment;
    private String _typeName;
    private String _searchString;
    private boolean _caseSensitive = true;

    public PPRCriteria(int kind)
    {
    }

    public void setAdapter(String adapter) { _adapter = adapter; }
    public String getAdapter() { return _adapter; }
    public void setEnvironment(String environment) { _environment = environment; }
    public String getEnvironment() { return _environment; }
    public void setTypeName(String typeName) { _typeName = typeName; }
    public String getTypeName() { return _typeName; }
    public void setSearchString(String searchString) { _searchString = searchString; }
    public String getSearchString() { return _searchString; }
    public void setCaseSensitive(boolean caseSensitive) { _caseSensitive = caseSensitive; }
    public boolean isCaseSensitive() { return _caseSensitive; }
}
