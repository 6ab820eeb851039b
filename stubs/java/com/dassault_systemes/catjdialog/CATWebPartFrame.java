// Stand-in for the portal host's CATWebPartFrame widget: state only, no drawing.
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATDialog
{
    public CATWebPartFrame()
    {
    }

    public CATWebPartFrame(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public void setBorder(boolean border)
    {
    }
}
