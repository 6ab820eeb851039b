// Stand-in for the portal host's notification: an action name, compared by the hookup and widgets.
package com.dassault_systemes.catjdialog;

public class CATNotification
{
    private final String _actionName;

    public CATNotification(String actionName)
    {
        _actionName = actionName;
    }

    public String getActionName()
    {
        return _actionName;
    }
}
