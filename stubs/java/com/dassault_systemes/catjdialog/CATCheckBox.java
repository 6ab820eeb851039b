// Stand-in for the portal host's check box: holds its state; click() is the user's tick.
package com.dassault_systemes.catjdialog;

public class CATCheckBox extends CATDialog
{
    private boolean _state;

    public boolean getState() { return _state; }
    public void setState(boolean state) { _state = state; }

    /** The user's part: toggles the box and calls its callbacks. */
    public void click()
    {
        _state = !_state;
        activate();
    }
}
