// Stand-in for the portal host's text field: holds its text; no drawing.
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog
{
    private String _text = "";
    private String _format;
    private boolean _editable = true;

    public CATTextField()
    {
    }

    public CATTextField(CATDialog parent, String name)
    {
        super(parent, name);
    }

    public String getText() { return _text; }
    public void setText(String text) { _text = text == null ? "" : text; }
    public void setExpectedFormat(String format) { _format = format; }
    public void setEditable(boolean editable) { _editable = editable; }
}
