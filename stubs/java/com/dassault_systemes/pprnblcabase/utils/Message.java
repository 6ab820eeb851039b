// Stand-in for the portal host's message: a text and a severity (0 information, 4 error).
package com.dassault_systemes.pprnblcabase.utils;

public class Message
{
    private final String _text;
    private final int _severity;

    public Message(String text, int severity)
    {
        _text = text;
        _severity = severity;
    }

    public String getText() { return _text; }
    public int getSeverity() { return _severity; }
}
