// Stand-in for the portal host's widget base: state only, no drawing. The user's part is
// activate(), which calls the callbacks registered for the widget's activate notification.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CATDialog
{
    private String _name;
    private CATSession _session;
    private boolean _visible = true;
    private boolean _enabled = true;
    private final List<CATDialog> _children = new ArrayList<>();
    private final List<Object[]> _callbacks = new ArrayList<>();
    private final CATNotification _activate = new CATNotification("Activate");

    public CATDialog()
    {
    }

    public CATDialog(CATDialog parent, String name)
    {
        _name = name;
        if (parent != null)
        {
            _session = parent.getSession();
            parent.addChild(this);
        }
    }

    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public CATSession getSession() { return _session; }
    public void setSession(CATSession session) { _session = session; }
    public void setVisibility(boolean visible) { _visible = visible; }
    public boolean getVisibility() { return _visible; }
    public void setEnable(boolean enabled) { _enabled = enabled; }
    public boolean isEnabled() { return _enabled; }
    public boolean getEnable() { return _enabled; }

    public void addChild(CATDialog child)
    {
        _children.add(child);
    }

    /** Finds a widget by name among this widget's descendants. */
    public CATDialog find(String name)
    {
        for (CATDialog child : _children)
        {
            if (name.equals(child.getName()))
                return child;
            CATDialog found = child.find(name);
            if (found != null)
                return found;
        }
        return null;
    }

    public CATNotification getActivateNotification()
    {
        return _activate;
    }

    public void addCallback(CATNotification notification, Object target, String method, Object data)
    {
        _callbacks.removeIf(c -> c[0] == notification && c[2].equals(method));
        _callbacks.add(new Object[] { notification, target, method, data });
    }

    /** The user's part: calls every callback registered for the activate notification. */
    public void activate()
    {
        send(_activate, _activate);
    }

    protected void send(CATNotification registered, CATNotification sent)
    {
        for (Object[] c : new ArrayList<>(_callbacks))
        {
            if (c[0] == registered)
                invoke(c[1], (String) c[2], this, sent, c[3]);
        }
    }

    public static void invoke(Object target, String method, CATDialog dialog, CATNotification notification, Object data)
    {
        try
        {
            Method m = target.getClass().getMethod(method, CATDialog.class, CATNotification.class, Object.class);
            m.invoke(target, dialog, notification, data);
        }
        catch (InvocationTargetException e)
        {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("No callback " + method + " on " + target.getClass().getName(), e);
        }
    }
}
