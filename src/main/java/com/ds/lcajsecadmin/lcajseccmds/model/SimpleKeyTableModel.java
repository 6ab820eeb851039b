/*
 * Supplies a one-column keyed table model over an array of SimpleDataObject rows, whose keys are
 * the rows' indexes written in hexadecimal. getKeys produces those keys, and getCell and setCell
 * parse them back into row numbers, ignoring any key or column that falls out of range. setData
 * swaps the row array, and getContextualMenu lazily builds one shared SecAuthAdminMenuModel bound
 * to the table.
 */
package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.PPRNBregistry.action.type.ActionList;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATTable;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;

public class SimpleKeyTableModel extends CATKeyTableModel
    implements CATKeyTableModelCtxMenuEx {


    private String               _columnTitles;
    private SimpleDataObject[]   _rows;
    private CATTable 			 _table			= null;
    private CATMenuModel         _menu = null;
    ActionList[] actionsList = null;

    public
    SimpleKeyTableModel(String columnTitles, CATTable table)
    {
        // Starts with a zero-length row array, so getKeyCount returns 0 until setData is called.
        this(columnTitles, new SimpleDataObject[0], table);
    }

    public
    SimpleKeyTableModel(String columnTitles, SimpleDataObject[] rows, CATTable table)
    {
        _rows = rows;
        _columnTitles = columnTitles;
        _table = table;
    }

    /**
     * Ignores key and column: the same menu instance is returned for every cell, created on first
     * request; building it only once means its constructor registers the table callback only once.
     */
    public CATMenuModel getContextualMenu(String key, int col) {
        if (_menu == null)
            _menu = new SecAuthAdminMenuModel(_table);
        return _menu;
    }


	public void setData(SimpleDataObject[] data)
	{
		// Stores the given array itself; later changes made by the caller to that array show up in
		// the table.
		_rows=data;	
	}
	
	public SimpleDataObject[] getData(){
		return _rows;
	}

    
    public boolean
    isColumnSortable(int col)
    {
        return false;
    }

    public void
    getKeys(int startRow, String[] keys)
    {
        for (int i = 0; i<keys.length; i++)
        {
            // Keys are hexadecimal row indexes; for example startRow 9 with three slots gives "9",
            // "a", "b".
            keys[i] = Integer.toHexString(startRow + i);
        }
    }

    public int
    getKeyCount()
    {
        return _rows.length;
    }

    public int
    getColumnCount()
    {
        // Only column 0 exists, so getCell and setCell reject any other column.
        return 1;
    }

    public String
    getColumnTitle(int col)
    {
        return _columnTitles;
    }

    public String
    getCell(String key, int col)
    {
        int row = -1;
        try
        {
            // A key that is not valid hex leaves row at -1, which the range check below turns into
            // an empty string.
            row = Integer.parseInt(key, 16);
        }
        catch (NumberFormatException e) {}

        if (row >= 0 && row < getKeyCount() && col >= 0 && col < getColumnCount())
            return ((_rows[row].getData())[col]);
        else
            return "";
    }

    public void
    setCell(String key, int col, String value)
    {
        int row = -1;
        try
        {
            row = Integer.parseInt(key, 16);
        }
        catch (NumberFormatException e) {}

        // Out-of-range or unparsable keys are ignored; otherwise the value is written into the
        // row's data array at col.
        if (row >= 0 && row < getKeyCount() && col >= 0 && col < getColumnCount())
            (_rows[row].getData())[col] = value;
    }

}
