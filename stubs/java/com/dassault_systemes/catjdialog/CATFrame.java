// Stand-in for the portal host's CATFrame widget: state only, no drawing.
package com.dassault_systemes.catjdialog;

public class CATFrame extends CATDialog
{
    public CATFrame()
    {
    }

    public CATFrame(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
