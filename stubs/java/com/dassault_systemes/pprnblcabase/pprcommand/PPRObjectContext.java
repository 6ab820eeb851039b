// Stand-in for the portal host's handlers context.
package com.dassault_systemes.pprnblcabase.pprcommand;

public class PPRObjectContext
{
}
