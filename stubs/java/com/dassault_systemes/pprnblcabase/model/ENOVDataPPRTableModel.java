// Stand-in for the portal host's data object table model: rows are data objects keyed by UUID,
// columns the type's attributes; a query-backed model pages through the query's results.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import standin.DataObject;
import standin.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ENOVDataPPRTableModel extends CATKeyTableModel
{
    private static final int PAGE = 50;

    private final CATTable _table;
    private final List<ENOVIAttribute> _columns = new ArrayList<>();
    private final List<ENOVIDataObject> _rows = new ArrayList<>();

    public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject[] objects, ENOVILogonToken token)
    {
        this(table, type);
        if (objects != null)
            for (ENOVIDataObject o : objects)
                if (o != null)
                    _rows.add(o);
    }

    public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject[] objects, ENOVILogonToken token, ENOVIType columns)
    {
        this(table, type, objects, token);
    }

    /** An empty table whose columns are those of the sample object's type. */
    public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject sample, Object parent, boolean empty)
    {
        this(table, type);
    }

    public ENOVDataPPRTableModel(CATTable table, String type, ENOVIQuery query)
    {
        this(table, type);
        for (int start = 0;; start += PAGE)
        {
            ENOVIDataObject[] page = query.getQueryResults(start, PAGE);
            if (page == null || page.length == 0)
                break;
            for (ENOVIDataObject o : page)
                if (o != null)
                    _rows.add(o);
            if (page.length < PAGE)
                break;
        }
    }

    public ENOVDataPPRTableModel(CATTable table, String type, ENOVIQuery query, ENOVILogonToken token)
    {
        this(table, type, query);
    }

    private ENOVDataPPRTableModel(CATTable table, String type)
    {
        _table = table;
        Types.Type t = Types.get(type);
        if (t != null)
            _columns.addAll(Collections.list((java.util.Enumeration<ENOVIAttribute>) Types.MODEL.getType(type, ENOVTypeMask.READ_MASK).getAttributes()));
    }

    public void getKeys(int startRow, String[] keys)
    {
        for (int i = 0; i < keys.length; i++)
            keys[i] = _rows.get(startRow + i).getObjectUUID();
    }

    public int getKeyCount() { return _rows.size(); }
    public int getColumnCount() { return _columns.size(); }
    public String getColumnTitle(int col) { return _columns.get(col).getAlias(); }

    public String getCell(String key, int col)
    {
        ENOVIDataObject o = getDataObject(key);
        if (o == null || col < 0 || col >= _columns.size())
            return "";
        String text = DataObject.text(o.getAttrValue(_columns.get(col)));
        return text == null ? "" : text;
    }

    public ENOVIDataObject getDataObject(String key)
    {
        for (ENOVIDataObject o : _rows)
            if (o.getObjectUUID().equals(key))
                return o;
        return null;
    }

    /** The objects of the table's selected keys. */
    public ENOVIDataObject[] getSelectedObjects()
    {
        List<ENOVIDataObject> selected = new ArrayList<>();
        String[] keys = _table == null ? null : _table.getSelectedKeys();
        if (keys != null)
            for (String key : keys)
                if (getDataObject(key) != null)
                    selected.add(getDataObject(key));
        return selected.toArray(new ENOVIDataObject[0]);
    }
}
