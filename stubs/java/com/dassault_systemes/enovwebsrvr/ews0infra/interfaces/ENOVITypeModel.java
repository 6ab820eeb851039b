// Stand-in for the server's type engine.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;

public interface ENOVITypeModel
{
    ENOVIType getType(String name, ENOVTypeMask mask);
    ENOVIDataObject createInstance(String type);
}
