// Stand-in for the portal host's radio button group: one selected button at a time.
package com.dassault_systemes.catjdialog;

import java.util.ArrayList;
import java.util.List;

public class CATRadioButtonGroup
{
    private final List<CATRadioButton> _buttons = new ArrayList<>();
    private CATRadioButton _selection;

    void add(CATRadioButton button) { _buttons.add(button); }
    public void setSelection(CATRadioButton button) { _selection = button; }
    public CATRadioButton getSelection() { return _selection; }
}
