// Stand-in for the portal's array of translated strings.
package com.dassault_systemes.PPRNBbase.interfaces;

public interface PPRNLSStringArrayIF
{
    int getNameCount();
    String[] getInternalNames();
}
