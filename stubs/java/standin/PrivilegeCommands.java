// Stand-in server's privilege commands. A privilege (SecPrivilege) keeps its authorization (0
// revoked, 1 granted, 2 public) and relations Grantee, Processes and DGs; a person's level objects
// are its relation Level.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PrivilegeCommands
{
    static void register(Server server)
    {
        server.handle("SEC_PrivilegeCreateCmd", PrivilegeCommands::create);
        server.handle("PNO_GetContextUUID", PrivilegeCommands::context);
        server.handle("SEC_PrivilegeGrantCmd", (c, s) -> authorize(c, s, 1));
        server.handle("SEC_PrivilegeRevokeCmd", (c, s) -> authorize(c, s, 0));
        server.handle("SEC_GetV5XPrivResultsCmd", PrivilegeCommands::search);
        server.handle("SEC_GetPrivGranteeCmd", (c, s) -> c.result("Grantee", s.stored(c.object("iPriv"), "iPriv").getRelatedObjects("Grantee")));
        server.handle("SEC_GetPrivProcsCmd", (c, s) -> c.result("Processes", s.stored(c.object("iPriv"), "iPriv").getRelatedObjects("Processes")));
        server.handle("SEC_GetPrivDGsCmd", (c, s) -> c.result("DGs", s.stored(c.object("iPriv"), "iPriv").getRelatedObjects("DGs")));
        server.handle("SEC_GetPrivsWhereUsedCmd", PrivilegeCommands::whereUsed);
        server.handle("SEC_GetPersonLevelCmd",
            (c, s) -> c.result("level", DataObject.related(s.stored(c.object("iEntity"), "iEntity"), "Level")));
    }

    /** Stores a granted privilege of grantee privObj on process privProc, with data group privDG if given. */
    static boolean create(ClientCommand c, Server s)
    {
        DataObject grantee = s.stored(c.object("privObj"), "privObj");
        DataObject process = s.stored(c.object("privProc"), "privProc");
        DataObject group = c.has("privDG") ? s.stored(c.object("privDG"), "privDG") : null;
        DataObject privilege = s.create("SecPrivilege", "authorization", 1);
        privilege.setRelatedObjects("Grantee", grantee);
        privilege.setRelatedObjects("Processes", process);
        privilege.setRelatedObjects("DGs", group);
        return c.result("object", privilege);
    }

    /** The stored context of role, organization and project. */
    static boolean context(ClientCommand c, Server s)
    {
        for (DataObject o : s.all("RscContext"))
            if (o.getAttrString("role").equals(c.string("role")) && o.getAttrString("organization").equals(c.string("organization"))
                && o.getAttrString("project").equals(c.string("project")))
                return c.result("object", o);
        return c.error("No context " + c.string("role") + "." + c.string("organization") + "." + c.string("project"));
    }

    /** Sets the authorization of every privilege in objects (internal hex UUIDs), or of none when one is unknown. */
    static boolean authorize(ClientCommand c, Server s, int authorization)
    {
        List<DataObject> privileges = new ArrayList<>();
        for (String id : c.strings("objects"))
        {
            ENOVIDataObject p = s.find(id);
            if (!(p instanceof DataObject) || !p.getObjectType().equals("SecPrivilege"))
                return c.error("No privilege " + id);
            privileges.add((DataObject) p);
        }
        for (DataObject p : privileges)
            p.setAttrValue("authorization", authorization);
        return true;
    }

    /** The privileges matching every criterion given (grantee, Type, process, data_group, authorization). */
    static boolean search(ClientCommand c, Server s)
    {
        boolean caseSensitive = !"false".equals(c.string("caseSensitive"));
        List<ENOVIDataObject> results = new ArrayList<>();
        for (DataObject p : s.all("SecPrivilege"))
        {
            ENOVIDataObject[] grantee = p.getRelatedObjects("Grantee");
            boolean ok = Query.matches(name(p, "Grantee"), c.string("grantee"), caseSensitive)
                && Query.matches(grantee == null ? null : grantee[0].getObjectType(), c.string("Type"), caseSensitive)
                && Query.matches(name(p, "Processes"), c.string("process"), caseSensitive)
                && Query.matches(name(p, "DGs"), c.string("data_group"), caseSensitive)
                && Query.matches(p.getAttrString("authorization"), c.string("authorization"), caseSensitive);
            if (ok)
                results.add(p);
        }
        return c.result("results", results.toArray(new ENOVIDataObject[0]));
    }

    /** The privileges whose grantee, process or data group is iEntity. */
    static boolean whereUsed(ClientCommand c, Server s)
    {
        DataObject entity = s.stored(c.object("iEntity"), "iEntity");
        List<ENOVIDataObject> privileges = new ArrayList<>();
        for (DataObject p : s.all("SecPrivilege"))
        {
            List<ENOVIDataObject> related = new ArrayList<>();
            for (String relation : new String[] { "Grantee", "Processes", "DGs" })
                if (p.getRelatedObjects(relation) != null)
                    related.addAll(Arrays.asList(p.getRelatedObjects(relation)));
            if (related.contains(entity))
                privileges.add(p);
        }
        return c.result("privs", privileges.toArray(new ENOVIDataObject[0]));
    }

    private static String name(DataObject privilege, String relation)
    {
        ENOVIDataObject[] related = privilege.getRelatedObjects(relation);
        return related == null ? null : related[0].getObjectName();
    }
}
