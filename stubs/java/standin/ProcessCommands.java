// Stand-in server's process and process group commands. A process keeps whether it requires a
// data group in DG_REQUIRED ("Y" when it does); a group keeps its processes in relation Processes.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ProcessCommands
{
    static void register(Server server)
    {
        server.handle("SEC_GetProcDGReqCmd", ProcessCommands::requiresDataGroup);
        server.handle("SEC_GetProcequiresDGCmd", ProcessCommands::requiresDataGroup);
        server.handle("SEC_CreateProcessGroupCmd", ProcessCommands::createOrUpdate);
        server.handle("SEC_GetPGAssgnmntsCmd", ProcessCommands::groupsOf);
        server.handle("SEC_GetProcAssgnmntsCmd",
            (c, s) -> c.result("procs", DataObject.related(s.stored(c.object("iPG"), "iPG"), "Processes")));
    }

    /** Succeeds when the process iProc requires a data group, or, for a group, one of its processes does. */
    static boolean requiresDataGroup(ClientCommand c, Server s)
    {
        DataObject proc = s.stored(c.object("iProc"), "iProc");
        for (ENOVIDataObject p : DataObject.related(proc, "Processes"))
            if ("Y".equals(p.getAttrString("DG_REQUIRED")))
                return true;
        return "Y".equals(proc.getAttrString("DG_REQUIRED"));
    }

    /** With iPG, updates that group's description and processes; else creates a group by name. */
    static boolean createOrUpdate(ClientCommand c, Server s)
    {
        List<ENOVIDataObject> procs = new ArrayList<>();
        for (ENOVIDataObject p : c.objects("procList"))
            procs.add(s.stored(p, "procList"));
        DataObject group;
        if (c.has("iPG"))
        {
            group = s.stored(c.object("iPG"), "iPG");
        }
        else
        {
            String name = c.string("objectName");
            if (name == null || name.trim().isEmpty())
                return c.error("The Name of a SecProcessGroup is required");
            if (s.findBy("SecProcessGroup", "name", name) != null)
                return c.error("A process group named " + name + " already exists");
            group = s.create("SecProcessGroup", "name", name);
        }
        group.setAttrValue("description", c.string("objectDesc"));
        group.setRelatedObjects("Processes", procs.toArray(new ENOVIDataObject[0]));
        c.info("SecProcessGroup " + group.getAttrString("name") + (c.has("iPG") ? " updated" : " created"));
        return c.result("object", group);
    }

    /** The groups holding the process iProc, as PGs. */
    static boolean groupsOf(ClientCommand c, Server s)
    {
        DataObject proc = s.stored(c.object("iProc"), "iProc");
        List<ENOVIDataObject> groups = new ArrayList<>();
        for (DataObject g : s.all("SecProcessGroup"))
            if (Arrays.asList(DataObject.related(g, "Processes")).contains(proc))
                groups.add(g);
        return c.result("PGs", groups.toArray(new ENOVIDataObject[0]));
    }
}
