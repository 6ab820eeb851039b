// Stand-in for the portal host's object identifier.
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID
{
    private final String _uid;

    public PortalUID(String uid)
    {
        _uid = uid;
    }

    public String toString()
    {
        return _uid;
    }
}
