// Stand-in for the server's wrapper interface: a data object around an internal one.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObjectContainer extends ENOVIDataObject
{
    ENOVIDataObject getInternalDataObject();
}
