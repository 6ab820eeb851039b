/*
 * Exercises the attribute create and edit dialogs and the attribute relation helper against the
 * server held by HostFixture. Field initializers create a mask "Parts" and an entity "Part" that
 * points at it through VMASK. Tests drive the dialogs by widget name through the fixture's run,
 * click, type and widget helpers. They then read the stored object back from the server by the
 * uuid that the opened card carries in top().parms. storedAttribute saves an attribute directly
 * through the server command, so edit tests start from known data. acis flattens access items into
 * "OPERATION=VALUE" text, so one assert checks them all.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATRadioButton;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.ds.lcajsecadmin.lcajseccmds.controller.SECEntitySelectController;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminGetAttributeInfo;
import org.junit.Test;
import standin.ClientCommand;
import standin.DataObject;

public class AttributeTest extends HostFixture
{
    /**
     * JUnit builds a new test instance per test, so each test gets its own mask and entity. The
     * entity holds the mask's uuid as raw bytes, and the tests compare those bytes with VENTITY
     * and rely on them in getParentMask.
     */
    private final DataObject mask = server.create("SecMask", "NAME", "Parts");
    private final DataObject entity = server.create("SecEntity", "NAME", "Part", "VMASK", mask.getUUIDBytes());

    /** An attribute stored through the server's command: values kg and lb, create edit, read hide. */
    private DataObject storedAttribute()
    {
        ClientCommand c = new ClientCommand("SEC_CreateAttrCmd", session.getLogonToken());
        c.setParameter("entity", entity);
        c.setParameter("name", "Weight");
        c.setParameter("alias", "Old");
        c.setParameter("default", "kg");
        c.setParameter("authvals", new String[] { "kg", "lb" });
        c.setParameter("create", "yes");
        c.setParameter("createVal", "edit");
        c.setParameter("read", "yes");
        c.setParameter("readVal", "hide");
        // The command's success is asserted first, so a failing command stops the test here
        // instead of handing a null result to the caller.
        assertTrue(c.execute());
        return (DataObject) c.getObjectResult("attrib");
    }

    private void pickEntity()
    {
        // The search wizard's controller becomes the top document, and whatever the pattern "pa*"
        // matches is chosen; in these tests that is the single entity "Part".
        click("entitySearchBtn");
        SECEntitySelectController wizard = (SECEntitySelectController) top().controller;
        wizard.choose(wizard.search("pa*"));
    }

    private void addValues(String... values)
    {
        for (String value : values)
        {
            // Each value is typed and then added with the button, so table rows and default combo
            // items follow the argument order.
            type("newAuthValue", value);
            click("newAuthBtn");
        }
    }

    private void tick(String... names)
    {
        for (String name : names)
        {
            // Any widget that is not a check box is cast to a radio button, so naming some other
            // kind of widget fails with a ClassCastException.
            CATDialog w = widget(name);
            if (w instanceof CATCheckBox)
                ((CATCheckBox) w).click();
            else
                ((CATRadioButton) w).click();
        }
    }

    private String text(String name)
    {
        return ((CATTextField) widget(name)).getText();
    }

    private static String acis(ENOVIDataObject[] acis)
    {
        StringBuilder text = new StringBuilder();
        // A separator is added only when the builder already has text, so CREATE/Y and READ/H give
        // "CREATE=Y, READ=H", and an empty array gives "".
        for (ENOVIDataObject aci : acis)
            text.append(text.length() == 0 ? "" : ", ").append(aci.getAttrString("OPERATION")).append('=').append(aci.getAttrString("VALUE"));
        return text.toString();
    }

    @Test
    public void createsAnAttributeUnderThePickedEntity()
    {
        assertTrue(run("lcacreate", "SecAttribute"));
        pickEntity();
        assertEquals("POCAttrCreate", top().name);
        assertEquals("Part", text("entityValue"));
        assertFalse(widget("entityValue").isEnabled());
        type("nameValue", "Weight");
        type("aliasValue", "Part weight");
        type("groupValue", "Physical");
        type("orderValue", "3");
        addValues("kg", "lb");
        // The default combo lists the values in table order, so after adding kg and lb the item at
        // index 1 is lb.
        assertEquals("lb", ((CATComboBox) widget("defaultValue")).getItem(1));
        ((CATTable) widget("authValue")).select("1");
        // Row key "1" holds lb, so after this removal only kg is left, and AUTH_VALUES is stored
        // as "kg".
        click("remAuthBtn");
        tick("createBox", "createEditBtn", "readBox", "readHideBtn", "mandBox");
        // After the ticks, the create hide button is still visible.
        assertTrue(widget("createHideBtn").getVisibility());
        click("OK");

        assertEquals("lcaIDCardOpen", top().name);
        DataObject attribute = (DataObject) server.find(top().parms);
        assertArrayEquals(entity.getUUIDBytes(), (byte[]) attribute.getAttrValue("VENTITY"));
        // The seven attributes are joined with "|" so that one assert checks them all in a fixed
        // order.
        assertEquals("Weight|Part weight|Physical|3|Y|N|kg", String.join("|", attribute.getAttrString("NAME"),
            attribute.getAttrString("ALIAS_NAME"), attribute.getAttrString("ATTR_GROUP"), attribute.getAttrString("ATTR_ORDER"),
            attribute.getAttrString("ATTR_REQUIRED"), attribute.getAttrString("ATTR_AUTH"), attribute.getAttrString("AUTH_VALUES")));
        // Ticking createEditBtn and readHideBtn is stored as CREATE=Y and READ=H.
        assertEquals("CREATE=Y, READ=H", acis(attribute.getRelatedObjects("acis")));
    }

    @Test
    public void editsAnAttributeInPlace()
    {
        DataObject attribute = storedAttribute();
        assertTrue(run("lcaedit", "SecAttribute", attribute.getObjectUUID()));
        assertEquals("POCEditAttribute", top().name);
        assertEquals("Weight", text("nameValue"));
        // In the edit dialog both the name field and the entity field are read-only.
        assertFalse(widget("nameValue").isEnabled() || widget("entityValue").isEnabled());
        assertEquals("Part", text("entityValue"));
        assertEquals("Old", text("aliasValue"));
        assertTrue(((CATCheckBox) widget("readBox")).getState() && ((CATRadioButton) widget("readHideBtn")).getState());
        assertEquals("kg", ((CATComboBox) widget("defaultValue")).getSelection());
        assertEquals(2, ((CATTable) widget("authValue")).getKeyModel().getKeyCount());

        type("aliasValue", "New");
        // Switching the read choice to readReadBtn changes the stored READ value from H to N, as
        // the last assert shows.
        tick("readReadBtn");
        addValues("oz");
        ((CATTable) widget("authValue")).select("1");
        ((CATTable) widget("authValue")).pickMenuItem("1", 0, "Remove");
        assertEquals("oz", ((CATComboBox) widget("defaultValue")).getItem(1));
        click("OK");

        // Editing updates the same object in place: there is still one attribute, and the card
        // opens on the original uuid.
        assertEquals(1, server.all("SecAttribute").size());
        assertEquals(attribute.getObjectUUID(), top().parms);
        assertEquals("New", attribute.getAttrString("ALIAS_NAME"));
        assertEquals("kg, oz", attribute.getAttrString("AUTH_VALUES"));
        assertEquals("CREATE=Y, READ=N", acis(attribute.getRelatedObjects("acis")));
    }

    @Test
    public void editOpensWhenTheAccessItemsOrTheEntityCannotBeRead()
    {
        DataObject attribute = storedAttribute();
        // Replacing the command's handler makes the access-item read fail. The dialog still opens,
        // and the error text becomes the session's only message.
        server.handle("SEC_GetAttributeACIsCmd", (c, s) -> c.error("Access items unavailable"));
        assertTrue(run("lcaedit", "SecAttribute", attribute.getObjectUUID()));
        assertEquals("Weight", text("nameValue"));
        assertEquals("[Access items unavailable]", messages().toString());
        // With its entity deleted, the attribute still opens for edit, and the entity field is
        // empty.
        server.delete(entity);
        assertTrue(run("lcaedit", "SecAttribute", attribute.getObjectUUID()));
        assertEquals("POCEditAttribute", top().name);
        assertEquals("", text("entityValue"));
    }

    @Test
    public void answersTheParentMaskAndAccessItems()
    {
        DataObject attribute = storedAttribute();
        // The helper is called directly rather than from a dialog, with this session set as the
        // current one first.
        CATSession.setCurrentSession(session);
        SECAdminGetAttributeInfo info = new SECAdminGetAttributeInfo();
        assertSame(mask, info.getParentMask(attribute, session.getLogonToken())[0]);
        assertEquals("CREATE=Y, READ=H", acis(info.getAttrACIs(attribute, session.getLogonToken())));
        // A VENTITY that names no stored entity gives an empty mask array rather than an error.
        attribute.setAttrValue("VENTITY", new byte[] { 0 });
        assertEquals(0, info.getParentMask(attribute, session.getLogonToken()).length);
    }

    @Test
    public void okWithoutEntityOrNameKeepsTheDialog()
    {
        assertTrue(run("lcacreate", "SecAttribute"));
        // OK with nothing filled in keeps the create dialog and reports a missing value.
        click("OK");
        assertEquals("POCAttrCreate", top().name);
        assertTrue(messages().toString(), messages().contains("A required value is missing"));

        pickEntity();
        click("Apply");
        assertTrue(messages().toString(), messages().contains("The Name of a SecAttribute is required"));
        type("nameValue", "Weight");
        // Apply stores the attribute but keeps the dialog open, so exactly one attribute exists.
        click("Apply");
        assertEquals("POCAttrCreate", top().name);
        assertEquals(1, server.all("SecAttribute").size());
    }

    @Test
    public void removeWithNoRowSelectedChangesNothing()
    {
        assertTrue(run("lcacreate", "SecAttribute"));
        pickEntity();
        addValues("kg");
        // Removing with no row selected leaves the single row in place.
        click("remAuthBtn");
        assertEquals(1, ((CATTable) widget("authValue")).getKeyModel().getKeyCount());
    }

    @Test
    public void removesTheEleventhValueByItsHexadecimalKeyAndByTheMenu()
    {
        assertTrue(run("lcacreate", "SecAttribute"));
        pickEntity();
        type("nameValue", "Weight");
        addValues("v0", "v1", "v2", "v3", "v4", "v5", "v6", "v7", "v8", "v9", "v10");
        CATTable table = widget("authValue");
        CATComboBox defaults = widget("defaultValue");
        // Row keys are hexadecimal. The eleven values v0..v10 get keys 0 to 9 and then "a", so key
        // "a" is v10.
        table.select("a");
        click("remAuthBtn");
        assertEquals("v9", table.getKeyModel().getCell("9", 0));
        assertEquals(10, table.getKeyModel().getKeyCount());
        assertEquals(10, defaults.getItemCount());
        assertEquals("v9", defaults.getItem(9));
        table.select("0");
        table.pickMenuItem("0", 0, "Remove");
        addValues("v11");
        // After v0 is removed through the menu, the keys are renumbered from 0. v1 now has key 0,
        // and the newly added v11 gets key 9, the tenth row.
        assertEquals("v1", table.getKeyModel().getCell("0", 0));
        assertEquals("v11", table.getKeyModel().getCell("9", 0));
        assertEquals("v1", defaults.getItem(0));
        click("OK");
        // The stored AUTH_VALUES joins the remaining ten values with ", ", in row order.
        assertEquals("v1, v2, v3, v4, v5, v6, v7, v8, v9, v11", server.all("SecAttribute").get(0).getAttrString("AUTH_VALUES"));
    }
}
