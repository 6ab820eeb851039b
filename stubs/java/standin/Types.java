// Stand-in server's type dictionary (stand-in data): each type's attributes (ID, alias,
// required, masks), its name attribute (the first one) and its create command.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Types
{
    public static class Attr implements ENOVIAttribute
    {
        final String id;
        final String alias;
        final boolean required;
        final String masks;

        Attr(String id, String alias, boolean required, String masks)
        {
            this.id = id;
            this.alias = alias;
            this.required = required;
            this.masks = masks;
        }

        public String getID() { return id; }
        public String getName() { return id; }
        public String getAlias() { return alias; }
        public boolean isRequired() { return required; }
    }

    public static class Type implements ENOVIType
    {
        public final String name;
        public final String createCommand;
        /** For a web type, the server type it wraps; else the type itself. */
        public final String internalType;
        final List<Attr> attributes;

        Type(String name, String createCommand, String internalType, List<Attr> attributes)
        {
            this.name = name;
            this.createCommand = createCommand;
            this.internalType = internalType;
            this.attributes = attributes;
        }

        public String getName() { return name; }
        public String getWebTypeName() { return name; }
        public Enumeration getAttributes() { return Collections.enumeration(attributes); }
        public String nameAttribute() { return attributes.get(0).id; }

        public ENOVIAttribute getAttribute(String id)
        {
            for (Attr a : attributes)
                if (a.id.equals(id))
                    return a;
            return null;
        }

        Type under(ENOVTypeMask mask)
        {
            List<Attr> masked = new ArrayList<>();
            for (Attr a : attributes)
                if (a.masks.indexOf(mask.getName().charAt(0)) >= 0)
                    masked.add(a);
            return new Type(name, createCommand, internalType, masked);
        }
    }

    private static final Map<String, Type> TYPES = new HashMap<>();

    // Masks: R read, C create, Q query.
    static
    {
        define("SecAttribute", null, null, "NAME:Name:req:RCQ", "ALIAS_NAME:Alias::RCQ", "VENTITY:Entity::R",
               "ATTR_ORDER:Order::RC", "ATTR_GROUP:Group::RC", "ATTR_REQUIRED:Mandatory::RC",
               "ATTR_SENSITIVE:Sensitive::RC", "ATTR_AUTH:Authorized::RC", "DEFAULT_VALUE:Default Value::RC",
               "AUTH_VALUES:Authorized Values::");
        define("SecACI", null, null, "OPERATION:Operation:req:RQ", "VALUE:Access::RQ");
        define("SecEntity", null, null, "NAME:Name:req:RCQ", "ALIAS_NAME:Alias::RCQ", "VMASK:Mask::R");
        define("SecMask", null, null, "NAME:Name:req:RCQ", "DESCRIPTION:Description::RCQ");
        define("SecDataGroup", "SEC_CreateDataGroupCmd", null, "name:Name:req:RCQ", "description:Condition::RCQ");
        define("SecProcess", null, null, "func:Function:req:RCQ", "DG_REQUIRED:Data Group Required::RQ",
               "description:Description::RCQ");
        define("SecProcessGroup", "SEC_CreateProcessGroupCmd", null, "name:Name:req:RCQ", "description:Description::RCQ");
        define("SecPrivilege", null, null, "authorization:Authorization::RQ");
        define("VSecPrivilege", null, "SecPrivilege", "grantee:Grantee::RQ", "process_group:Process Group::RQ",
               "process:Process::RQ", "data_group:Data Group::RQ", "authorization:Authorization::RQ",
               "Type:Type::RQ", "V5XBaseWebType:Base Type::RQ");
        define("RscPerson", null, null, "V_id:Id:req:RCQ");
        define("RscOrg", null, null, "V_id:Id:req:RCQ");
        define("RscProject", null, null, "V_id:Id:req:RCQ");
        define("RscRole", null, null, "V_id:Id:req:RCQ");
        define("RscContext", null, null, "role:Role:req:RCQ", "organization:Organization:req:RCQ", "project:Project:req:RCQ");
    }

    /** Each attribute is ID:alias:req-or-empty:masks. */
    static void define(String name, String createCommand, String internalType, String... attributes)
    {
        List<Attr> attrs = new ArrayList<>();
        for (String a : attributes)
        {
            String[] p = a.split(":", -1);
            attrs.add(new Attr(p[0], p[1], p[2].equals("req"), p[3]));
        }
        TYPES.put(name, new Type(name, createCommand, internalType == null ? name : internalType, attrs));
    }

    /** The web type that wraps objects of a server type, or null. */
    public static String webTypeOf(String internalType)
    {
        for (Type t : TYPES.values())
            if (!t.name.equals(t.internalType) && t.internalType.equals(internalType))
                return t.name;
        return null;
    }

    public static Type get(String name)
    {
        return TYPES.get(name);
    }

    public static final ENOVITypeModel MODEL = new ENOVITypeModel()
    {
        public ENOVIType getType(String name, ENOVTypeMask mask)
        {
            Type type = TYPES.get(name);
            return type == null ? null : type.under(mask);
        }

        public ENOVIDataObject createInstance(String type)
        {
            return new DataObject(type);
        }
    };
}
