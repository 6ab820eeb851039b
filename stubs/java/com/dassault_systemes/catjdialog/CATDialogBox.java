// Stand-in for the portal host's CATDialogBox widget: state only, no drawing.
package com.dassault_systemes.catjdialog;

public class CATDialogBox extends CATDialog
{
    public CATDialogBox()
    {
    }

    public CATDialogBox(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
