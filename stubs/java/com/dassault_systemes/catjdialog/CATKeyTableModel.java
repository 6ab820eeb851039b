// Stand-in for the portal host's key table model: rows addressed by keys.
package com.dassault_systemes.catjdialog;

public abstract class CATKeyTableModel
{
    public abstract void getKeys(int startRow, String[] keys);
    public abstract int getKeyCount();
    public abstract int getColumnCount();
    public abstract String getColumnTitle(int col);
    public abstract String getCell(String key, int col);

    public boolean isColumnSortable(int col)
    {
        return false;
    }

    public void refreshContent()
    {
    }

    /** All keys, in row order. */
    public String[] getAllKeys()
    {
        String[] keys = new String[getKeyCount()];
        getKeys(0, keys);
        return keys;
    }
}
