// Stand-in for the server's type factory.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import standin.Types;

public class ENOVTypeFactory
{
    public static ENOVITypeModel getTypeEngine(ENOVILogonToken token)
    {
        return Types.MODEL;
    }
}
