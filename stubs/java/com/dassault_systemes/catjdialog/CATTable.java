// Stand-in for the portal host's table: a key model and the selected keys; no drawing.
package com.dassault_systemes.catjdialog;

public class CATTable extends CATDialog
{
    private CATKeyTableModel _model;
    private String[] _selected;
    private int _height;
    private int _selectionMode;
    private boolean _multiple;
    private final CATNotification _menu = new CATNotification("Menu");

    public void setKeyModel(CATKeyTableModel model) { _model = model; }
    public CATKeyTableModel getKeyModel() { return _model; }

    /** How a user selects rows; null clears. */
    public void setSelection(String[] keys)
    {
        _selected = keys == null || keys.length == 0 ? null : keys.clone();
    }

    public String[] getSelectedKeys() { return _selected == null ? null : _selected.clone(); }
    public void setHeight(int height) { _height = height; }
    public void setSelectionMode(int mode) { _selectionMode = mode; }
    public void setMultipleSelection(boolean multiple) { _multiple = multiple; }
    public CATNotification getMenuNotification() { return _menu; }

    /** The user's part: selects the rows and calls the table's callbacks. */
    public void select(String... keys)
    {
        setSelection(keys);
        activate();
    }

    /** The user's part: opens the context menu on a row and picks one of its items. */
    public void pickMenuItem(String key, int col, String item)
    {
        ((CATKeyTableModelCtxMenuEx) _model).getContextualMenu(key, col);
        send(_menu, new CATMenuNotification(item));
    }
}
