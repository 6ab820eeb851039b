// Stand-in server's data object: a typed object with attributes and named relations. Its UUID is
// 16 random bytes; getObjectUUID() is their hex text.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DataObject implements ENOVIDataObject
{
    private final String _type;
    private final byte[] _uuid = new byte[16];
    private final Map<String, Object> _attributes = new LinkedHashMap<>();
    private final Map<String, List<ENOVIDataObject>> _relations = new LinkedHashMap<>();

    public DataObject(String type)
    {
        _type = type;
        UUID u = UUID.randomUUID();
        for (int i = 0; i < 8; i++)
        {
            _uuid[i] = (byte) (u.getMostSignificantBits() >>> (56 - 8 * i));
            _uuid[8 + i] = (byte) (u.getLeastSignificantBits() >>> (56 - 8 * i));
        }
    }

    public byte[] getUUIDBytes() { return _uuid.clone(); }
    public String getObjectUUID() { return LCAJDialogUtils.bytesToHexString(_uuid); }
    public String getObjectType() { return _type; }
    public ENOVWebType getWebType() { return ENOVWebType.getWebType(_type); }
    public ENOVIType getType() { return Types.get(_type); }

    public String getObjectName()
    {
        Types.Type type = Types.get(_type);
        return type == null ? getObjectUUID() : getAttrString(type.nameAttribute());
    }

    public Object getAttrValue(ENOVIAttribute attribute) { return _attributes.get(attribute.getID()); }
    public Object getAttrValue(String id) { return _attributes.get(id); }
    public String getAttrString(String id) { return text(getAttrValue(id)); }
    public void setAttrValue(String id, Object value) { _attributes.put(id, value); }
    public Map<String, Object> getAttributes() { return _attributes; }

    public ENOVIDataObject[] getRelatedObjects(String name)
    {
        List<ENOVIDataObject> related = _relations.get(name);
        return related == null || related.isEmpty() ? null : related.toArray(new ENOVIDataObject[0]);
    }

    /** The objects of a named relation of an object; none when either is missing. */
    public static ENOVIDataObject[] related(DataObject object, String relation)
    {
        ENOVIDataObject[] related = object == null ? null : object.getRelatedObjects(relation);
        return related == null ? new ENOVIDataObject[0] : related;
    }

    /** Replaces the objects of a named relation. */
    public void setRelatedObjects(String name, ENOVIDataObject... objects)
    {
        List<ENOVIDataObject> related = new ArrayList<>();
        if (objects != null)
            for (ENOVIDataObject o : objects)
                if (o != null)
                    related.add(o);
        _relations.put(name, related);
    }

    /** An attribute value as text: byte arrays as hex, arrays joined with ", ". */
    public static String text(Object value)
    {
        if (value == null)
            return null;
        if (value instanceof byte[])
            return LCAJDialogUtils.bytesToHexString((byte[]) value);
        if (value instanceof Object[])
        {
            StringBuilder text = new StringBuilder();
            for (Object o : (Object[]) value)
                text.append(text.length() == 0 ? "" : ", ").append(text(o));
            return text.toString();
        }
        return value.toString();
    }

    public String toString()
    {
        return _type + " " + getObjectUUID() + " " + _attributes;
    }
}
