/*
 * Carries an entity-selection event under the name "EntityFound", passing the session and the
 * selected entity to the superclass; equals and hashCode depend only on the runtime class, so all
 * instances compare equal.
 */
package com.ds.lcajsecadmin.lcajseccmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;

/**
 * Notification triggered when an entity is selected
 */
public class LCASECEntitySelectedNotification extends LCAPortalUIDHookupNotification {

    public LCASECEntitySelectedNotification(CATSession iSession, ENOVIDataObject iNewEntity) {
	super(iSession, iNewEntity, "EntityFound");
    }

    public boolean equals(Object iCompare) {
	return iCompare.getClass() == this.getClass();
    }

    public int hashCode() {
	return getClass().hashCode();
    }
}
