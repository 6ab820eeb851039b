// Stand-in for the portal host's session: properties, volatile properties, the logon token, the
// hookup, the document stack and the message stack of one user.
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CATSession
{
    private static CATSession _current;

    private final Map<String, Object> _properties = new HashMap<>();
    private final Map<String, Object> _volatileProperties = new HashMap<>();
    private final ENOVILogonToken _token;
    private final CATHookup _hookup = new CATHookup();
    private final CATDocumentManager _documents = new CATDocumentManager(this);
    private final List<String[]> _messages = new ArrayList<>();
    private String _status;

    public CATSession(ENOVILogonToken token)
    {
        _token = token;
        _current = this;
    }

    public static CATSession getCurrentSession() { return _current; }
    public static void setCurrentSession(CATSession session) { _current = session; }

    public Object getProperty(String name) { return _properties.get(name); }
    public void setProperty(String name, Object value) { _properties.put(name, value); }
    public Object removeProperty(String name) { return _properties.remove(name); }
    public Object getVolatileProperty(String name) { return _volatileProperties.get(name); }
    public void setVolatileProperty(String name, Object value) { _volatileProperties.put(name, value); }

    public ENOVILogonToken getLogonToken() { return _token; }
    public CATHookup getHookup() { return _hookup; }
    public CATDocumentManager getDocumentManager() { return _documents; }

    /** The message stack: severity and text, in order. */
    public List<String[]> getMessages() { return _messages; }
    public String getStatus() { return _status; }
    public void setStatus(String status) { _status = status; }
}
