// Stand-in for the server's attribute masks.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask
{
    public static final ENOVTypeMask READ_MASK = new ENOVTypeMask("READ");
    public static final ENOVTypeMask CREATE_MASK = new ENOVTypeMask("CREATE");
    public static final ENOVTypeMask QUERY_MASK = new ENOVTypeMask("QUERY");

    private final String _name;

    private ENOVTypeMask(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
