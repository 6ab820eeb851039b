/*
 * Runs a search wizard over SecProcess objects that allows several rows to be chosen at once. When
 * the user confirms, runCommand wraps the whole selection array in a single LCAHookupNotification
 * with action "SECProcessSelection", posts it on the session's hookup, and unstacks the wizard.
 * Errors inside runCommand are traced and swallowed.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

/**
 * 
 * ProcessSelectController extends of the SearchWizardController class to manage
 * the sending of the notification with the selected processes.
 */

public class SECProcessSelectController extends SearchWizardController {
    
    
    private static final String TRACE_NAME =
        "LCAJSECController.SECProcessSelectController";

    /**
     * Action string listeners must match exactly to receive the selected processes.
     */
    public static final String NOTIF_ACTION = "SECProcessSelection";

    /**************************************************************************
     * SECProcessSelectController::SECProcessSelectController
     *
     **************************************************************************/
    public 
    SECProcessSelectController()
    {
        WSTrace trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "LCAJSECController::SECProcessSelectController");
        
        trace.endMethod();
    }
    
    /**************************************************************************
     * getSearchTypes
     *   Return the Type of the objects to research.
     *
     **************************************************************************/
    protected String[]
    getSearchTypes()
    {
        // The search is limited to the SecProcess type.
        return new String[]{"SecProcess"};
    }
    
    /**************************************************************************
     * canMultiSelectResults
     *   Return true to allow multi select in the search results.
     *
     **************************************************************************/
    protected boolean
    canMultiSelectResults()
    {
        // True enables multi-select, so selectedObjs may hold more than one process.
        return true;
    }

    /**************************************************************************
     * runCommand
     *   Send Notification.
     *   Unstack
     *
     **************************************************************************/
    public void
    runCommand(ENOVIDataObject[] selectedObjs)
    {
        WSTrace trace = 
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SECProcessSelectController::runCommand");
       
        try{
            // The full array goes into one notification, not one per object, so a listener
            // receives every selected process at once.
            LCAHookupNotification notification = new LCAHookupNotification (selectedObjs, NOTIF_ACTION);
            CATHookup.getHookup(_session).sendNotification(notification);            
            // Follows the send; if building or sending the notification throws, the catch traces
            // it and the wizard stays stacked.
            unstack();
        }
        catch (Exception exception){
            trace.printError(exception);
        }
        finally {
            trace.endMethod();
        }
    }




  
}
