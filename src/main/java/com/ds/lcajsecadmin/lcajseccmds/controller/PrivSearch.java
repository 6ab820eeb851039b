/*
 * Dialog controller with no behaviour beyond its base class; the two-argument constructor ignores
 * its arguments.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;

public class PrivSearch extends LCABaseDialogController {

    public PrivSearch() {
        super();
    }

    public PrivSearch(CATDialog dialog, String name) {
        
    }

}
