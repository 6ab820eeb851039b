/*
 * Base class for the dialog tests: each test instance gets its own server and a session logged on
 * as "admin". The helpers act on whatever document is on top of the session's document manager.
 * After a click opens or closes a dialog, later widget, click and type calls therefore address the
 * new top. messages keeps only the text part of each session message, in order.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATSession;
import standin.Portal;
import standin.Server;

import java.util.ArrayList;
import java.util.List;

/** A stand-in server with administrator "admin" logged on, and the user's part of the host. */
public abstract class HostFixture
{
    /**
     * Superclass field initializers run before those of subclasses, so subclasses can use server
     * and session in their own field initializers.
     */
    protected final Server server = new Server("admin");
    protected final CATSession session = server.logon("admin");

    protected boolean run(String action, String type, String... uuids)
    {
        return Portal.run(session, action, type, uuids);
    }

    protected CATDocumentManager.Document top()
    {
        return session.getDocumentManager().getTop();
    }

    /**
     * The caller's target type decides T. A widget of another type fails with a ClassCastException
     * where the result is used.
     */
    @SuppressWarnings("unchecked")
    protected <T extends CATDialog> T widget(String name)
    {
        return (T) top().dialog.find(name);
    }

    protected void click(String name)
    {
        widget(name).activate();
    }

    protected void type(String name, String text)
    {
        ((CATTextField) widget(name)).setText(text);
    }

    /** The texts of the session's messages, in order. */
    protected List<String> messages()
    {
        List<String> texts = new ArrayList<>();
        // Each message is a string array, and only the element at index 1 is kept as its text.
        for (String[] message : session.getMessages())
            texts.add(message[1]);
        return texts;
    }
}
