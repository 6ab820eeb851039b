// Stand-in for the application base's update command: tells listeners the selection changed.
package com.ds.lcajappbase.lcajappcmds.command;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public abstract class MultiObjectUpdateCommand extends LCABaseCommand
{
    public void raiseObjectUpdatedNotifications(CATSession session)
    {
        String[] uuids = getUUIDs(session);
        if (uuids != null)
            for (String uuid : uuids)
                CATHookup.getHookup(session).sendNotification(new LCAHookupNotification(uuid, "ObjectUpdated"));
    }
}
