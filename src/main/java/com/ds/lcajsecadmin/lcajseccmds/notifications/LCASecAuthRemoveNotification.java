package com.ds.lcajsecadmin.lcajseccmds.notifications;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAPortalUIDHookupNotification;

/**
Notification triggered when an authorization is removed
*/
public class LCASecAuthRemoveNotification	extends LCAPortalUIDHookupNotification
{
    // Methods
    /**
    @return String returns the command message
    */
    public String getCommand(){return "remove";}

    // Other methods
    public boolean equals(Object iCompare)	{return iCompare.getClass() ==this.getClass();}
    /**
     * Hash is by class only, matching equals; two removals on different objects are treated as the
     * same notification.
     */
    public int hashCode()	{return getClass().hashCode();}

    // Start lifecycle
    /**Constructor*/
    public LCASecAuthRemoveNotification(CATSession iSession, ENOVIDataObject iNewContext)	{super(iSession, iNewContext, "AuthRemove");}
}
