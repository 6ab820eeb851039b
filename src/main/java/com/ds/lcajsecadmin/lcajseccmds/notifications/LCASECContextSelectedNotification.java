/*
 * Carries a context-selection event: the constructor hands the session, the newly selected context
 * object and the event name "ObjectUpdated" to the superclass, while equality depends only on the
 * runtime class.
 */
package com.ds.lcajsecadmin.lcajseccmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;

/**
 * Notification triggered when a context is selected
 */
public class LCASECContextSelectedNotification extends LCAPortalUIDHookupNotification {

    public LCASECContextSelectedNotification(CATSession iSession, ENOVIDataObject iNewContext) {
        super(iSession, iNewContext, "ObjectUpdated");
    }

    /**
     * Any two instances compare equal, whatever session or context they carry.
     */
    public boolean equals(Object iCompare) {
        return iCompare.getClass() == this.getClass();
    }

    public int hashCode() {
        return getClass().hashCode();
    }

}
