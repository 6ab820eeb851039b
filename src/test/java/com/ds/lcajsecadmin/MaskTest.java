/*
 * Exercises the mask create and edit dialogs: choosing contexts and entities through search
 * wizards, copying an existing mask with getExisting, the Apply/OK sequence, and the refusal
 * cases. Field initializers store one context and two entities, Part and Document. Each test
 * drives the dialog through the HostFixture helpers, and opened then reads the saved mask back
 * from the server by the uuid on the opened card.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import standin.DataObject;
import org.junit.Test;

public class MaskTest extends HostFixture
{
    private final DataObject context = server.create("RscContext", "role", "Designer", "organization", "Acme", "project", "Car");
    private final DataObject part = server.create("SecEntity", "NAME", "Part");
    private final DataObject doc = server.create("SecEntity", "NAME", "Document");

    /** Clicks the button, searches its wizard (a dialog or a host page) and chooses the one match. */
    private void pick(String button, String pattern)
    {
        click(button);
        CATDocumentManager.Document top = top();
        // Some buttons open a dialog with a controller, others a host page. Whichever of the two
        // is set on the top document is used as the wizard.
        SearchWizardController wizard = (SearchWizardController) (top.controller != null ? top.controller : top.page);
        wizard.choose(wizard.search(pattern));
    }

    private DataObject opened()
    {
        assertEquals("lcaIDCardOpen", top().name);
        return (DataObject) server.find(top().parms);
    }

    @Test
    public void createsAMaskWithItsContextsAndEntities()
    {
        assertTrue(run("lcacreate", "SecMask"));
        assertEquals("POCMaskCreate", top().name);
        type("nameValue", "Engineering");
        type("descValue", "Engineering data");
        pick("cntxQueryBtn", "Designer");
        pick("entityCreateFromBtn", "Part");
        pick("entityCreateFromBtn", "Document");
        ((CATTable) widget("entityValue")).select(doc.getObjectUUID());
        click("entityRemoveBtn");
        click("OK");

        DataObject mask = opened();
        assertEquals("Engineering", mask.getAttrString("NAME"));
        assertEquals("Engineering data", mask.getAttrString("DESCRIPTION"));
        assertArrayEquals(new ENOVIDataObject[] { context }, mask.getRelatedObjects("Contexts"));
        assertArrayEquals(new ENOVIDataObject[] { part }, mask.getRelatedObjects("Entities"));
    }

    @Test
    public void copiesAMaskUnderANewNameAndLeavesThePickedOneAsItWas()
    {
        DataObject original = server.create("SecMask", "NAME", "Base", "DESCRIPTION", "Shared");
        original.setRelatedObjects("Entities", part);
        run("lcacreate", "SecMask");
        // getExisting loads the picked mask's description and entities into the dialog. Saving
        // under a new name creates a separate mask and leaves the original's name and contexts as
        // they were.
        pick("getExisting", "Base");
        assertEquals("Shared", ((CATTextField) widget("descValue")).getText());
        type("nameValue", "BaseCopy");
        // The pattern "*" matches the only stored context.
        pick("cntxQueryBtn", "*");
        click("OK");

        DataObject copy = opened();
        assertEquals("BaseCopy", copy.getAttrString("NAME"));
        assertEquals("Shared", copy.getAttrString("DESCRIPTION"));
        assertArrayEquals(new ENOVIDataObject[] { context }, copy.getRelatedObjects("Contexts"));
        assertArrayEquals(new ENOVIDataObject[] { part }, copy.getRelatedObjects("Entities"));
        assertEquals("Base", original.getAttrString("NAME"));
        assertNull(original.getRelatedObjects("Contexts"));
    }

    @Test
    public void applyThenOkSavesANewOrCopiedMaskOnce()
    {
        server.create("SecMask", "NAME", "Base");
        run("lcacreate", "SecMask");
        type("nameValue", "Sales");
        click("Apply");
        // After Apply the name field is disabled, and the following OK saves the entity added
        // afterwards to the same mask.
        assertFalse(widget("nameValue").getEnable());
        pick("entityCreateFromBtn", "Part");
        click("OK");
        assertEquals("Sales", opened().getAttrString("NAME"));
        assertArrayEquals(new ENOVIDataObject[] { part }, opened().getRelatedObjects("Entities"));

        run("lcacreate", "SecMask");
        pick("getExisting", "Base");
        type("nameValue", "BaseCopy");
        click("Apply");
        click("OK");
        assertEquals("BaseCopy", opened().getAttrString("NAME"));
        // Base, Sales and BaseCopy make three masks, so Apply followed by OK saves each new mask
        // only once.
        assertEquals(3, server.all("SecMask").size());
    }

    @Test
    public void copyingAMaskWithNoEntitiesEmptiesTheEntityTable()
    {
        server.create("SecMask", "NAME", "Base");
        run("lcacreate", "SecMask");
        pick("entityCreateFromBtn", "Part");
        // Loading a mask with no entities clears the entity rows picked earlier.
        pick("getExisting", "Base");
        assertEquals(0, ((CATTable) widget("entityValue")).getKeyModel().getKeyCount());
    }

    @Test
    public void editsAMaskAndOpensEntityCreationInIt()
    {
        DataObject mask = server.create("SecMask", "NAME", "Sales", "DESCRIPTION", "Old");
        mask.setRelatedObjects("Contexts", context);
        mask.setRelatedObjects("Entities", part, doc);
        assertTrue(run("lcaedit", "SecMask", mask.getObjectUUID()));
        assertEquals("POCMaskEdit", top().name);
        assertFalse(widget("nameValue").getEnable());
        assertEquals(2, ((CATTable) widget("entityValue")).getKeyModel().getKeyCount());
        type("descValue", "New");
        ((CATTable) widget("cntxsValue")).select(context.getObjectUUID());
        click("cntxRemoveBtn");
        click("OK");

        assertEquals(mask, opened());
        assertEquals("New", mask.getAttrString("DESCRIPTION"));
        // Removing the only context leaves Contexts null rather than an empty array.
        assertNull(mask.getRelatedObjects("Contexts"));
        assertEquals(2, mask.getRelatedObjects("Entities").length);

        run("lcaedit", "SecMask", mask.getObjectUUID());
        // The entity dialog opened from the mask edit has the edited mask filled in.
        click("entityCreateBtn");
        assertEquals("POCEntityCreate", top().name);
        assertEquals("Sales", ((CATTextField) widget("maskValue")).getText());
    }

    @Test
    public void aDuplicateNameIsRefusedByTheServerAndAnEmptyOneByTheDialog()
    {
        server.create("SecMask", "NAME", "Sales");
        run("lcacreate", "SecMask");
        click("OK");
        // OK with an empty name puts the missing-value text in the session status.
        assertEquals("Msg.missingValue is the status", "A required value is missing", session.getStatus());
        // "sales" differs from the stored "Sales" only in case, yet the server still refuses it.
        // The dialog stays open, and only one mask exists.
        type("nameValue", "sales");
        click("OK");
        assertEquals("POCMaskCreate", top().name);
        assertTrue(messages().toString(), messages().contains("A mask named sales already exists"));
        assertEquals(1, server.all("SecMask").size());
    }

    @Test
    public void removingWithNoRowSelectedIsReported()
    {
        run("lcacreate", "SecMask");
        click("cntxRemoveBtn");
        click("entityRemoveBtn");
        // Each remove with no row selected adds its own message, and the dialog stays open.
        assertEquals("[Select a row first, Select a row first]", messages().toString());
        assertEquals("POCMaskCreate", top().name);
    }
}
