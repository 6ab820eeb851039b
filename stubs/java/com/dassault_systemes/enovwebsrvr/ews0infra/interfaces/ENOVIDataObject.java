// Stand-in for the server's data object interface: a typed object with attributes and named
// relations, identified by its UUID's hex text.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public interface ENOVIDataObject
{
    String getObjectUUID();
    String getObjectType();
    String getObjectName();
    ENOVWebType getWebType();
    ENOVIType getType();
    Object getAttrValue(ENOVIAttribute attribute);
    Object getAttrValue(String id);
    String getAttrString(String id);
    void setAttrValue(String id, Object value);
    /** Null when there are none. */
    ENOVIDataObject[] getRelatedObjects(String name);
}
