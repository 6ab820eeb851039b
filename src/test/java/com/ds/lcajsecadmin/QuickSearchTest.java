/*
 * Drives the quick search bar document: choose a type entry, enter text, press Search or Create,
 * then check which document is stacked on top and what it carries. open stacks the bar and keeps
 * its dialog in bar, so later presses reach its widgets through find even after a result page
 * covers it. The inherited widget, click and type helpers act on the top document instead. The
 * tests cover the type list, the case box, name queries, privilege queries on the grantee, the
 * fallback to the regular search, quick create for allowed and guest sessions, and the home
 * command.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajsecadmin.object.VSECPrivilegeDataObject;
import standin.DataObject;
import org.junit.Test;

import java.util.Hashtable;
import java.util.List;

public class QuickSearchTest extends HostFixture
{
    /**
     * Set by open; the guest part of the quick create test points it at the guest session's bar.
     */
    private CATDialog bar;

    private void open()
    {
        session.getDocumentManager().stack("PNOQuickSearchBar", null);
        // The bar is the first document stacked in the session, so index 0 still finds it when the
        // home command is stacked above it.
        bar = session.getDocumentManager().getDocuments().get(0).dialog;
    }

    private void search(String entry, String text, String button)
    {
        ((CATComboBox) bar.find("comboType")).choose(entry);
        ((CATTextField) bar.find("tfValue")).setText(text);
        // Pressing through the bar's own button works even when a result page is already on top.
        bar.find(button).activate();
    }

    @Test
    public void theBarOffersTheSecurityTypesAndCreateWhereTheTypeHasACommand()
    {
        open();
        CATComboBox types = widget("comboType");
        CATCheckBox caseBox = widget("cbCaseSensitive");
        assertEquals("LCAPNOAdmin", ((CATComboBox) widget("comboSource")).getSelection());
        String[] items = new String[types.getItemCount()];
        for (int i = 0; i < items.length; i++)
            items[i] = types.getItem(i);
        // Seven entries, all in the SecAdmin environment, in alphabetical order.
        assertArrayEquals(new String[] { "SecAdmin/Attribute", "SecAdmin/DataGroup", "SecAdmin/Entity", "SecAdmin/Mask",
            "SecAdmin/Privilege", "SecAdmin/Process", "SecAdmin/ProcessGroup" }, items);
        assertTrue(widget("bttnSearch").isEnabled());
        // Create stays disabled until a type with a create command is chosen.
        assertFalse(widget("bttnCreate").isEnabled());

        // The box is ticked before a type is chosen; choosing DataGroup keeps it ticked and
        // enabled.
        caseBox.click();
        types.choose("SecAdmin/DataGroup");
        assertTrue(caseBox.getState() && caseBox.isEnabled());
        assertTrue(widget("bttnCreate").isEnabled());
        // Process has no create command, so choosing it disables Create again.
        types.choose("SecAdmin/Process");
        assertFalse(widget("bttnCreate").isEnabled());
    }

    @Test
    public void aQuickSearchRunsTheGenericQueryOnTheNameHonouringCase()
    {
        DataObject parts = server.create("SecMask", "NAME", "PublicParts");
        server.create("SecMask", "NAME", "Private");
        open();
        // Searching "pub*" without touching the case box finds nothing against PublicParts.
        search("SecAdmin/Mask", "pub*", "bttnSearch");
        assertEquals("PPRAccessSearchResults", top().name);
        assertEquals(0, ((ENOVIDataObject[]) top().page).length);

        ((CATCheckBox) bar.find("cbCaseSensitive")).click();
        // After one click on the box the same search returns PublicParts alone; Private never
        // matches the pattern.
        bar.find("bttnSearch").activate();
        assertArrayEquals(new Object[] { parts }, (Object[]) top().page);
    }

    @Test
    public void aQuickSearchOnPrivilegesRunsTheirRegisteredQueryOnTheGrantee()
    {
        DataObject privilege = server.create("SecPrivilege", "authorization", 1);
        privilege.setRelatedObjects("Grantee", server.create("RscPerson", "V_id", "jdoe"));
        // The second privilege's grantee is ann, which "jd*" does not match, so exactly one result
        // is expected.
        server.create("SecPrivilege", "authorization", 1).setRelatedObjects("Grantee", server.create("RscPerson", "V_id", "ann"));
        open();
        search("SecAdmin/Privilege", "jd*", "bttnSearch");
        ENOVIDataObject[] results = (ENOVIDataObject[]) top().page;
        assertEquals(1, results.length);
        assertTrue(results[0] instanceof VSECPrivilegeDataObject);
        // The result wraps the stored privilege; its UUID is the stored UUID prefixed with "V5X-".
        assertEquals("V5X-" + privilege.getObjectUUID(), results[0].getObjectUUID());
    }

    @Test
    public void anEmptyTextOpensTheRegularSearch()
    {
        open();
        // Text made only of a space counts as empty, so the regular PPRAccess search opens with
        // the environment and internal type in its parms.
        search("SecAdmin/Mask", " ", "bttnSearch");
        assertEquals("PPRAccess", top().name);
        assertTrue(top().parms, top().parms.endsWith("/Environment=JSecAdmin/Type=SecMask"));
    }

    @Test
    public void quickCreateOpensTheTypesCreatePage()
    {
        open();
        // Each pair is a type label and the create dialog it should open.
        for (String[] entry : new String[][] { { "DataGroup", "POCDataGroupCreate" }, { "Attribute", "POCAttrCreate" }, { "Mask", "POCMaskCreate" } })
        {
            // The text is empty because Create ignores it.
            search("SecAdmin/" + entry[0], "", "bttnCreate");
            assertEquals(entry[1], top().name);
            List<CATDocumentManager.Document> documents = session.getDocumentManager().getDocuments();
            // The document just below the create dialog records the Create request with
            // environment and type.
            String parms = documents.get(documents.size() - 2).parms;
            assertTrue(parms, parms.endsWith("/Environment=JSecAdmin/Type=Sec" + entry[0] + "/SelectedWidget=Create"));
        }
        // The Mask create dialog from the last loop pass is on top, so the name goes to it.
        type("nameValue", "Parts");
        click("OK");
        assertEquals("lcaIDCardOpen", top().name);
        assertEquals(1, server.all("SecMask").size());

        // A guest session pressing Create on the same entry gets the PPRAccess page instead of a
        // create dialog.
        CATSession guest = server.logon("guest");
        guest.getDocumentManager().stack("PNOQuickSearchBar", null);
        bar = guest.getDocumentManager().getTop().dialog;
        search("SecAdmin/Mask", "", "bttnCreate");
        assertEquals("PPRAccess", guest.getDocumentManager().getTop().name);
    }

    @Test
    public void aHomeCommandIsStackedOnceWhenTheDocumentChanges()
    {
        Hashtable<String, String> home = new Hashtable<>();
        home.put("Command", "lcaIDCardOpen");
        home.put("ApplName", "SecAdmin");
        home.put("Object", "0a1b");
        // The home command's Object entry becomes its parms; ApplName does not appear in them.
        session.setProperty("Command.Home.Parms", home);
        open();
        assertEquals("lcaIDCardOpen", top().name);
        assertEquals("Object=0a1b", top().parms);
        // After unstacking, the bar is on top again and the home command is not stacked a second
        // time.
        session.getDocumentManager().unstack();
        assertEquals("PNOQuickSearchBar", top().name);
    }

    @Test
    public void aSearchWithNoTypeChosenDoesNothing()
    {
        open();
        // With no type chosen, neither Search nor RegularSearch stacks a document or raises a
        // message.
        type("tfValue", "anything");
        click("bttnSearch");
        click("RegularSearch");
        assertEquals(1, session.getDocumentManager().getDocuments().size());
        assertTrue(messages().isEmpty());
    }

    @Test
    public void aQuickCreateForATypeWithNoCreateCommandDoesNothing()
    {
        open();
        ((CATComboBox) widget("comboType")).choose("SecAdmin/Process");
        // Process has no create command, so Create leaves the bar on top and shows nothing.
        click("bttnCreate");
        assertEquals("PNOQuickSearchBar", top().name);
        assertTrue(messages().isEmpty());
    }
}
