// Stand-in for the portal's translated string (an internal name and its label); the stand-in
// draws nothing, so nothing reads it.
package com.dassault_systemes.PPRNBbase.interfaces;

public interface PPRNLSStringIF
{
}
