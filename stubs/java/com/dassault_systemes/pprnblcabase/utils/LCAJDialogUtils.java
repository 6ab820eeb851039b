// Stand-in for the portal host's dialog utilities: object look-up by UUID, the logon token and
// the status line.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import standin.Server;

import java.util.Hashtable;
import java.util.Map;

public class LCAJDialogUtils
{
    public static ENOVIDataObject getDataObject(CATSession session, String uuid)
    {
        return Server.of(session.getLogonToken()).find(uuid);
    }

    public static ENOVIDataObject getDataObject(CATSession session, byte[] uuid)
    {
        return uuid == null ? null : getDataObject(session, bytesToHexString(uuid));
    }

    public static String bytesToHexString(byte[] bytes)
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes)
            hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }

    public static ENOVILogonToken getLogonToken(CATSession session)
    {
        return session.getLogonToken();
    }

    public static void showStatusMessage(CATSession session, boolean ok)
    {
        session.setStatus(MessageStack.text("LCAJSecAdmin", ok ? "Status.OK" : "Status.Failed", null));
    }

    public static void showStatusMessage(CATDialog dialog, String resource, String key, boolean ok)
    {
        dialog.getSession().setStatus(MessageStack.text(resource, key, null));
    }

    /** Joins the parms as Name=Value pieces separated by '/', as document parms are written. */
    public static String pushDocumentParms(CATSession session, Hashtable parms, boolean encode)
    {
        StringBuilder text = new StringBuilder();
        for (Object o : parms.entrySet())
        {
            Map.Entry e = (Map.Entry) o;
            if (text.length() > 0)
                text.append('/');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        return text.toString();
    }
}
