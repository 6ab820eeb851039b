// Stand-in for the portal's array of translated strings: internal names and their labels.
package com.dassault_systemes.PPRNBbase.interfaces.implementation;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;

public class PPRNLSStringArray implements PPRNLSStringArrayIF
{
    private final String[] _names;
    private final String[] _labels;

    public PPRNLSStringArray(String[] names, String[] labels, boolean sort)
    {
        _names = names == null ? new String[0] : names.clone();
        _labels = labels == null ? _names.clone() : labels.clone();
    }

    public int getNameCount() { return _names.length; }
    public String[] getInternalNames() { return _names.clone(); }
    public String[] getLabels() { return _labels.clone(); }
}
