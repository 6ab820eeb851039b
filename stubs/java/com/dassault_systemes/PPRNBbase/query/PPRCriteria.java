// Stand-in for the portal's search criteria: type, search string and case sensitivity.
package com.dassault_systemes.PPRNBbase.query;

public class PPRCriteria
{
    private String _typeName;
    private String _searchString;
    private boolean _caseSensitive = true;

    public PPRCriteria(int kind)
    {
    }

    // The stand-in has one server: adapter and environment choose nothing.
    public void setAdapter(String adapter) { }
    public void setEnvironment(String environment) { }
    public void setTypeName(String typeName) { _typeName = typeName; }
    public String getTypeName() { return _typeName; }
    public void setSearchString(String searchString) { _searchString = searchString; }
    public String getSearchString() { return _searchString; }
    public void setCaseSensitive(boolean caseSensitive) { _caseSensitive = caseSensitive; }
    public boolean isCaseSensitive() { return _caseSensitive; }
}
