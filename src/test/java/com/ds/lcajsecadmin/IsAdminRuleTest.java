/*
 * Checks IsAdminRule.isAdmin and the answer it caches in the logon token's settings under
 * "IsAdmin". The admin session is allowed, and TRUE is cached. A "guest" logon is refused by the
 * portal before any document opens, and FALSE is cached. A TRUE placed in the settings beforehand
 * makes isAdmin answer true for the guest.
 */
package com.ds.lcajsecadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjsystem.CATSession;
import com.ds.lcajsecadmin.lcajseccmds.rules.IsAdminRule;
import org.junit.Test;

public class IsAdminRuleTest extends HostFixture
{
    @Test
    public void anAdministratorIsAllowedAndTheAnswerIsCached()
    {
        assertTrue(IsAdminRule.isAdmin(session.getLogonToken()));
        assertEquals(Boolean.TRUE, session.getLogonToken().getSettings().getSettingsValue("IsAdmin"));
    }

    @Test
    public void anotherUserIsRefusedAndCannotRunTheCommand()
    {
        CATSession other = server.logon("guest");
        assertFalse(standin.Portal.run(other, "lcacreate", "SecDataGroup"));
        // A refused user gets no document at all.
        assertNull(other.getDocumentManager().getTop());
        assertEquals(Boolean.FALSE, other.getLogonToken().getSettings().getSettingsValue("IsAdmin"));
    }

    @Test
    public void theCachedAnswerIsUsedWithoutAskingTheServer()
    {
        CATSession other = server.logon("guest");
        // The preset cached value decides the answer for guest.
        other.getLogonToken().getSettings().setSettingsValue("IsAdmin", Boolean.TRUE);
        assertTrue(IsAdminRule.isAdmin(other.getLogonToken()));
    }
}
