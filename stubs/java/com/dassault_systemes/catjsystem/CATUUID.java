// Stand-in for the portal host's UUID generator.
package com.dassault_systemes.catjsystem;

import java.util.UUID;

public class CATUUID
{
    private final String _value = UUID.randomUUID().toString().replace("-", "");

    public String toString()
    {
        return _value;
    }
}
