// Stand-in for the portal host's context-menu notification: carries the chosen item.
package com.dassault_systemes.catjdialog;

public class CATMenuNotification extends CATNotification
{
    private final String _command;

    public CATMenuNotification(String command)
    {
        super("Menu");
        _command = command;
    }

    public String getCommand()
    {
        return _command;
    }
}
