// Stand-in for the portal host's CATLabel widget: state only, no drawing.
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog
{
    public CATLabel()
    {
    }

    public CATLabel(CATDialog parent, String name)
    {
        super(parent, name);
    }
}
