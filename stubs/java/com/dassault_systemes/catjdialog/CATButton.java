// Stand-in for the portal host's CATButton widget: state only, no drawing.
package com.dassault_systemes.catjdialog;

public class CATButton extends CATDialog
{
    public CATButton()
    {
    }

    public CATButton(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
