// Stand-in for the portal's translated string.
package com.dassault_systemes.PPRNBbase.interfaces.implementation;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringIF;

public class PPRNLSString implements PPRNLSStringIF
{
    private final String _name;
    private final String _label;

    public PPRNLSString(String name, String label)
    {
        _name = name;
        _label = label;
    }

    public String getInternalName() { return _name; }
    public String getLabel() { return _label; }
}
