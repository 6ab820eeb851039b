// Stand-in for the server's type description: its attributes under one mask.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.Enumeration;

public interface ENOVIType
{
    String getName();
    String getWebTypeName();
    Enumeration getAttributes();
    ENOVIAttribute getAttribute(String id);
}
