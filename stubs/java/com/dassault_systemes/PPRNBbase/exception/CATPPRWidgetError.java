// Stand-in for the portal's widget error: a controller error shown under a title and key.
package com.dassault_systemes.PPRNBbase.exception;

public class CATPPRWidgetError extends CATPPRCtrlError
{
    public CATPPRWidgetError(CATPPRCtrlError cause, String resource, String key)
    {
        super(resource + "." + key + ": " + cause.getMessage());
    }

    /** The stand-in's message already names the error; parameters add nothing to it. */
    public void setParameter(int index, String value)
    {
    }
}
