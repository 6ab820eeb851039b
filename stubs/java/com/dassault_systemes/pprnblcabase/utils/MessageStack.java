// Stand-in for the portal host's message stack: keeps the session's messages (severity and
// text, in order). A text is the project's catalog value for (resource, key), else the key.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import standin.Registry;

public class MessageStack
{
    public static void pushMessages(ENOVIClientCommand command, CATSession session)
    {
        for (String[] message : command.getMessages())
            session.getMessages().add(message);
    }

    public static void pushMessages(ENOVIClientCommand command, CATSession session, boolean clear)
    {
        pushMessages(command, session);
    }

    public static void push(Message message, CATSession session, boolean clear)
    {
        session.getMessages().add(new String[] { message.getSeverity() >= 4 ? "Error" : "Info", message.getText() });
    }

    public static void pushErrorMessage(String resource, String key, String[] params, CATSession session)
    {
        session.getMessages().add(new String[] { "Error", text(resource, key, params) });
    }

    public static void pushErrorMessage(String resource, String key, CATSession session)
    {
        pushErrorMessage(resource, key, null, session);
    }

    public static void pushErrorMessage(String resource, String key, CATSession session, boolean clear)
    {
        pushErrorMessage(resource, key, null, session);
    }

    public static void pushWarningMessage(String resource, String key, CATSession session, boolean clear)
    {
        session.getMessages().add(new String[] { "Warning", text(resource, key, null) });
    }

    public static String text(String resource, String key, String[] params)
    {
        String text = Registry.catalogValue(resource, key);
        if (text == null)
            text = key;
        if (params != null)
            for (int i = 0; i < params.length; i++)
                text = text.replace("{" + i + "}", String.valueOf(params[i]));
        return text;
    }
}
