// Stand-in server's mask and entity commands: create and update masks and entities, answer a
// mask's entities and contexts and an entity's attributes and filters, and delete attributes.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MaskEntityCommands
{
    static void register(Server server)
    {
        server.handle("SEC_CreateMaskCmd", (c, s) -> {
            DataObject mask = newMask(c, s);
            return mask != null && c.result("oMask", mask);
        });
        server.handle("SEC_UpdateMaskCmd", MaskEntityCommands::updateMask);
        server.handle("SEC_GetMaskAttributesCmd", (c, s) -> c.result("entities", DataObject.related(s.stored(c.object("iMask")), "Entities")));
        server.handle("SEC_GetMaskContextsCmd", (c, s) -> c.result("contexts", DataObject.related(s.stored(c.object("iMask")), "Contexts")));
        server.handle("SEC_CreateEntityCmd", MaskEntityCommands::createEntity);
        server.handle("SEC_UpdateEntityCmd", MaskEntityCommands::updateEntity);
        server.handle("SEC_GetEntityAttributesCmd", MaskEntityCommands::entityAttributes);
        server.handle("SEC_DeleteAttrCmd", (c, s) -> {
            for (ENOVIDataObject attribute : c.objects("objects"))
                s.delete(attribute);
            return true;
        });
    }

    /** A new mask with the name given, or null (with a message) when it is empty or taken. */
    static DataObject newMask(ClientCommand c, Server s)
    {
        String name = c.string("name");
        if (name == null || name.trim().isEmpty())
            c.error("A mask needs a name");
        else if (s.findBy("SecMask", "NAME", name) != null)
            c.error("A mask named " + name + " already exists");
        else
            return s.create("SecMask", "NAME", name);
        return null;
    }

    /** Stores description, contexts and entities on origMask, or on a new mask when a name is given (a copy). */
    static boolean updateMask(ClientCommand c, Server s)
    {
        DataObject mask = c.has("name") ? newMask(c, s) : s.stored(c.object("origMask"));
        if (mask == null && !c.has("name"))
            c.error("No mask to update");
        if (mask == null)
            return false;
        mask.setAttrValue("DESCRIPTION", c.string("desc"));
        mask.setRelatedObjects("Contexts", stored(s, c.objects("ctxs")));
        mask.setRelatedObjects("Entities", stored(s, c.objects("entities")));
        return c.result("oMask", mask);
    }

    /** Stores an entity in its mask; the mask lists it among its entities. */
    static boolean createEntity(ClientCommand c, Server s)
    {
        String name = c.string("name");
        DataObject mask = s.stored(c.object("mask"));
        if (name == null || name.trim().isEmpty())
            return c.error("An entity needs a name");
        if (mask == null)
            return c.error("An entity needs a mask");
        DataObject entity = s.create("SecEntity", "NAME", name, "ALIAS_NAME", c.string("alias"), "VMASK", mask.getUUIDBytes());
        List<ENOVIDataObject> entities = new ArrayList<>(Arrays.asList(DataObject.related(mask, "Entities")));
        entities.add(entity);
        mask.setRelatedObjects("Entities", entities.toArray(new ENOVIDataObject[0]));
        return c.result("oEntity", entity);
    }

    /** Stores the alias, the attributes (their VENTITY) and the filter data groups with their operations. */
    static boolean updateEntity(ClientCommand c, Server s)
    {
        DataObject entity = s.stored(c.object("iEnt"));
        if (entity == null)
            return c.error("No entity to update");
        entity.setAttrValue("ALIAS_NAME", c.string("alias"));
        for (DataObject attribute : stored(s, c.objects("iAttrs")))
            if (attribute != null)
                attribute.setAttrValue("VENTITY", entity.getUUIDBytes());
        entity.setRelatedObjects("Filters", stored(s, c.objects("iFilters")));
        entity.setAttrValue("OPERATIONS", c.strings("iOperations"));
        return c.result("oEntity", entity);
    }

    /** The entity's attributes, and its filters: names, operations and data groups. */
    static boolean entityAttributes(ClientCommand c, Server s)
    {
        DataObject entity = s.stored(c.object("iEntity"));
        if (entity == null)
            return c.error("No entity given");
        List<ENOVIDataObject> attributes = new ArrayList<>();
        for (DataObject attribute : s.all("SecAttribute"))
            if (entity.getObjectUUID().equals(attribute.getAttrString("VENTITY")))
                attributes.add(attribute);
        ENOVIDataObject[] groups = DataObject.related(entity, "Filters");
        String[] names = new String[groups.length];
        for (int i = 0; i < groups.length; i++)
            names[i] = groups[i].getAttrString("name");
        Object operations = entity.getAttrValue("OPERATIONS");
        c.result("filters", names);
        c.result("types", operations == null ? new String[0] : operations);
        c.result("DGs", groups);
        return c.result("attribs", attributes.toArray(new ENOVIDataObject[0]));
    }

    static DataObject[] stored(Server s, ENOVIDataObject[] objects)
    {
        DataObject[] stored = new DataObject[objects.length];
        for (int i = 0; i < objects.length; i++)
            stored[i] = s.stored(objects[i]);
        return stored;
    }
}
