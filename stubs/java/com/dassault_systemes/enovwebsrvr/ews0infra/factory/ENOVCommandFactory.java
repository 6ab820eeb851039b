// Stand-in for the server's command factory: a command run by the token's server.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import standin.ClientCommand;

public class ENOVCommandFactory
{
    public static ENOVIClientCommand createClientCommand(String name, ENOVILogonToken token)
    {
        return new ClientCommand(name, token);
    }
}
