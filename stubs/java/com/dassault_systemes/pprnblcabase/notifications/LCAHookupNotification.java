// Stand-in for the portal host's hookup notification: an action name and an object.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjdialog.CATNotification;

public class LCAHookupNotification extends CATNotification
{
    private final Object _object;

    public LCAHookupNotification(Object object, String actionName)
    {
        super(actionName);
        _object = object;
    }

    public Object getObject()
    {
        return _object;
    }
}
