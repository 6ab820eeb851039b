package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

/**
 * Search wizard limited to SecAttribute objects with single selection. On run it posts one
 * notification for the chosen object and then closes the wizard.
 */
public class SECAttrSelectController extends SearchWizardController {

    private static final String TRACE_NAME =
        "SECAttrSelectController::SECAttrSelect";

    public static final String NOTIF_NAME = "attrSelected";

    /**************************************************************************
     * SECAttrSelectController::SECAttrSelectController
     *
     **************************************************************************/
    public SECAttrSelectController()
    {
        WSTrace trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "SECAttrSelectController::SECAttrSelect");
        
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
        // This one-element array limits the search to the SecAttribute type.
        return new String[]{"SecAttribute"};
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
        // Single selection. runCommand reads only the first element of the array it is given.
        return false;
    }

    protected ENOVIDataObject 
    getDataObject(ENOVTypeMask typeMask)
    {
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
                                    "SECAttrSelectController::runCommand");
        try{
            
            // A null or empty array throws here. The catch below only traces it, so nothing is
            // sent and the wizard stays open.
            ENOVIDataObject obj= selectedObjs[0];
            setResourceOrg(obj);

        }
        catch (Exception exception){
            // Exceptions are traced and not rethrown, so the caller always sees a normal return.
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
        // Nothing is sent when the object or the session is null, and no error is raised in that
        // case.
        if(obj !=null && _session!=null){
            CATHookup hookup = CATHookup.getHookup(_session);
            // Listeners must match the action string NOTIF_NAME exactly.
            hookup.sendNotification(new LCAHookupNotification(obj, NOTIF_NAME));

        }
    }
  
    
    /**************************************************************************
     * setResourceOrg
     *
     **************************************************************************/
    private void 
    setResourceOrg(ENOVIDataObject resourceAttribute)
    {
        WSTrace trace = 
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SECAttrSelectController::setAttr");
        try{
            // The notification goes out before unstack, so listeners receive the object while the
            // wizard is still stacked. If sending throws, unstack is skipped and the wizard
            // remains open.
            raiseOrgSelectedNotification(resourceAttribute);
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
