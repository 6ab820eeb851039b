// Stand-in for the portal host's combo box: items and a selection; choose() is the user's pick.
package com.dassault_systemes.catjdialog;

import java.util.ArrayList;
import java.util.List;

public class CATComboBox extends CATDialog
{
    private final List<String> _items = new ArrayList<>();
    private int _selection = -1;
    private boolean _editable;

    public void addItem(String item) { _items.add(item); }

    public void removeItem(String item)
    {
        int i = _items.indexOf(item);
        if (i < 0)
            return;
        _items.remove(i);
        if (_selection == i)
            _selection = -1;
        else if (_selection > i)
            _selection--;
    }

    public void setItemList(String[] items)
    {
        _items.clear();
        if (items != null)
            for (String item : items)
                _items.add(item);
        _selection = -1;
    }

    public String getItem(int i) { return _items.get(i); }
    public int getItemCount() { return _items.size(); }
    public String getSelection() { return _selection < 0 ? null : _items.get(_selection); }
    public int getSelectionIndex() { return _selection; }
    public void setSelection(String item) { _selection = _items.indexOf(item); }
    public void setEditable(boolean editable) { _editable = editable; }
    public void setAsyncRefreshable(boolean refreshable) { }
    public void setItemTranslator(Object translator) { }

    /** The user's part: selects the item and calls the combo's callbacks. */
    public void choose(String item)
    {
        setSelection(item);
        activate();
    }
}
