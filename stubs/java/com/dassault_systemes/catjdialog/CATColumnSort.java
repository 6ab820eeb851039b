// Stand-in for the portal host's column sort request: a column and a direction.
package com.dassault_systemes.catjdialog;

public class CATColumnSort
{
    public int _col;
    public boolean _ascending;

    public CATColumnSort(int col, boolean ascending)
    {
        _col = col;
        _ascending = ascending;
    }
}
