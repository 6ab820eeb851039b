/*
 * Carries a process-selection event with the same "ObjectUpdated" name the context notification
 * uses. Because equals compares runtime classes, a process notification never equals a context
 * notification, even though both share that name.
 */
package com.ds.lcajsecadmin.lcajseccmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;

public class LCASECProcessSelectedNotification	extends LCAPortalUIDHookupNotification
{
    // Methods
    public boolean equals(Object iCompare)	{return iCompare.getClass() ==this.getClass();}
    public int hashCode()	{return getClass().hashCode();}

    // Start lifecycle
    /**
    Constructor
    @param iSession CATSession     The current session
    */
    public LCASECProcessSelectedNotification(CATSession iSession, ENOVIDataObject iNewContext)	{super(iSession, iNewContext, "ObjectUpdated");}
}
