// Stand-in for the server's web type: the type dictionary's name and create command.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import standin.Types;

public class ENOVWebType
{
    private final String _name;

    private ENOVWebType(String name)
    {
        _name = name;
    }

    public static ENOVWebType getWebType(String name)
    {
        return Types.get(name) == null ? null : new ENOVWebType(name);
    }

    public String getName()
    {
        return _name;
    }

    public String getCreateCommand()
    {
        return Types.get(_name).createCommand;
    }

    public boolean isA(String name)
    {
        return _name.equals(name);
    }
}
