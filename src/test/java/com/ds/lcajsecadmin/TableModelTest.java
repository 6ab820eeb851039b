/*
 * Unit-tests table models directly, without a host session: ProcessTableModel's sorting, and the
 * filter type and value context menus on SimpleKeyTableModel tables. The menus are driven through
 * CATTable selection and pickMenuItem. Rows are keyed by their index as a string, "0" and "1", so
 * key "0" is always the first remaining row.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dassault_systemes.catjdialog.CATColumnSort;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATTable;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.model.ProcessTableModel;
import com.ds.lcajsecadmin.lcajseccmds.model.SecFilterTypeMenuModel;
import com.ds.lcajsecadmin.lcajseccmds.model.SimpleKeyTableModel;
import org.junit.Test;

import java.util.Vector;

public class TableModelTest
{
    /**
     * Reads one column top to bottom after sorting; trimming keeps the comparison independent of
     * any padding in the cells.
     */
    private static String[] column(ProcessTableModel model, int col)
    {
        String[] cells = new String[model.getRowCount()];
        for (int row = 0; row < cells.length; row++)
            cells[row] = model.getCell(row, col).trim();
        return cells;
    }

    @Test
    public void processRowsSortByAColumnAscendingOrDescending()
    {
        Vector<String[]> rows = new Vector<>();
        rows.add(new String[] { "p1", "b", "x", "y", "z" });
        rows.add(new String[] { "p2", "a", "x", "y", "z" });
        rows.add(new String[] { "p3", "c", "x", "y", "z" });
        ProcessTableModel model = new ProcessTableModel(rows, new String[] { "Process", "Function" });
        // The column count follows the five-cell rows, not the two headers passed in.
        assertEquals(5, model.getColumnCount());
        // Column 1 holds b, a, c, so ascending gives p2, p1, p3 and descending reverses that to
        // p3, p1, p2.
        model.sortColumn(new CATColumnSort(1, true));
        assertArrayEquals(new String[] { "p2", "p1", "p3" }, column(model, 0));
        model.sortColumn(new CATColumnSort(1, false));
        assertArrayEquals(new String[] { "p3", "p1", "p2" }, column(model, 0));
    }

    @Test
    public void filterTypeMenuSetsTheSelectedRowsTypeOrRemovesTheRow()
    {
        CATTable table = new CATTable();
        SimpleDataObject[] rows = { new SimpleDataObject(new String[] { "Tree" }), new SimpleDataObject(new String[] { "Tree" }) };
        // As on the entity dialog's filter table, the key model offers the filter type menu.
        table.setKeyModel(new SimpleKeyTableModel("Type", rows, table) {
            CATMenuModel menu;
            public CATMenuModel getContextualMenu(String key, int col)
            {
                return menu == null ? menu = new SecFilterTypeMenuModel(table) : menu;
            }
        });
        // Only row 1 is selected, so Query changes its type while row 0 stays Tree.
        table.setSelection(new String[] { "1" });
        table.pickMenuItem("1", 0, "Query");
        assertEquals("Tree", table.getKeyModel().getCell("0", 0));
        assertEquals("Query", table.getKeyModel().getCell("1", 0));
        table.pickMenuItem("1", 0, "Tree");
        assertEquals("Tree", table.getKeyModel().getCell("1", 0));

        // With nothing selected, both Remove and Query do nothing: two rows remain and row 0 is
        // still Tree.
        table.setSelection(null);
        table.pickMenuItem("0", 0, "Remove");
        table.pickMenuItem("0", 0, "Query");
        assertEquals(2, table.getKeyModel().getKeyCount());
        assertEquals("Tree", table.getKeyModel().getCell("0", 0));

        table.setSelection(new String[] { "0" });
        table.pickMenuItem("0", 0, "Remove");
        assertEquals(1, table.getKeyModel().getKeyCount());
        // After removing row 0, the model's data holds the second object at index 0.
        assertEquals(rows[1], ((SimpleKeyTableModel) table.getKeyModel()).getData()[0]);
    }

    @Test
    public void authorizedValueMenuRemovesNothingWithNoRowSelected()
    {
        CATTable table = new CATTable();
        table.setKeyModel(new SimpleKeyTableModel("Value", new SimpleDataObject[] { new SimpleDataObject(new String[] { "kg" }) }, table));
        // No row was ever selected, so Remove leaves the single kg row in place.
        table.pickMenuItem("0", 0, "Remove");
        assertEquals(1, table.getKeyModel().getKeyCount());
    }
}
