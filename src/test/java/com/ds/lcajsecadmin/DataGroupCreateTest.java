/*
 * Drives the data group create dialog: a name, a condition typed into the description field, a
 * syntax check button that reports parse problems as session messages, and the OK, Apply and
 * Cancel buttons. Each test checks what these leave among the open documents and the stored
 * SecDataGroup objects.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import standin.DataObject;
import org.junit.Test;

public class DataGroupCreateTest extends HostFixture
{
    @Test
    public void createsADataGroupAndOpensItsCard()
    {
        assertTrue(run("lcacreate", "SecDataGroup"));
        assertEquals("POCDataGroupCreate", top().name);
        type("name", "Europe");
        // The condition mixes quotes, a decimal, parentheses, OR and NOT LIKE. A clean check adds
        // no message, and the text is stored exactly as typed.
        type("description", "site = 'EU' AND (weight >= 2.5 OR NOT code LIKE 'X%')");
        click("checkSyntaxBtn");
        assertTrue(messages().isEmpty());
        click("OK");

        assertEquals("lcaIDCardOpen", top().name);
        DataObject group = (DataObject) server.find(top().parms);
        assertEquals("Europe", group.getAttrString("name"));
        assertEquals("site = 'EU' AND (weight >= 2.5 OR NOT code LIKE 'X%')", group.getAttrString("description"));
    }

    @Test
    public void anEmptyNameIsRefusedAndTheDialogStays()
    {
        run("lcacreate", "SecDataGroup");
        type("description", "a = 1");
        click("Apply");
        // Apply with no name keeps the dialog, reports the missing name and stores nothing.
        assertEquals("POCDataGroupCreate", top().name);
        assertTrue(messages().toString(), messages().contains("The Name of a SecDataGroup is required"));
        assertTrue(server.all("SecDataGroup").isEmpty());
    }

    @Test
    public void aBadConditionIsReportedWithWhatIsWrong()
    {
        run("lcacreate", "SecDataGroup");
        type("name", "Broken");
        // A comparison with nothing before the closing parenthesis gives a specific message about
        // ')' plus the general invalid-condition message.
        type("description", "(site = 'EU' AND weight >)");
        click("checkSyntaxBtn");
        assertTrue(messages().toString(), messages().contains("')' is not a quoted string or a number"));
        assertTrue(messages().contains("The condition is not valid"));
    }

    @Test
    public void applyKeepsTheDialogAndCancelClosesIt()
    {
        run("lcacreate", "SecDataGroup");
        type("name", "First");
        type("description", "a = 1");
        click("Apply");
        assertEquals("POCDataGroupCreate", top().name);
        assertEquals(1, server.all("SecDataGroup").size());
        click("Cancel");
        // Cancel removes the dialog from the document manager entirely, not just from the top.
        assertFalse(session.getDocumentManager().getDocuments().stream().anyMatch(d -> "POCDataGroupCreate".equals(d.name)));
    }
}
