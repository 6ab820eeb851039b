/*
 * Exercises the entity create and edit dialogs and the entity and mask relation helpers. Field
 * initializers store a mask "Sales", an attribute "color" and two data groups, Europe and Asia.
 * createOrder builds an entity through the dialog by choosing each related object with a search
 * wizard, and it is the shared starting point for the edit and relation tests. The test also
 * registers itself on the session hookup, so that heard records what the attribute search
 * announces.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.ds.lcajsecadmin.lcajseccmds.controller.SECAttrSelectController;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminEntityAttributes;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminMaskAttributes;
import standin.DataObject;
import org.junit.Test;

public class EntityTest extends HostFixture
{
    private final DataObject mask = server.create("SecMask", "NAME", "Sales");
    private final DataObject color = server.create("SecAttribute", "NAME", "color");
    private final DataObject europe = server.create("SecDataGroup", "name", "Europe", "description", "site = 'EU'");
    private final DataObject asia = server.create("SecDataGroup", "name", "Asia", "description", "site = 'AS'");

    /**
     * Clicking the button opens a search wizard as the top document; the objects its search
     * matches for the pattern are then chosen.
     */
    private void pick(String button, String pattern)
    {
        click(button);
        SearchWizardController wizard = (SearchWizardController) top().controller;
        wizard.choose(wizard.search(pattern));
    }

    private CATTable filters()
    {
        return widget("filtersValue");
    }

    /** Creates entity Order in mask Sales with attribute color and filters Europe (QUERY) and Asia (TREE). */
    private DataObject createOrder()
    {
        assertTrue(run("lcacreate", "SecEntity"));
        assertEquals("POCEntityCreate", top().name);
        type("nameValue", "Order");
        type("aliasValue", "Orders");
        pick("maskSearchBtn", "Sales");
        pick("attrCreateFromBtn", "color");
        pick("filterQueryBtn", "Europe");
        pick("filterQueryBtn", "Asia");
        // The Tree menu is picked on row 0 without selecting the row, and Europe is still saved as
        // QUERY. Only row 1, which is selected first, is saved as TREE.
        filters().pickMenuItem("0", 0, "Tree");
        filters().select("1");
        filters().pickMenuItem("1", 0, "Tree");
        click("OK");
        assertEquals("lcaIDCardOpen", top().name);
        return (DataObject) server.find(top().parms);
    }

    /** The attribute a listener on the attribute search's notification name heard. */
    private Object heard;

    /**
     * The hookup calls this method by the name "heard" passed to addCallback, so the method must
     * stay public with this signature.
     */
    public void heard(CATDialog dialog, CATNotification notification, Object data)
    {
        heard = ((LCAHookupNotification) notification).getObject();
    }

    @Test
    public void createsAnEntityWithItsAttributesAndFilters()
    {
        // Listens for the notification named by SECAttrSelectController.NOTIF_NAME, so choosing
        // color in the attribute search reaches heard.
        CATHookup.getHookup(session).addCallback(new LCAHookupNotification(null, SECAttrSelectController.NOTIF_NAME), this, "heard", null);
        DataObject order = createOrder();
        assertEquals(color, heard);
        assertEquals("Order", order.getAttrString("NAME"));
        assertEquals("Orders", order.getAttrString("ALIAS_NAME"));
        // VMASK holds the mask's uuid string, and the chosen attribute's VENTITY is set to the new
        // entity's uuid.
        assertEquals(mask.getObjectUUID(), order.getAttrString("VMASK"));
        assertEquals(order.getObjectUUID(), color.getAttrString("VENTITY"));
        // Filters and OPERATIONS are parallel: the entry at each index of OPERATIONS belongs to
        // the filter at the same index.
        assertArrayEquals(new ENOVIDataObject[] { europe, asia }, order.getRelatedObjects("Filters"));
        assertArrayEquals("a filter set to TREE is saved as TREE", new String[] { "QUERY", "TREE" }, (String[]) order.getAttrValue("OPERATIONS"));
    }

    @Test
    public void okWithNoMaskIsRefusedThenApplyAndOkStoreOneEntity()
    {
        run("lcacreate", "SecEntity");
        type("nameValue", "Order");
        click("OK");
        assertEquals("POCEntityCreate", top().name);
        // OK without a mask gives exactly one message and stores no entity.
        assertEquals("[Choose a mask for the entity]", messages().toString());
        assertTrue(server.all("SecEntity").isEmpty());

        pick("maskSearchBtn", "Sales");
        // Apply and the later OK act on one entity: only one is stored, carrying the alias typed
        // after Apply.
        click("Apply");
        type("aliasValue", "Orders");
        click("OK");
        assertEquals(1, server.all("SecEntity").size());
        assertEquals("Orders", server.all("SecEntity").get(0).getAttrString("ALIAS_NAME"));
    }

    @Test
    public void editsAnEntityItsAttributesAndFilters()
    {
        DataObject order = createOrder();
        assertTrue(run("lcaedit", "SecEntity", order.getObjectUUID()));
        assertEquals("POCEntityEdit", top().name);
        assertFalse(widget("nameValue").getEnable());
        assertFalse(widget("maskValue").getEnable());
        assertEquals("Sales", ((CATTextField) widget("maskValue")).getText());
        assertEquals(1, ((CATTable) widget("attrsValue")).getKeyModel().getKeyCount());
        // The TREE choice made in createOrder shows in the first cell of row 1.
        assertEquals("TREE", filters().getKeyModel().getCell("1", 0));

        click("attrCreateBtn");
        assertEquals("POCAttrCreate", top().name);
        // The attribute dialog opened from the entity edit receives the entity through the
        // session's volatile property "workingEntity".
        assertEquals(order, session.getVolatileProperty("workingEntity"));
        click("Cancel");
        ((CATTable) widget("attrsValue")).select(color.getObjectUUID());
        // Removing the attribute from the entity deletes it from the server, as the assertNull
        // below shows.
        click("attrRemoveBtn");
        filters().select("0");
        // Removing Europe's row keeps OPERATIONS aligned with Filters: only Asia and its TREE
        // remain.
        click("filterRemoveBtn");
        type("aliasValue", "Sales orders");
        click("OK");

        assertEquals(order, server.find(top().parms));
        assertNull(server.find(color.getObjectUUID()));
        assertEquals("Sales orders", order.getAttrString("ALIAS_NAME"));
        assertArrayEquals(new ENOVIDataObject[] { asia }, order.getRelatedObjects("Filters"));
        assertArrayEquals(new String[] { "TREE" }, (String[]) order.getAttrValue("OPERATIONS"));
    }

    @Test
    public void theRelationsAnswerFromTheStoredData()
    {
        DataObject order = createOrder();
        DataObject context = server.create("RscContext", "role", "Seller", "organization", "Acme", "project", "Car");
        // The context is linked to the mask only through its stored relation, and getContextList
        // returns it from there.
        mask.setRelatedObjects("Contexts", context);
        assertArrayEquals(new ENOVIDataObject[] { color }, new SECAdminEntityAttributes().getAttributeObjects(order, session.getLogonToken()));
        assertArrayEquals(new ENOVIDataObject[] { europe, asia }, new SECAdminEntityAttributes().getEntityFilters(order, session.getLogonToken()));
        assertArrayEquals(new ENOVIDataObject[] { order }, new SECAdminMaskAttributes().getEntityObjects(mask, session.getLogonToken()));
        assertArrayEquals(new ENOVIDataObject[] { context }, new SECAdminMaskAttributes().getContextList(mask, session.getLogonToken()));
    }
}
