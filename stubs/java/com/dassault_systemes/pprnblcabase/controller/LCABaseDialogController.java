// Stand-in for the portal host's dialog controller base.
package com.dassault_systemes.pprnblcabase.controller;

public class LCABaseDialogController extends LCABaseController
{
    public LCABaseDialogController()
    {
    }
}
