// Stand-in for the portal host's row-indexed table model base.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATColumnSort;

public abstract class TableModelBase
{
    public abstract String getCell(int row, int col);
    public abstract int getColumnCount();
    public abstract String getColumnTitle(int col);
    public abstract int getRowCount();

    public boolean isColumnSortable(int col)
    {
        return false;
    }

    public void sortColumn(CATColumnSort sort)
    {
    }
}
