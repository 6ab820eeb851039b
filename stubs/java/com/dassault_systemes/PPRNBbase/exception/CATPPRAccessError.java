// Stand-in for the portal's access error.
package com.dassault_systemes.PPRNBbase.exception;

public class CATPPRAccessError extends RuntimeException
{
    public CATPPRAccessError(String message)
    {
        super(message);
    }
}
