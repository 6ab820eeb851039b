// Stand-in for the server's exception.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVWebException extends RuntimeException
{
    public ENOVWebException(String message)
    {
        super(message);
    }
}
