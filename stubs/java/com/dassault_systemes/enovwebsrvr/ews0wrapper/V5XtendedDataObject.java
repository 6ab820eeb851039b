// Stand-in for the server's wrapper of an internal object as a web type. Its UUID is "V5X-" and
// the internal UUID; createFrom wraps with the data object class the project registers for the
// web type (commands.properties: <web type>.dataObject).
package com.dassault_systemes.enovwebsrvr.ews0wrapper;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObjectContainer;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import standin.DataObject;
import standin.Registry;

public class V5XtendedDataObject implements ENOVIDataObjectContainer
{
    private final ENOVIDataObject _internal;
    private final ENOVIType _type;
    private final ENOVILogonToken _token;

    public V5XtendedDataObject(ENOVIDataObject internal, ENOVIType type, ENOVILogonToken token)
    {
        _internal = internal;
        _type = type;
        _token = token;
    }

    public static V5XtendedDataObject createFrom(ENOVIDataObject object, String webType, ENOVTypeMask mask, ENOVILogonToken token)
    {
        return (V5XtendedDataObject) createFrom(new ENOVIDataObject[] { object }, webType, mask, token)[0];
    }

    public static ENOVIDataObject[] createFrom(ENOVIDataObject[] objects, String webType, ENOVTypeMask mask, ENOVILogonToken token)
    {
        if (objects == null)
            return null;
        ENOVIType type = ENOVTypeFactory.getTypeEngine(token).getType(webType, mask);
        String registered = Registry.command(webType + ".dataObject");
        ENOVIDataObject[] wrapped = new ENOVIDataObject[objects.length];
        try
        {
            for (int i = 0; i < objects.length; i++)
            {
                if (objects[i] == null)
                    continue;
                wrapped[i] = registered == null ? new V5XtendedDataObject(objects[i], type, token)
                    : (ENOVIDataObject) Registry.loadClass(registered)
                          .getConstructor(ENOVIDataObject.class, ENOVIType.class, ENOVILogonToken.class)
                          .newInstance(objects[i], type, token);
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
        return wrapped;
    }

    public ENOVIDataObject getInternalDataObject() { return _internal; }
    public ENOVILogonToken getLogonToken() { return _token; }
    public String getObjectUUID() { return "V5X-" + _internal.getObjectUUID(); }
    public String getObjectType() { return _type.getWebTypeName(); }
    public String getObjectName() { return _internal.getObjectName(); }
    public ENOVIType getType() { return _type; }
    public ENOVWebType getWebType() { return ENOVWebType.getWebType(getObjectType()); }

    public Object getAttrValue(ENOVIAttribute attribute) { return _internal.getAttrValue(attribute.getID()); }

    public Object getAttrValue(String id)
    {
        ENOVIAttribute attribute = _type.getAttribute(id);
        return attribute == null ? _internal.getAttrValue(id) : getAttrValue(attribute);
    }

    public String getAttrString(String id) { return DataObject.text(getAttrValue(id)); }
    public void setAttrValue(String id, Object value) { _internal.setAttrValue(id, value); }
    public ENOVIDataObject[] getRelatedObjects(String name) { return _internal.getRelatedObjects(name); }
}
