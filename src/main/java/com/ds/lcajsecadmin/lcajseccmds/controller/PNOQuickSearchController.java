/*
 * Drives a quick-search bar. On creation it fills the source combo with a single adapter and asks
 * for the "ENOVIA" adapter to be initialized through callbacks named by string; on success those
 * callbacks load the searchable types into the type combo and enable the buttons. The search,
 * regular-search and create handlers resolve the selected type key into an environment, mapping
 * "SecAdmin" to "JSecAdmin", and an internal type name through the ENOVIA criteria model, then
 * stack a "PPRAccess" command or a results page. The field _adapter is shared and rewritten by
 * most handlers, so its value reflects whichever handler ran last. Home-page parameters left in
 * the session are consumed when the document changes.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.PPRNBbase.exception.CATPPRAccessError;
import com.dassault_systemes.PPRNBbase.exception.CATPPRCtrlError;
import com.dassault_systemes.PPRNBbase.exception.CATPPRWidgetError;
import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringIF;
import com.dassault_systemes.PPRNBbase.interfaces.implementation.PPRNLSString;
import com.dassault_systemes.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.utils.EncodeDecodeString;
import com.dassault_systemes.PPRNBregistry.adapter.AdapterServices;
import com.dassault_systemes.PPRNBregistry.services.query.PPRQueryServices;
import com.dassault_systemes.PPRNBregistry.services.register.WSRegisterManager;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATUUID;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRAdapter;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRNLSStringIFTranslator;

import java.util.Hashtable;

public class PNOQuickSearchController extends LCABaseController
{
    public PNOQuickSearchController()
    {
        super();
    }


    /**
     * Both buttons start disabled and are enabled only by onAfterInitAdaptersOK once types load.
     * If the adapter lookup returns null, _adapter becomes null and the bar stays disabled.
     */
    public void onCreate(CATDialog dialog, CATNotification notify, Object data)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onCreate");
        try {
            super.onCreate(dialog, notify, data);

            _bttnCreate.setEnable(false);
            _bttnSearch.setEnable(false);
            // Checked by default, but the onTypeSelected call below resets both its state and its
            // enablement from the criteria model.
            _cbCaseSensitive.setState(true);
         
                        PPRAdapter adapter = PPRAdapter.getAdapter(_session, "LCAPNOAdmin");
                        if (adapter != null) {
                            _adapter = adapter.getName();
                            // The source combo holds exactly one internal name, which setSelection
                            // then selects.
                            _comboSource.setItemList(new String[] { "LCAPNOAdmin" });
                            PPRNLSStringIF[] comboSourcesIF = new PPRNLSStringIF[] { new PPRNLSString(_adapter, adapter.getLabel(_session)) };
                            _comboSource.setItemTranslator(new PPRNLSStringIFTranslator(comboSourcesIF));

                            // select the source and get the list of available types
                            _comboSource.setSelection(_adapter);                                
                            // onSourceSelected replaces _adapter with the combo selection and
                            // starts adapter initialization, which is why _adapter is reassigned
                            // right after this call.
                            onSourceSelected(dialog, notify, data);
                            _adapter = "LCAPNOAdmin";
                            // Runs with whatever the type combo currently selects, which on
                            // creation may be nothing. A failure inside isCreateEnabled just
                            // leaves Create disabled.
                            onTypeSelected(dialog, notify, data);
                        }
                        else {
                            _adapter = null; // The Quick Search is disabled if no adapters at all
                            trc.println("Null adapter list");
                        }
                    
                

        } finally {
            trc.endMethod();
        }
    }

    /**
     * Home-page parameters are acted on only when the session carries them. callDialogCommand
     * removes them, so a later document change does not stack the same command again.
     */
    public void onDocumentChanged(CATDialog dialog, CATNotification notify, Object data)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onDocumentChanged");
        try {
            super.onDocumentChanged(dialog, notify, data);

            
            Object dialogParms = _session.getProperty("Command.Home.Parms");
            if (null != dialogParms) callDialogCommand();
        } finally {
            trc.endMethod();
        }

    }

    /**
     * Two fixed type keys open their own displays whatever the text, and empty text falls back to
     * the full search form. Otherwise the criteria object is stored in the session under
     * "Criteria" plus a fresh UUID, and only the encoded UUID travels in the document parameters
     * to the results page.
     */
    public void onQuickSearch(CATDialog dialog, CATNotification notify, Object data)
    {


        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onQuickSearch");
        try {
            String comboSelection = _comboType.getSelection();
            if (comboSelection != null) {
                String searchString = _tfValue.getText();
                //  Display the Locations
                if (comboSelection.equals("SYAMultiSite/Locations")) {
                    stack("locationDisplay");
                    return;
                }
                else if (comboSelection.equals("SYAMultiSite/ReplicationPackages")) {
                    stack("repPackageDisplay");
                    return;


                }
                else if ((searchString == null) || (searchString.trim().length() == 0)) {
                    onRegularSearch(dialog, notify, data);
                    return;
                }

                // build the criteria from the combo selection and perform the search
                AdapterServices as = new AdapterServices();
                _adapter = "ENOVIA";
                // If adapter initialization fails, nothing is stacked and the handler returns
                // without a message.
                if (as.checkAndInitAdapters(_dialog, new String[] { _adapter }, null, null)) {
                    PPRCriteriaModelIF model = PPRQueryServices.getCriteriaModel(_session, _adapter);
                    String[] env_type = model.getQuickSearchEnvironmentAndType(_session, comboSelection);
                    // The environment is the text before the first "/": "SecAdmin/X" gives
                    // "SecAdmin", which is renamed to "JSecAdmin" below. A key with no "/" makes
                    // substring throw, and the catch below only prints it.
                    String environment = comboSelection.substring(0, comboSelection.indexOf("/"));
                    if (environment.equalsIgnoreCase("SecAdmin")) {
                        environment = "JSecAdmin";
                    }
                    String type = env_type[1]; // Internal type name
                    PPRCriteria criteria = new PPRCriteria(1);
                    criteria.setAdapter(_adapter);
                    criteria.setEnvironment(environment);
                    criteria.setTypeName(type);
                    criteria.setSearchString(searchString);
                    // When the checkbox exists, its current state goes into the criteria;
                    // otherwise the criteria keeps its own default.
                    if (_cbCaseSensitive != null) {
                        criteria.setCaseSensitive(_cbCaseSensitive.getState());
                    }
                    String criteriaUuid = new CATUUID().toString();
                    _session.setProperty("Criteria" + criteriaUuid, criteria);
                    stack("PPRAccessSearchResults", "CriteriaUUID=" + EncodeDecodeString.encode(criteriaUuid));
                }
            }
            else {
                trc.println("No type specified for the quick search.");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            trc.endMethod();
        }
    }

    /**
     * Stacks the "PPRAccess" create form only when the register reports a "Create" widget for this
     * environment and type. For "SecAdmin/X" with internal type T, the parameters read
     * "Adapter=ENOVIA/Environment=JSecAdmin/Type=T/SelectedWidget=Create".
     */
    public void onQuickCreate(CATDialog dialog, CATNotification notify, Object data)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onQuickCreate");
        try {
            String comboSelection = _comboType.getSelection();
            if (comboSelection != null) {
            	_adapter = "ENOVIA";
                PPRCriteriaModelIF model = PPRQueryServices.getCriteriaModel(_session, _adapter);
                String[] env_type = model.getQuickSearchEnvironmentAndType(_session, comboSelection);
                String environment = comboSelection.substring(0, comboSelection.indexOf("/"));
                if (environment.equalsIgnoreCase("SecAdmin")) {
                    environment = "JSecAdmin";
                }
                String type = env_type[1]; // Internal type name
                WSRegisterManager ResourceRegister = WSRegisterManager.getRegisterManager(_session);
                // The keys of the returned table are widget names; only the presence of "Create"
                // matters here.
                Hashtable htWidgetList = ResourceRegister.getSupportedAccessWidgetsWithCommand(_session, _adapter, environment, type);
                if (htWidgetList.get("Create") != null) {
                    String command = "PPRAccess";

                    String documentParms = "Adapter=" + _adapter + "/Environment=" + environment + "/Type=" + type
                            + "/SelectedWidget=Create";

                    // Push the new command onto the stack passing along the document parms
                    CATDocumentManager.getDocumentManager(dialog).stack(command, documentParms);
                }
                else {
                    trc.println("No create command for the specified type " + type);
                }
            }
            else {
                trc.println("No type specified for the quick search.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            trc.endMethod();
        }
    }

    /**
     * Unlike the search and create handlers, this takes the environment from the first element
     * returned by the criteria model rather than from the combo prefix, and it preselects no
     * widget.
     */
    public void onRegularSearch(CATDialog dialog, CATNotification notify, Object data)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onRegularSearch");
        try {
            String comboSelection = _comboType.getSelection();
            _adapter = "ENOVIA";
            if (comboSelection != null) {
                PPRCriteriaModelIF model = PPRQueryServices.getCriteriaModel(_session, _adapter);
                String[] env_type = model.getQuickSearchEnvironmentAndType(_session, comboSelection);
                String type = env_type[1];
                String environment = env_type[0];
                if (environment.equalsIgnoreCase("SecAdmin")) {
                    environment = "JSecAdmin";
                }
                String command = "PPRAccess";
                String documentParms = "Adapter=" + _adapter + "/Environment=" + environment + "/Type="
                        + env_type[1];
                CATDocumentManager.getDocumentManager(dialog).stack(command, documentParms);
            }
            else {
                trc.println("No type specified for the quick search.");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            trc.endMethod();
        }
    }

    /**
     * Initializes the "ENOVIA" adapter whichever source is selected; the selection only decides
     * whether initialization runs at all. The callback names are passed as strings, so they must
     * stay in step with the public methods of the same names.
     */
    public void onSourceSelected(CATDialog dialog, CATNotification notify, Object data)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onSourceSelected");
        try {
            _adapter = _comboSource.getSelection(); // selected adapter (internal)
            trc.println("Selecting adapter " + _adapter);

            if (_adapter != null) {

                AdapterServices adapterServices = new AdapterServices();
                adapterServices.checkAndInitAdapters(_comboSource, new String[] { "ENOVIA", }, this,
                    "onAfterInitAdaptersOK", // Callback if OK
                    "onAfterInitAdaptersKO"); // Callback if KO
            }
            else {
                trc.println("No adapter specified for the quick search.");
            }
        } finally {
            trc.endMethod();
        }
    }

    /**
     * Refreshes the checkbox and the Create button each time the type changes, since both depend
     * on the selected type.
     */
    public void onTypeSelected(CATDialog dialog, CATNotification notify, Object data)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onTypeSelected");
    	displayCaseSensitivity();
        _bttnCreate.setEnable(isCreateEnabled());
        trc.endMethod();
    }

    /**
     * This is the success callback of adapter initialization. It reads the type list from the
     * adapter named by _adapter, not from "ENOVIA", so _adapter must name a known adapter when
     * this runs.
     */
    public void onAfterInitAdaptersOK(String[] adaptersRequested)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onAfterInitAdaptersOK");
        try {

            String[][] list = null;
        
           
                   // Get a list of environments and types for the selected adapter.
                   list = PPRAdapter.getAdapter(_session, _adapter).getQuickSearchList(_session);


            // The two rows of the list are paired up by index into named entries; the combo stores
            // the internal names and shows them through the translator.
            PPRNLSStringArrayIF typesArray = new PPRNLSStringArray(list[0], list[1], false);
            if (typesArray.getNameCount() > 0) {
                _comboType.setEnable(true);
                _comboType.setItemList(typesArray.getInternalNames());
                _comboType.setItemTranslator(new PPRNLSStringIFTranslator(typesArray));
                _bttnSearch.setEnable(true);
                _bttnCreate.setEnable(isCreateEnabled());
            }
            else {
                // An empty type list leaves nothing to search or create, so the combo and both
                // buttons are disabled.
                _comboType.setItemList(new String[] {});
                _comboType.setEnable(false);
                _bttnCreate.setEnable(false);
                _bttnSearch.setEnable(false);
            }
        } finally {
            trc.endMethod();
        }

    }

    /**
     * Both flags start false. If the model lacks the case-sensitivity interface or any lookup
     * throws, the checkbox ends unchecked and disabled. With no type selected, the type stays null
     * alongside the null environment for the "EZQUERY" queries.
     */
    private void displayCaseSensitivity() {
        boolean caseSensitiveAvailable = false;
        boolean caseSensitive = false;
        try {
            PPRCriteriaModelIF model = PPRQueryServices.getCriteriaModel(_comboSource.getSession(),"ENOVIA");
            if (model != null && model instanceof PPRCriteriaModelCaseSensitiveIF) {
                PPRCriteriaModelCaseSensitiveIF cModel = (PPRCriteriaModelCaseSensitiveIF) model;

                String environment = null; //any environment
                String type = null;
                String comboSelection = _comboType.getSelection();
                if (comboSelection != null) {
                    String[] env_type = model.getQuickSearchEnvironmentAndType(_session,comboSelection);
                    type = env_type[1]; //internal type name
                }
                caseSensitiveAvailable = cModel.supportsCaseSensitivitySetting(_comboSource.getSession(),environment,type,"EZQUERY");
                caseSensitive =  cModel.isCaseSensitive(_comboSource.getSession(),environment,type,"EZQUERY");
            }
        }
        catch (CATPPRAccessError e) {
            System.err.println("QuickSearchController.displayCaseSensitivity "+e.getMessage());
        }
        catch (Exception e) {
            System.err.println("QuickSearchController.displayCaseSensitivity"+e.getMessage());
        }
        // This runs after the try, so the checkbox is updated even when the lookup failed.
        if (_cbCaseSensitive != null) {
            _cbCaseSensitive.setState(caseSensitive);
            _cbCaseSensitive.setEnable(caseSensitiveAvailable);
        }
    }

    /**
     * This is the failure callback. It clears and disables the type combo and both buttons, then
     * shows an error box only when an error is given, with the first requested adapter as its
     * first parameter.
     */
    public void onAfterInitAdaptersKO(String[] adaptersRequested, CATPPRCtrlError error)
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onAfterInitAdaptersKO");
        _comboType.setItemList(new String[] {});
        _comboType.setEnable(false);
        _bttnCreate.setEnable(false);
        _bttnSearch.setEnable(false);
        if (error != null) {
            CATPPRWidgetError widgetError = new CATPPRWidgetError(error, "QuickSearch", "check_error");
            if (adaptersRequested != null && adaptersRequested.length > 0) {
                widgetError.setParameter(1, adaptersRequested[0]);
            }
            CATDocumentManager.getDocumentManager(_comboSource)
                .errorBox(widgetError, "QuickSearch", 2);
        }
        trc.endMethod();
    }

    public void callDialogCommand()
    {
        final WSTrace trc = WSTraceMgr.startMethod(TRACE_NAME, "EnoviaHomeController::callDialogCommand");
        try {
            // Removing rather than reading the property consumes it, so each stored table stacks
            // its command at most once.
            Hashtable parms = (Hashtable) _session.removeProperty("Command.Home.Parms");

            if (null != parms) {
                // "Command" and "ApplName" are taken out so that only the remaining entries become
                // document parameters of the stacked command.
                String command = (String) parms.remove("Command");
                parms.remove("ApplName");
                String documentParms = LCAJDialogUtils.pushDocumentParms(_session, parms, false);
                trc.println("Stacking the " + command + " command, document=" + documentParms);
                stack(command, documentParms);
            }
        } finally {
            trc.endMethod();
        }
    }
    
    /**
     * Asks the register whether a "Create" widget exists for the ENOVIA adapter, the "PNO"
     * environment and the selected internal type. Any exception yields false.
     */
    private boolean isCreateEnabled()
    {
        boolean isCreateEnabled = false;
        try {
            PPRCriteriaModelIF model = PPRQueryServices.getCriteriaModel(_session, "ENOVIA");
            String[] env_type = model.getQuickSearchEnvironmentAndType(_session, _comboType.getSelection());
            WSRegisterManager ResourceRegister = WSRegisterManager.getRegisterManager(_session);
            isCreateEnabled = ResourceRegister.isWidgetSupported(_session, "Create", "ENOVIA", "PNO", env_type[1]);
        } catch (Exception e) {  }
        
        return isCreateEnabled;
    }    
    
    private static final String TRACE_NAME = "lcajpeople.lcajpnocmds.PNOQuickSearchBarController";

    public CATButton _bttnCreate;

    public CATButton _bttnSearch;

    /**
     * This combo holds one fixed entry, and its session is also used for the case-sensitivity
     * queries.
     */
    public CATComboBox _comboSource;

    /**
     * Holds quick-search type keys of the form environment/type, which the search and create
     * handlers split at the first "/".
     */
    public CATComboBox _comboType;

    public CATCheckBox _cbCaseSensitive;

    public CATTextField _tfValue;

    /**
     * Name of the current adapter. onCreate and onSourceSelected set it, the search and create
     * handlers set it to "ENOVIA", and onAfterInitAdaptersOK reads it to fetch the type list.
     */
    public String _adapter;

    
}
