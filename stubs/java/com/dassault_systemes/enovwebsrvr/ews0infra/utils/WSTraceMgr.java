// Stand-in for the server's trace manager.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr
{
    public static WSTrace startMethod(String scope, String method)
    {
        return new WSTrace();
    }

    public static void printError(Throwable e)
    {
        System.err.println(e);
    }
}
