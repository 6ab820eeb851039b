// Stand-in for the portal registry's list of actions of a menu.
package com.dassault_systemes.PPRNBregistry.action.type;

public class ActionList
{
}
