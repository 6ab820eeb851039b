// Stand-in for the portal's controller error.
package com.dassault_systemes.PPRNBbase.exception;

public class CATPPRCtrlError extends RuntimeException
{
    public CATPPRCtrlError(String message)
    {
        super(message);
    }
}
