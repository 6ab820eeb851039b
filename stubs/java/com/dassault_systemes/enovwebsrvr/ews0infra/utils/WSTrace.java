// Stand-in for the server's method trace: errors go to standard error, the rest is dropped.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
    public void println(String text)
    {
    }

    public void printError(String text)
    {
        System.err.println(text);
    }

    public void printError(Throwable e)
    {
        System.err.println(e);
    }

    public void endMethod()
    {
    }
}
