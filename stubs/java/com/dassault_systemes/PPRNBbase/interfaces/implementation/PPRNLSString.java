// Stand-in for the portal's translated string; the stand-in draws nothing, so nothing reads it.
package com.dassault_systemes.PPRNBbase.interfaces.implementation;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringIF;

public class PPRNLSString implements PPRNLSStringIF
{
    public PPRNLSString(String name, String label)
    {
    }
}
