/*
 * Runs a search wizard over SecMask objects in single-select mode and hands the picked mask to
 * listeners. The framework configures the search through getSearchTypes and canMultiSelectResults,
 * then calls runCommand with the selection. runCommand sends element 0 to setResourceOrg, which
 * writes a fixed line to standard error, posts an LCAHookupNotification tagged "onMaskSelected"
 * via the session's hookup, and unstacks the wizard. Each method traces entry and exit under
 * TRACE_NAME and catches exceptions itself, so failures end up in the trace and are not rethrown.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class SECMaskSelectController extends SearchWizardController {

    private static final String TRACE_NAME =
        "LCAJSecController.SECMaskSelectController";

    /**
     * Action string on the posted notification; listeners match on this exact value to receive the
     * selected mask.
     */
    public static final String NOTIF_NAME = "onMaskSelected";

    /**************************************************************************
     * SECMaskSelectController::SECMaskSelectController
     *
     **************************************************************************/
    public SECMaskSelectController()
    {
        WSTrace trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "SECMaskSelectController::SECMaskSelect");
        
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
        // Restricts results to the SecMask type.
        return new String[]{"SecMask"};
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
        // False keeps selection to a single row, matching runCommand's use of index 0 alone.
        return false;
    }

    protected ENOVIDataObject 
    getDataObject(ENOVTypeMask typeMask)
    {
    	// Returns no data object for any type mask.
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
                                    "SECMaskSelectController::runCommand");
        try{
            
            // An empty array throws at this index; the catch traces it and the method returns
            // without posting or unstacking.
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
        // A null object or null session skips posting silently, while setResourceOrg continues to
        // unstack afterwards.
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
    setResourceOrg(ENOVIDataObject resourceMask)
    {
        WSTrace trace = 
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SECMaskSelectController::setResourceProject");
        try{
        	// Writes the same fixed text to standard error on every call, before posting.
        	System.err.println("Our mask is found");
        	
            raiseOrgSelectedNotification(resourceMask);
            // Executes only if posting returned normally; a thrown exception is traced and the
            // wizard is not removed.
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
