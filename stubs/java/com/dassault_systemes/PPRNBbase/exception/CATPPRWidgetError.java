// Stand-in for the portal's widget error: a controller error shown under a title and key.
package com.dassault_systemes.PPRNBbase.exception;

public class CATPPRWidgetError extends CATPPRCtrlError
{
    private final String[] _parameters = new String[4];

    public CATPPRWidgetError(CATPPRCtrlError cause, String resource, String key)
    {
        super(resource + "." + key + ": " + cause.getMessage());
    }

    public void setParameter(int index, String value)
    {
        _parameters[index] = value;
    }
}
