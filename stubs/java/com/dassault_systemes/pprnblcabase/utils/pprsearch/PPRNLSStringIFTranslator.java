// Stand-in for the portal's combo item translator: internal names to labels.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringIF;

public class PPRNLSStringIFTranslator
{
    public PPRNLSStringIFTranslator(PPRNLSStringIF[] strings)
    {
    }

    public PPRNLSStringIFTranslator(PPRNLSStringArrayIF strings)
    {
    }
}
