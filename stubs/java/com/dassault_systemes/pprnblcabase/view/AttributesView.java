// Stand-in for the portal host's attribute editors: one text field per attribute of the type,
// named after the attribute.
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class AttributesView
{
    private final ENOVIType _type;
    private final List<CATTextField> _fields = new ArrayList<>();

    public AttributesView(ENOVIType type, ENOVILogonToken token)
    {
        _type = type;
    }

    public void renderInFrame(CATFrame frame)
    {
        _fields.clear();
        for (Enumeration e = _type.getAttributes(); e.hasMoreElements();)
            _fields.add(new CATTextField(frame, ((ENOVIAttribute) e.nextElement()).getID()));
    }

    public void updateDataObject(ENOVIDataObject object)
    {
        for (CATTextField field : _fields)
            object.setAttrValue(field.getName(), field.getText());
    }
}
