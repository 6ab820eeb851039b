// Stand-in for the portal host's controller base: the session, the dialog box and the document
// the host built it for, and the stack operations its dialogs use.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class LCABaseController
{
    protected CATSession _session;
    protected CATDialog _dialog;
    private CATDocumentManager.Document _document;

    public LCABaseController()
    {
    }

    /** The host's part: hands the controller its session, dialog box and document. */
    public void attach(CATSession session, CATDialog dialog, CATDocumentManager.Document document)
    {
        _session = session;
        _dialog = dialog;
        _document = document;
    }

    public CATDialog getDialog()
    {
        return _dialog;
    }

    public void onCreate(CATDialog dialog, CATNotification notify, Object data)
    {
        if (dialog != null)
        {
            _dialog = dialog;
            _session = dialog.getSession();
        }
    }

    public void init(CATDialog dialog, CATNotification notify, Object data)
    {
    }

    public void onDocumentChanged(CATDialog dialog, CATNotification notify, Object data)
    {
    }

    public ENOVILogonToken getLogonToken()
    {
        return _session.getLogonToken();
    }

    public void stack(String name)
    {
        stack(name, null);
    }

    public void stack(String name, String parms)
    {
        _session.getDocumentManager().stack(name, parms);
    }

    /** Closes this controller's dialog. */
    public void unstack()
    {
        CATDocumentManager manager = _session.getDocumentManager();
        if (_document != null && manager.getDocuments().contains(_document))
            manager.remove(_document);
        else
            manager.unstack();
    }

    /** The session volatile property name when this dialog was stacked with parms naming it. */
    public Object getParameter(String name)
    {
        if (_document == null || _document.parms == null)
            return null;
        for (String parm : _document.parms.split("/"))
        {
            if (parm.split("=", 2)[0].equals(name))
                return _session.getVolatileProperty(name);
        }
        return null;
    }

    public String getObjectUUID()
    {
        return _document == null ? null : _document.objectUUID;
    }

    public void showStatusMessage(boolean ok)
    {
        LCAJDialogUtils.showStatusMessage(_session, ok);
    }

    public void showStatusMessage(String key, boolean ok)
    {
        showStatusMessage("LCAJSecAdmin", key, ok);
    }

    public void showStatusMessage(String resource, String key, boolean ok)
    {
        LCAJDialogUtils.showStatusMessage(_dialog, resource, key, ok);
    }

    /** Pushes an error from the catalog named after this controller's dialog. */
    public void pushErrorMessage(String key)
    {
        MessageStack.pushErrorMessage(_document == null ? "LCAJSecAdmin" : _document.name, key, _session);
    }
}
