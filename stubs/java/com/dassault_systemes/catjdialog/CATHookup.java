// Stand-in for the portal host's notification hookup: one per session; sendNotification calls
// every registration whose notification has the same action name, in registration order.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;

import java.util.ArrayList;
import java.util.List;

public class CATHookup
{
    private final List<Object[]> _registrations = new ArrayList<>();

    public static CATHookup getHookup(CATSession session)
    {
        return session.getHookup();
    }

    public void addCallback(CATNotification notification, Object target, String method, Object data)
    {
        _registrations.add(new Object[] { notification, target, method, data });
    }

    public void removeCallback(CATNotification notification, Object target, String method, Object data)
    {
        _registrations.removeIf(r -> r[1] == target && r[2].equals(method));
    }

    /** Drops every registration of the target (the host does this when a dialog is unstacked). */
    public void removeTarget(Object target)
    {
        _registrations.removeIf(r -> r[1] == target);
    }

    public void sendNotification(CATNotification notification)
    {
        for (Object[] r : new ArrayList<>(_registrations))
        {
            if (!_registrations.contains(r))
                continue;
            CATNotification registered = (CATNotification) r[0];
            if (registered.getActionName().equals(notification.getActionName()))
            {
                CATDialog dialog = r[1] instanceof LCABaseController ? ((LCABaseController) r[1]).getDialog() : null;
                CATDialog.invoke(r[1], (String) r[2], dialog, notification, r[3]);
            }
        }
    }
}
