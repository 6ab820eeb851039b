/*
 * Runs a search wizard over SecEntity objects in single-select mode and reports the chosen entity
 * to listeners. The framework configures the search through getSearchTypes and
 * canMultiSelectResults, then calls runCommand with the selected objects. runCommand forwards
 * element 0 to setResourceOrg, which posts an LCAHookupNotification tagged "onEntitySelected" on
 * the session's hookup and then unstacks the wizard. Every method that can fail wraps its work in
 * a trace and catches exceptions locally, so errors are logged and the caller sees a normal
 * return.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class SECEntitySelectController extends SearchWizardController {

    private static final String TRACE_NAME =
        "LCASECSearchController.SECEntitySelectController";


    /**
     * Action string set on the posted notification; a listener has to match it exactly to pick up
     * the selected entity.
     */
    public static final String NOTIF_NAME = "onEntitySelected";

    /**************************************************************************
     * SECEntitySelectController::SECEntitySelectController
     *
     **************************************************************************/
    public SECEntitySelectController()
    {
        WSTrace trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "SECEntitySelectController::PNOOrgSelectController");
        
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
        // Limits the search to the SecEntity type only.
        return new String[]{"SecEntity"};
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
        // False means the user can pick at most one row, so only the first array element is ever
        // used.
        return false;
    }

    protected ENOVIDataObject 
    getDataObject(ENOVTypeMask typeMask)
    {
    	// Supplies no data object, whatever the type mask.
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
                                    "SECEntitySelectController::runCommand");
        try{
            
            // If the array is empty this line throws, the exception is traced below, and neither
            // the notification nor unstack happens.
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
        // Both the object and the session must be non-null; otherwise the method returns without
        // posting, and the caller still unstacks.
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
    setResourceOrg(ENOVIDataObject resourceEntity)
    {
        WSTrace trace = 
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SECEntitySelectController::setResourceProject");
        try{
            raiseOrgSelectedNotification(resourceEntity);
            // Reached only when posting did not throw; a failure while posting leaves the wizard
            // in place and is just traced.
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
