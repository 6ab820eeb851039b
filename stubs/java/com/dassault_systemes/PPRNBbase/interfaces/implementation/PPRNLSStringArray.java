// Stand-in for the portal's array of translated strings: the internal names (labels are only
// drawn, which the stand-in does not do).
package com.dassault_systemes.PPRNBbase.interfaces.implementation;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;

public class PPRNLSStringArray implements PPRNLSStringArrayIF
{
    private final String[] _names;

    public PPRNLSStringArray(String[] names, String[] labels, boolean sort)
    {
        _names = names == null ? new String[0] : names.clone();
    }

    public int getNameCount() { return _names.length; }
    public String[] getInternalNames() { return _names.clone(); }
}
