/*
 * Runs a search wizard over SecDataGroup objects in single-select mode and hands the chosen object
 * to listeners. The framework reads getSearchTypes and canMultiSelectResults to set up the search,
 * then calls runCommand with the selection. runCommand passes element 0 to setResourceOrg, which
 * posts an LCAHookupNotification tagged "filterSelected" through the session's hookup and then
 * calls unstack. Each step traces its entry and exit under TRACE_NAME and catches its own
 * exceptions, so a failure is logged and not propagated to the caller.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class SECDataGroupSelectController extends SearchWizardController {

    private static final String TRACE_NAME =
        "LCAJSecAdminController.SECDGSelectController";

    /**
     * Action string carried by the notification this controller posts; a listener must compare
     * against exactly this value to receive the selected data group.
     */
    public static final String NOTIF_NAME = "filterSelected";

    /**************************************************************************
     * SECDataGroupSelectController::SECDataGroupSelectController
     *
     **************************************************************************/
    public SECDataGroupSelectController()
    {
        WSTrace trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "SECDGSelectController::SECDGSelectController");
        trace.endMethod();
    }
    
    /**************************************************************************
     * getSearchTypes
     *   Return the type of the objects to search for.
     *
     **************************************************************************/
    protected String[]
    getSearchTypes()
    {
        // A single type name, so the search returns only SecDataGroup objects.
        return new String[]{"SecDataGroup"};
    }
           
    /**************************************************************************
     * canMultiSelectResults
     *   By Default return setup the select method dialog field button,
     *   by default one can select only one object. If you override this method
     *   to return true the this will activate the CATTable multi-select.
     *   Then the array of objects passed to the runCommand method must be used.
     *
     **************************************************************************/
    protected boolean 
    canMultiSelectResults()
    {
        // False keeps the result table single-select, which is why runCommand reads only index 0
        // of the selection.
        return false;
    }

    protected ENOVIDataObject 
    getDataObject(ENOVTypeMask typeMask)
    {
    	// No data object is supplied for any type mask.
    	return null;
    }

    /**************************************************************************
     * runCommand
     *   Pass the first selected object on and close the wizard.
     *
     **************************************************************************/
    public void
    runCommand(ENOVIDataObject[] selectedObjs)
    {
        WSTrace trace = 
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SECDGSelectController::runCommand");
        try{
            
            // An empty selection array throws here; the catch only traces it, so nothing is posted
            // and the wizard is not unstacked.
            ENOVIDataObject obj= selectedObjs[0];
            setResourceOrg(obj);

        }
        catch (Exception exception){
            trace.printError(exception);
        }
        finally {
            trace.endMethod();
        }
    }
    
    
    /**************************************************************************
     * raiseOrgSelectedNotification
     *
     *   Post a notification.
     *
     **************************************************************************/
    public void
    raiseOrgSelectedNotification(ENOVIDataObject obj)
    {
        // With a null object or no session nothing is posted, yet setResourceOrg still goes on to
        // call unstack.
        if(obj !=null && _session!=null){
            CATHookup hookup = CATHookup.getHookup(_session);
            hookup.sendNotification(new LCAHookupNotification(obj, NOTIF_NAME));
        }
    }
  
    
    /**************************************************************************
     * setResourceOrg
     *
     **************************************************************************/
    private void 
    setResourceOrg(ENOVIDataObject resourceGroup)
    {
        WSTrace trace = 
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SECDGSelectController::setResourceProject");
        try{
            raiseOrgSelectedNotification(resourceGroup);
            // Runs only after posting returns normally; if posting throws, the catch traces the
            // error and the wizard stays stacked.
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
