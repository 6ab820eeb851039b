// Stand-in for the server's client command: named parameters in, named results and messages out.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.List;

public interface ENOVIClientCommand
{
    String getCommandName();
    void setParameter(String name, String value);
    void setParameter(String name, String[] values);
    void setParameter(String name, ENOVIDataObject value);
    void setParameter(String name, ENOVIDataObject[] values);
    void setParameter(String name, ENOVIDataObject value, boolean modifiedOnly);
    void setUUIDParameter(String name, String[] uuids);
    boolean execute();
    String getStringResult(String name);
    String[] getStringResults(String name);
    ENOVIDataObject getObjectResult(String name);
    ENOVIDataObject[] getObjectResults(String name);
    /** Severity and text of each message the command gave. */
    List<String[]> getMessages();
}
