// Stand-in for the portal host's radio button: belongs to a group; click() is the user's choice.
package com.dassault_systemes.catjdialog;

public class CATRadioButton extends CATDialog
{
    private CATRadioButtonGroup _group;

    public void setGroup(CATRadioButtonGroup group)
    {
        _group = group;
        group.add(this);
    }


    public boolean getState() { return _group != null && _group.getSelection() == this; }

    public void setState(boolean state)
    {
        if (state && _group != null)
            _group.setSelection(this);
    }

    /** The user's part: selects this button in its group and calls its callbacks. */
    public void click()
    {
        setState(true);
        activate();
    }
}
