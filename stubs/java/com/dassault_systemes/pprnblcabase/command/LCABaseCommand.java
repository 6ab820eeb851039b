// Stand-in for the portal host's command base: the parms and selection the host hands in, and
// the stack and status operations commands use.
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Hashtable;

public abstract class LCABaseCommand
{
    protected Hashtable<String, Object> _parms = new Hashtable<>();
    private String[] _uuids;

    /** The host's part: hands in the selected objects. */
    public void setUUIDs(String[] uuids)
    {
        _uuids = uuids;
        _parms.put("UUIDs", uuids == null ? new String[0] : uuids);
    }

    public String[] getUUIDs(CATSession session)
    {
        return _uuids == null ? null : _uuids.clone();
    }

    public abstract void execute(CATSession session);

    public ENOVILogonToken getLogonToken(CATSession session)
    {
        return session.getLogonToken();
    }

    public void stackEntityDialog(CATSession session, String name, String parms, boolean transaction)
    {
        session.getDocumentManager().stack(name, parms);
    }

    public void stackObjectDialog(CATSession session, String name, String uuid, String parms, boolean transaction)
    {
        session.getDocumentManager().stack(name, parms, uuid);
    }

    public void showStatusMessage(CATSession session, boolean ok)
    {
        LCAJDialogUtils.showStatusMessage(session, ok);
    }
}
