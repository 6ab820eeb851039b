// Stand-in server's data group commands: create, and the condition syntax check.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.Enumeration;

class DataGroupCommands
{
    static void register(Server server)
    {
        server.handle("SEC_CreateDataGroupCmd", DataGroupCommands::create);
        server.handle("SEC_DGSyntaxCheckCmd", DataGroupCommands::syntaxCheck);
    }

    /** Stores the createObject of objectType after checking its required attributes. */
    static boolean create(ClientCommand c, Server s)
    {
        ENOVIDataObject input = c.object("createObject");
        String typeName = c.string("objectType");
        Types.Type type = Types.get(typeName);
        if (input == null || type == null)
            return c.error("Nothing to create");
        for (Enumeration e = type.getAttributes(); e.hasMoreElements();)
        {
            ENOVIAttribute a = (ENOVIAttribute) e.nextElement();
            String value = input.getAttrString(a.getID());
            if (a.isRequired() && (value == null || value.trim().isEmpty()))
                return c.error("The " + a.getAlias() + " of a " + typeName + " is required");
        }
        String name = input.getAttrString(type.nameAttribute());
        DataObject stored = s.create(typeName);
        for (Enumeration e = type.getAttributes(); e.hasMoreElements();)
        {
            String id = ((ENOVIAttribute) e.nextElement()).getID();
            stored.setAttrValue(id, input.getAttrValue(id));
        }
        c.info(typeName + " " + name + " created");
        return c.result("object", stored);
    }

    /** Checks the predicate, or the condition of the object given as iProc. */
    static boolean syntaxCheck(ClientCommand c, Server s)
    {
        String condition = c.has("iProc") ? c.object("iProc").getAttrString("description") : c.string("predicate");
        String error = ConditionSyntax.check(condition);
        if (error != null)
        {
            c.result("resultString", error);
            return c.error("Syntax check failed");
        }
        return c.result("resultString", "OK");
    }
}
