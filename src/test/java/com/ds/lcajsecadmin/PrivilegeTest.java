/*
 * Covers privileges: creating them from the create dialog or from attach actions on a data group
 * or process group, the grant and revoke actions, the paged query, how a privilege is shown, and
 * the helpers that list privileges and levels. A privilege is a SecPrivilege with Grantee,
 * Processes and DGs relations and an integer authorization. It is addressed as "V5X-" followed by
 * its uuid. search fills one search block of the dialog, and privilege stores one privilege
 * through the server command for the grant, revoke and query tests.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminGetPersonLevel;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminGetPrivAssociations;
import org.junit.Test;
import standin.DataObject;
import standin.Registry;

public class PrivilegeTest extends HostFixture
{
    private final ENOVILogonToken token = session.getLogonToken();
    private final DataObject john = server.create("RscPerson", "V_id", "JOHN");
    /**
     * This process has DG_REQUIRED "Y", and the tests show that a privilege using it is refused
     * until a data group is chosen.
     */
    private final DataObject read = server.create("SecProcess", "func", "Read", "DG_REQUIRED", "Y");
    private final DataObject europe = server.create("SecDataGroup", "name", "Europe");

    /**
     * A null combo skips choosing a type, and a null row leaves the result unselected. All
     * searches share one result table, "resultTable".
     */
    private void search(String combo, String item, String field, String text, String button, String row)
    {
        if (combo != null)
            ((CATComboBox) widget(combo)).choose(item);
        type(field, text);
        click(button);
        if (row != null)
            ((CATTable) widget("resultTable")).select(row);
    }

    /**
     * Reads row "0" of the privilege table. Column 0 is the grantee, column 1 the process and
     * column 2 the data group, as in "Ctx:Designer.Acme.Wing", "ProcGrp:Editing" and "Europe".
     */
    private String row(int column)
    {
        return ((CATTable) widget("objTable")).getKeyModel().getCell("0", column);
    }

    private DataObject privilege(DataObject grantee, DataObject process, DataObject group)
    {
        ENOVIClientCommand c = ENOVCommandFactory.createClientCommand("SEC_PrivilegeCreateCmd", token);
        c.setParameter("privObj", grantee);
        c.setParameter("privProc", process);
        c.setParameter("privDG", group);
        assertTrue(c.execute());
        return (DataObject) c.getObjectResult("object");
    }

    @Test
    public void createsAPrivilegeForAContextAndOpensItsCard()
    {
        DataObject context = server.create("RscContext", "role", "Designer", "organization", "Acme", "project", "Wing");
        assertTrue(run("lcacreate", "VSecPrivilege"));
        // A context is searched by its role, organization and project joined with dots.
        search("objType", "Context", "objName", "Designer.Acme.Wing", "ObjSearchButton", "0");
        search("processItem", "Process", "processName", "re*", "procSearchButton", read.getObjectUUID());
        search(null, null, "dgName", "Europe", "dgSearchButton", europe.getObjectUUID());
        assertEquals("Ctx:Designer.Acme.Wing", row(0));
        assertEquals("Europe", row(2));
        click("OK");

        DataObject p = server.all("SecPrivilege").get(0);
        assertEquals("lcaIDCardOpen", top().name);
        assertEquals("V5X-" + p.getObjectUUID(), top().parms);
        // A new privilege has authorization 1. Revoke sets it to 0, and a privilege with 0 is
        // shown as "Revoked".
        assertEquals(1, p.getAttrValue("authorization"));
        assertSame(context, p.getRelatedObjects("Grantee")[0]);
        assertSame(read, p.getRelatedObjects("Processes")[0]);
        assertSame(europe, p.getRelatedObjects("DGs")[0]);
    }

    @Test
    public void processesChosenInTheSelectionGiveOnePrivilegeEach()
    {
        DataObject write = server.create("SecProcess", "func", "Write", "DG_REQUIRED", "N");
        DataObject list = server.create("SecProcess", "func", "List", "DG_REQUIRED", "N");
        DataObject copy = server.create("SecProcess", "func", "Copy", "DG_REQUIRED", "N");
        run("lcacreate", "VSecPrivilege");
        search("objType", "Person", "objName", "john", "ObjSearchButton", john.getObjectUUID());
        click("multiprocSearchButton");
        SearchWizardController wizard = (SearchWizardController) top().controller;
        wizard.search("*");
        // Choosing copy, write and list queues one row per process with keys 0, 1 and 2. Removing
        // row 0 drops copy, and the keys renumber, so list is now in row 1.
        wizard.choose(copy, write, list);
        ((CATTable) widget("objTable")).setSelection(new String[] { "0" });
        click("objRemoveButton");
        assertEquals("Proc:List", ((CATTable) widget("objTable")).getKeyModel().getCell("1", 1));
        click("OK");

        // One privilege is stored per remaining row, in row order: write first, then list.
        assertEquals(2, server.all("SecPrivilege").size());
        assertSame(write, server.all("SecPrivilege").get(0).getRelatedObjects("Processes")[0]);
        assertSame(list, server.all("SecPrivilege").get(1).getRelatedObjects("Processes")[0]);
        assertSame(john, server.all("SecPrivilege").get(1).getRelatedObjects("Grantee")[0]);
        assertEquals("Created", session.getStatus());

        run("lcacreate", "VSecPrivilege");
        search("objType", "Person", "objName", "john", "ObjSearchButton", john.getObjectUUID());
        click("multiprocSearchButton");
        wizard = (SearchWizardController) top().controller;
        wizard.search("co*");
        wizard.choose(copy);
        click("OK");
        assertEquals(3, server.all("SecPrivilege").size());
        assertSame(copy, server.all("SecPrivilege").get(2).getRelatedObjects("Processes")[0]);
        // With one process the card opens on the new privilege's "V5X-" id.
        assertEquals("V5X-" + server.all("SecPrivilege").get(2).getObjectUUID(), top().parms);
    }

    @Test
    public void aGranteeSearchWithNoTypeChosenIsRefused()
    {
        run("lcacreate", "VSecPrivilege");
        search(null, null, "objName", "john", "ObjSearchButton", null);
        // Without a chosen type the grantee search is refused with a status text.
        assertEquals("Choose a type first", session.getStatus());
    }

    @Test
    public void okWithoutAProcessOrANeededDataGroupCreatesNothing()
    {
        run("lcacreate", "VSecPrivilege");
        search("objType", "Person", "objName", "john", "ObjSearchButton", john.getObjectUUID());
        click("OK");
        search("processItem", "Process", "processName", "read", "procSearchButton", read.getObjectUUID());
        // The first OK lacks a process, and the second lacks the data group that read requires.
        // Each adds one message, and nothing is stored.
        click("OK");
        assertEquals("[Choose a process for the privilege, The process requires a data group]", messages().toString());
        assertEquals("POCPrivilegeCreate", top().name);
        assertTrue(server.all("SecPrivilege").isEmpty());
    }

    @Test
    public void createsFromASelectedDataGroupOrProcessGroup()
    {
        // Attach with no selected object succeeds but opens no dialog.
        assertTrue(run("lcaattach", "SecDataGroup") && run("lcaattach", "SecProcessGroup"));
        assertNull(top());
        assertTrue(run("lcaattach", "SecDataGroup", europe.getObjectUUID()));
        assertEquals("Europe", row(2));
        DataObject group = server.create("SecProcessGroup", "name", "Editing");
        group.setRelatedObjects("Processes", read);
        // The group's processes include read, which requires a data group, so the first OK below
        // is refused until Europe is searched.
        assertTrue(run("lcaattach", "SecProcessGroup", group.getObjectUUID()));
        assertEquals("ProcGrp:Editing", row(1));
        search("objType", "Person", "objName", "john", "ObjSearchButton", john.getObjectUUID());
        click("OK");
        assertEquals("[The process requires a data group]", messages().toString());
        search(null, null, "dgName", "Europe", "dgSearchButton", europe.getObjectUUID());
        click("OK");

        DataObject p = server.all("SecPrivilege").get(0);
        assertEquals("V5X-" + p.getObjectUUID(), top().parms);
        // The Processes relation holds the process group itself, not its member process.
        assertSame(group, p.getRelatedObjects("Processes")[0]);
        assertSame(europe, p.getRelatedObjects("DGs")[0]);
        assertSame(john, p.getRelatedObjects("Grantee")[0]);
    }

    @Test
    public void removingTheGranteeRowWithNoQueuedProcessKeepsIt()
    {
        run("lcacreate", "VSecPrivilege");
        search("objType", "Person", "objName", "john", "ObjSearchButton", john.getObjectUUID());
        ((CATTable) widget("objTable")).setSelection(new String[] { "0" });
        click("objRemoveButton");
        assertEquals("Person:JOHN", row(0));
    }

    @Test
    public void revokesAndGrantsSelectedPrivileges()
    {
        DataObject first = privilege(john, read, europe), second = privilege(john, read, europe);
        String[] selected = { "V5X-" + first.getObjectUUID(), "V5X-" + second.getObjectUUID() };
        // Both selected ids are revoked to 0 and reported as "Done"; granting them sets 1 again.
        assertTrue(run("lcarevoke", "VSecPrivilege", selected));
        assertEquals(0, first.getAttrValue("authorization"));
        assertEquals(0, second.getAttrValue("authorization"));
        assertEquals("Done", session.getStatus());
        assertTrue(run("lcagrant", "VSecPrivilege", selected));
        assertEquals(1, first.getAttrValue("authorization"));
        assertEquals(1, second.getAttrValue("authorization"));
    }

    @Test
    public void anUnknownPrivilegeFailsTheGrantOrRevokeWithAMessage()
    {
        DataObject p = privilege(john, read, europe);
        p.setAttrValue("authorization", 0);
        // One unknown id fails the whole grant. The status is "Failed", and the known privilege
        // also stays at 0.
        run("lcagrant", "VSecPrivilege", "V5X-" + p.getObjectUUID(), "V5X-00ff");
        assertEquals("Failed", session.getStatus());
        assertEquals("[No privilege V5X-00ff]", messages().toString());
        assertEquals(0, p.getAttrValue("authorization"));
        run("lcarevoke", "VSecPrivilege", "V5X-00ff");
        // Messages accumulate across runs, so the revoke adds a second copy.
        assertEquals("[No privilege V5X-00ff, No privilege V5X-00ff]", messages().toString());
    }

    @Test
    public void searchesPrivilegesAPageAtATime() throws Exception
    {
        privilege(john, read, europe);
        privilege(server.create("RscRole", "V_id", "JOKER"), read, europe);
        privilege(server.create("RscPerson", "V_id", "JOAN"), read, europe);
        // The query class is looked up under "VSecPrivilege.query" and built by reflection with
        // the logon token.
        ENOVIQuery query = (ENOVIQuery) Registry.loadClass(Registry.command("VSecPrivilege.query"))
            .getConstructor(ENOVILogonToken.class).newInstance(token);
        query.initialize("VSecPrivilege");
        query.setCaseSensitive(false);
        // With case ignored, "jo*" matches JOHN, JOKER and JOAN. The RscPerson type criterion
        // drops JOKER, which is an RscRole.
        query.addCriteria("grantee", "jo*");
        query.addCriteria("Type", "RscPerson");
        // Results come in creation order: the page starting at index 0 with one result holds JOHN,
        // and the page starting at index 1 holds only JOAN.
        ENOVIDataObject[] first = query.getQueryResults(0, 1), rest = query.getQueryResults(1, 5);
        assertEquals(1, first.length);
        assertEquals("VSecPrivilege", first[0].getObjectType());
        assertEquals("JOHN", first[0].getAttrString("grantee"));
        assertEquals(1, rest.length);
        assertEquals("JOAN", rest[0].getAttrString("grantee"));
        // When the server's results command fails, both forms of getQueryResults return an empty
        // array instead of throwing.
        server.handle("SEC_GetV5XPrivResultsCmd", (c, s) -> c.error("Search failed"));
        assertEquals(0, query.getQueryResults().length);
        assertEquals(0, query.getQueryResults(0, 1).length);
    }

    @Test
    public void showsAPrivilegeByTheNamesOfItsObjects()
    {
        DataObject p = privilege(john, read, europe);
        p.setAttrValue("authorization", 0);
        // The "V5X-" id resolves to a display object whose attributes are names. process_group
        // shows the process name when the privilege holds a single process.
        ENOVIDataObject shown = LCAJDialogUtils.getDataObject(session, "V5X-" + p.getObjectUUID());
        assertEquals("JOHN", shown.getAttrString("grantee"));
        assertEquals("RscPerson", shown.getAttrString("Type"));
        assertEquals("Read", shown.getAttrString("process"));
        assertEquals("Read", shown.getAttrString("process_group"));
        assertEquals("Europe", shown.getAttrString("data_group"));
        assertEquals("Revoked", shown.getAttrString("authorization"));
    }

    @Test
    public void listsThePrivilegesAndTheLevelsOfAnObject()
    {
        DataObject mine = privilege(john, read, europe);
        privilege(server.create("RscRole", "V_id", "BOSS"), read, europe);
        DataObject level = server.create("SecLevel");
        john.setRelatedObjects("Level", level);
        // For a person, only privileges granted to that person are returned, with ids in the
        // "V5X-" form. For a data group, every privilege using it is returned, so two here.
        ENOVIDataObject[] johns = new SECAdminGetPrivAssociations().getPrivAssignments(john, token);
        assertEquals(1, johns.length);
        assertEquals("V5X-" + mine.getObjectUUID(), johns[0].getObjectUUID());
        assertEquals(2, new SECAdminGetPrivAssociations().getPrivAssignments(europe, token).length);
        // The level is read through the person's Level relation.
        assertArrayEquals(new Object[] { level }, new SECAdminGetPersonLevel().getLevelAssignment(john, token));
    }
}
