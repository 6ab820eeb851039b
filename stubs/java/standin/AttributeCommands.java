// Stand-in server's security attribute commands: create or update an attribute under its entity,
// with its authorized values and one access item (SecACI) per operation; read its access items.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.List;

class AttributeCommands
{
    /** The dialog's operation parameters and the operations they are stored as. */
    private static final String[][] OPERATIONS = { { "create", "CREATE" }, { "write", "WRITE" }, { "read", "READ" },
        { "query", "QUERY" }, { "ezquery", "EZQUERY" }, { "tree", "TREE" }, { "list", "LIST" } };

    static void register(Server server)
    {
        server.handle("SEC_CreateAttrCmd", AttributeCommands::create);
        server.handle("SEC_GetAttributeACIsCmd", AttributeCommands::acis);
    }

    /** Stores a new attribute under the entity, or updates the one given as iAttrib. */
    static boolean create(ClientCommand c, Server s)
    {
        DataObject entity = s.stored(c.object("entity"));
        String name = c.string("name");
        if (entity == null)
            return c.error("The Entity of a SecAttribute is required");
        if (name == null || name.trim().isEmpty())
            return c.error("The Name of a SecAttribute is required");
        DataObject attribute = s.stored(c.object("iAttrib"));
        boolean created = attribute == null;
        if (created)
            attribute = s.create("SecAttribute");
        attribute.setAttrValue("VENTITY", entity.getUUIDBytes());
        attribute.setAttrValue("NAME", name);
        attribute.setAttrValue("ALIAS_NAME", c.string("alias"));
        attribute.setAttrValue("ATTR_GROUP", c.string("group"));
        attribute.setAttrValue("ATTR_ORDER", c.string("order"));
        attribute.setAttrValue("DEFAULT_VALUE", c.string("default"));
        attribute.setAttrValue("ATTR_REQUIRED", "true".equals(c.string("mandatory")) ? "Y" : "N");
        attribute.setAttrValue("ATTR_AUTH", "true".equals(c.string("authorized")) ? "Y" : "N");
        attribute.setAttrValue("AUTH_VALUES", c.strings("authvals"));

        ENOVIDataObject[] old = attribute.getRelatedObjects("acis");
        if (old != null)
            for (ENOVIDataObject aci : old)
                s.delete(aci);
        List<DataObject> acis = new ArrayList<>();
        for (String[] op : OPERATIONS)
        {
            if (!"yes".equals(c.string(op[0])))
                continue;
            String value = c.string(op[0] + "Val");
            acis.add(s.create("SecACI", "OPERATION", op[1], "VALUE", "edit".equals(value) ? "Y" : "read".equals(value) ? "N" : "H"));
        }
        attribute.setRelatedObjects("acis", acis.toArray(new ENOVIDataObject[0]));
        c.info("SecAttribute " + name + (created ? " created" : " updated"));
        return c.result("attrib", attribute);
    }

    /** The access items of iAttrib, as objects and as parallel operations and values, and its authorized values. */
    static boolean acis(ClientCommand c, Server s)
    {
        DataObject attribute = s.stored(c.object("iAttrib"));
        if (attribute == null)
            return c.error("No such SecAttribute");
        ENOVIDataObject[] acis = attribute.getRelatedObjects("acis");
        if (acis == null)
            acis = new ENOVIDataObject[0];
        String[] operations = new String[acis.length];
        String[] values = new String[acis.length];
        for (int i = 0; i < acis.length; i++)
        {
            operations[i] = acis[i].getAttrString("OPERATION");
            values[i] = acis[i].getAttrString("VALUE");
        }
        String[] authValues = (String[]) attribute.getAttrValue("AUTH_VALUES");
        c.result("operations", operations);
        c.result("values", values);
        c.result("authValues", authValues == null ? new String[0] : authValues);
        return c.result("acis", acis);
    }
}
