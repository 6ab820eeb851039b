/*
 * Exercises the process group create and edit dialogs through the inherited host helpers. Each
 * test runs a command, types into named widgets and clicks buttons. It then checks the top
 * document's name, the process table's keys, the status and message text, and the objects stored
 * on the server. The three processes differ in their DG_REQUIRED answer: Read and Write say Y and
 * Login says N, which the mixing rule below depends on. addProcesses opens the selection wizard
 * from the group dialog, so that dialog must be on top when it is called.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajsecadmin.lcajseccmds.controller.SECProcessSelectController;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminProcessAttributes;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminProcessGroupAttributes;
import standin.DataObject;
import org.junit.Test;

public class ProcessGroupTest extends HostFixture
{
    /**
     * Field initializers run for each test instance JUnit creates, so every test method starts
     * with its own three processes.
     */
    private final DataObject read = server.create("SecProcess", "func", "Read", "DG_REQUIRED", "Y");
    private final DataObject write = server.create("SecProcess", "func", "Write", "DG_REQUIRED", "Y");
    private final DataObject login = server.create("SecProcess", "func", "Login", "DG_REQUIRED", "N");

    /** Clicks Search, searches the processes by the pattern in the wizard and chooses them. */
    private void addProcesses(String pattern, DataObject... chosen)
    {
        click("Search");
        // Search must stack the POCProcessSelect wizard on top; the cast on the next line relies
        // on this check passing first.
        assertEquals("POCProcessSelect", top().name);
        SECProcessSelectController wizard = (SECProcessSelectController) top().controller;
        // The search must find at least as many processes as are chosen, e.g. "W*" must find
        // Write; choosing then returns to the group dialog.
        assertTrue(wizard.search(pattern).length >= chosen.length);
        wizard.choose(chosen);
    }

    private String[] rows()
    {
        CATTable table = widget("processTable");
        // A table that has no key model yet counts as empty rather than calling getAllKeys on
        // null; keys are object UUIDs in row order.
        return table.getKeyModel() == null ? new String[0] : table.getKeyModel().getAllKeys();
    }

    @Test
    public void createsAGroupFromChosenProcesses()
    {
        // run answers true when the command starts; creating a SecProcessGroup opens
        // POCProcessGroupCreate.
        assertTrue(run("lcacreate", "SecProcessGroup"));
        assertEquals("POCProcessGroupCreate", top().name);
        type("dgName", "Editors");
        type("dgDesc", "Read and write");
        addProcesses("*", read, write);
        assertEquals("POCProcessGroupCreate", top().name);
        // Rows appear in the order the processes were chosen, keyed by UUID.
        assertArrayEquals(new String[] { read.getObjectUUID(), write.getObjectUUID() }, rows());
        ((CATTable) widget("processTable")).select(write.getObjectUUID());
        // Remove acts on the selected row, so selecting Write first leaves only Read.
        click("Remove");
        assertArrayEquals(new String[] { read.getObjectUUID() }, rows());
        click("Clear");
        assertEquals(0, rows().length);
        // After Clear only Write is added back, so the saved group shows that only the rows
        // present at OK become related.
        addProcesses("W*", write);
        click("OK");

        // OK replaces the create dialog with lcaIDCardOpen, whose parms identify the new group on
        // the server.
        assertEquals("lcaIDCardOpen", top().name);
        DataObject group = (DataObject) server.find(top().parms);
        assertEquals("Editors", group.getAttrString("name"));
        assertEquals("Read and write", group.getAttrString("description"));
        assertArrayEquals(new ENOVIDataObject[] { write }, group.getRelatedObjects("Processes"));
    }

    @Test
    public void anEmptyOrDuplicateNameIsRefusedAndTheDialogStays()
    {
        // A group named Editors exists before the dialog opens, for the duplicate check below.
        server.create("SecProcessGroup", "name", "Editors");
        run("lcacreate", "SecProcessGroup");
        // OK with no name keeps the dialog open and reports only through the status line.
        click("OK");
        assertEquals("POCProcessGroupCreate", top().name);
        assertEquals("Enter a name for the process group", session.getStatus());
        // Lowercase "editors" is still refused against the stored "Editors", and the message
        // quotes the name as typed.
        type("dgName", "editors");
        click("OK");
        assertEquals("POCProcessGroupCreate", top().name);
        assertTrue(messages().toString(), messages().contains("A process group named editors already exists"));
        // Neither refused OK stored anything; the group from the start of the test is the only
        // one.
        assertEquals(1, server.all("SecProcessGroup").size());
    }

    @Test
    public void processesWithDifferentDataGroupAnswersAreRefused()
    {
        run("lcacreate", "SecProcessGroup");
        // Read requires a data group and Login does not, so choosing both adds neither and leaves
        // one message.
        addProcesses("*", read, login);
        assertEquals(0, rows().length);
        assertTrue(messages().contains("The processes of a group must all require a data group, or none of them"));
        // Login alone is accepted; Read is then checked against the row already in the table and
        // refused, giving the second message.
        addProcesses("Login", login);
        addProcesses("Read", read);
        assertArrayEquals(new String[] { login.getObjectUUID() }, rows());
        assertEquals(2, messages().size());
    }

    @Test
    public void removeWithNoRowSelectedSaysSo()
    {
        run("lcacreate", "SecProcessGroup");
        addProcesses("Read", read);
        // With no row selected Remove only sets the status and leaves the rows as they were.
        click("Remove");
        assertEquals("Select a row first", session.getStatus());
        assertArrayEquals(new String[] { read.getObjectUUID() }, rows());
    }

    @Test
    public void editsAGroupInPlaceAndOpensOneWithNoProcesses()
    {
        DataObject group = server.create("SecProcessGroup", "name", "Editors", "description", "old");
        // The relation is set before the edit dialog opens, so the table must be loaded from the
        // stored group.
        group.setRelatedObjects("Processes", read);
        assertTrue(run("lcaedit", "SecProcessGroup", group.getObjectUUID()));
        assertEquals("POCEditProcessGroup", top().name);
        assertEquals("Editors", ((CATTextField) widget("dgName")).getText());
        assertEquals("old", ((CATTextField) widget("dgDesc")).getText());
        assertArrayEquals(new String[] { read.getObjectUUID() }, rows());
        click("Clear");
        addProcesses("*", write, login);
        type("dgDesc", "new");
        click("OK");

        assertEquals("lcaIDCardOpen", top().name);
        // The ID card reopens the same UUID, and the single stored group below shows the edit did
        // not create a new one.
        assertEquals(group.getObjectUUID(), top().parms);
        assertEquals("new", group.getAttrString("description"));
        assertArrayEquals(new ENOVIDataObject[] { write, login }, group.getRelatedObjects("Processes"));
        assertEquals(1, server.all("SecProcessGroup").size());

        // A group with no related processes still opens, with its name filled in and an empty
        // table.
        DataObject empty = server.create("SecProcessGroup", "name", "Nobody");
        run("lcaedit", "SecProcessGroup", empty.getObjectUUID());
        assertEquals("Nobody", ((CATTextField) widget("dgName")).getText());
        assertEquals(0, rows().length);
    }

    @Test
    public void relationsAnswerFromTheStoredData()
    {
        DataObject editors = server.create("SecProcessGroup", "name", "Editors");
        DataObject readers = server.create("SecProcessGroup", "name", "Readers");
        editors.setRelatedObjects("Processes", read, write);
        readers.setRelatedObjects("Processes", read);
        SECAdminProcessAttributes process = new SECAdminProcessAttributes();
        // getPGObjects lists the groups whose Processes include the process; Login belongs to none
        // and gets an empty array.
        assertArrayEquals(new ENOVIDataObject[] { editors, readers }, process.getPGObjects(read, session.getLogonToken()));
        assertArrayEquals(new ENOVIDataObject[0], process.getPGObjects(login, session.getLogonToken()));
        // getDGReq answers true for DG_REQUIRED Y and false for N.
        assertTrue(process.getDGReq(read, session.getLogonToken()));
        assertFalse(process.getDGReq(login, session.getLogonToken()));
        // checkSyntax reads the description: "site = 'EU'" passes, while "site = " with nothing
        // after the operator fails.
        read.setAttrValue("description", "site = 'EU'");
        login.setAttrValue("description", "site = ");
        assertTrue(process.checkSyntax(read, session.getLogonToken()));
        assertFalse(process.checkSyntax(login, session.getLogonToken()));
        assertArrayEquals(new ENOVIDataObject[] { read, write },
            new SECAdminProcessGroupAttributes().getProcesses(editors, session.getLogonToken()));
    }
}
