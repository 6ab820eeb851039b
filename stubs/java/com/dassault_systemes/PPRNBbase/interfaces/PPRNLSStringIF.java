// Stand-in for the portal's translated string: an internal name and its label.
package com.dassault_systemes.PPRNBbase.interfaces;

public interface PPRNLSStringIF
{
    String getInternalName();
    String getLabel();
}
