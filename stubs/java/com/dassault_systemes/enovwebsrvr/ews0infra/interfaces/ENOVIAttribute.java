// Stand-in for the server's attribute description.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIAttribute
{
    String getID();
    String getName();
    String getAlias();
    boolean isRequired();
}
