/*
 * Runs a dialog that creates security privileges: a grantee (person, context, organization,
 * project or role), a process or process group, and an optional data group are picked through
 * searches into the fields privObj, privProc and privDataGroup, and each pick is echoed into a
 * three-column summary table. Several processes can also be queued in processV from a separate
 * process selection dialog, whose "SECProcessSelection" notification reaches onProcSelected
 * through the hookup that buildUI registers. On OK, createMany calls createInstance once per
 * queued process, or createInstance runs once; each call first asks SEC_GetProcDGReqCmd whether
 * the process needs a data group, then runs SEC_PrivilegeCreateCmd. The handlers share state:
 * tableType records which search last filled the result table and so how a selection is read,
 * objColumn picks the summary column the next value goes to, and _cmd holds the last command,
 * whose result callers read after createInstance returns.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajappbase.lcajpnoservices.VpmRscManager;

import java.util.Vector;

/**
 * Search handlers fill _resultTable, onObjectSelected moves the picked row into the selection
 * fields and the summary table, and onOK or onApply turns those fields into a privilege.
 */
public class PrivilegeCreate extends LCABaseDialogController {

    /** Dialog box */
    public CATDialogBox _dialogbox;

    /** Main frame */
    public CATFrame _mainFrame;

    /** Grid Frame */
    public CATWebPartFrame _privBorder;

    /** Grid Frame */
    public CATWebPartFrame _searchBorder;

    /** Grid Frame */
    public CATWebPartFrame _objBorder;

    /** Attributes frame */
    public CATFrame _attrFrame;

    /** Table frame */
    public CATFrame _tableFrame;

    /**
     * Grantee search controls; buildDropDown fills _objType so index 0 is a "Select Grantee"
     * prompt and 1 to 5 are Person, Context, Organization, Project and Role, the order objSearch
     * and onObjectSelected rely on.
     */
    public CATFrame _objFrame;
    public CATComboBox _objType;
    public CATTextField _objName;
    public CATButton _ObjSearchButton;

    /**
     * Process search controls; index 0 of _processItem is Process and index 1 is Process Group,
     * the order procSearch and procTypeSelected switch on.
     */
    public CATComboBox _processItem;
    public CATTextField _processName;
    public CATButton _procSearchButton;
    /**
     * Enabled only while Process is chosen (see procTypeSelected); it opens the process selection
     * dialog whose result fills processV.
     */
    public CATButton _multiprocSearchButton;
    public CATButton _objRemoveButton;

    /**
     * Data group controls, made visible by ifDGRequired only when a process group is chosen or the
     * chosen process needs a data group.
     */
    public CATLabel _dgLabel;
    public CATTextField _dgName;
    public CATButton _dgSearchButton;

    /**
     * Shows the last search's results; its model is _controllerTableModel for data-object searches
     * and _simpleResultModel for a context search.
     */
    public CATTable _resultTable;

    /**
     * Summary table with columns Grantee, Process and Data Group, keyed by hex row index.
     */
    public CATTable _objTable;

    /**
     * Process or process group given to the create command; createMany overwrites it with each
     * queued process in turn.
     */
    public ENOVIDataObject privProc;
    /**
     * Grantee given to the create command; it is optional there.
     */
    public ENOVIDataObject privObj;
    /**
     * Data group given to the create command when the process needs one.
     */
    public ENOVIDataObject privDataGroup;



    private static final String TRACE_NAME = "SecCreateController::PrivilegeCreate";

    // Private member variables
    private static String _noun;

    // Client command
    protected ENOVIClientCommand _cmd;

    /** The attribute view. */
    protected AttributesView _attrView;

    /**
     * Label of the search type that filled _resultTable, compared with combo items and
     * objTitles[2] to decide how a selection is read.
     */
    public String tableType;

    /**
     * Contexts found by the last context search; builtFromContexts turns them into rows.
     */
    public Context[] contexts;

    /**
     * Declared here and not read by the methods shown.
     */
    public SimpleDataObject[] privObjects;

    /**
     * Set only by objSearch, where it serves as a null test before the table is built from the
     * query.
     */
    public ENOVIDataObject[] results = null;

    public ENOVDataPPRTableModel _controllerTableModel;

    /**
     * Model of the summary table, replaced by a new one on every rebuild.
     */
    public SimpleKeyTableModel _simpleTableModel;

    /**
     * Model of context search results; its columns 0, 1 and 2 hold role, organization and project,
     * the order onObjectSelected reads them back in.
     */
    public SimpleKeyTableModel _simpleResultModel;

    /**
     * Column of objectValues (0 grantee, 1 process, 2 data group) the next populateTable call
     * writes; it must stay within 0 to 2.
     */
    int objColumn;

    /**
     * Column titles set by buildDropDown; objTitles[2] doubles as the tableType marker for a data
     * group search.
     */
    private String[] objTitles = new String[3];
    /**
     * Current text of each summary column; populateTable and the process handlers build rows from
     * it.
     */
    private String[] objectValues = { "", "", "" };

    /**
     * Processes queued from the process selection dialog, in summary table row order; created
     * lazily by populateTable or onProcSelected.
     */
    private Vector processV = null;

    /**
     * Reset to an empty vector by createMany and not filled by the methods shown.
     */
    private Vector privV = null;

    // Update notification hookup that indicates when we need to notify observers of Process changes
    protected LCAHookupNotification _updateNotif;

    /**
     * While true, the next process checked in onProcSelected fixes DGreq; every later queued
     * process must then have the same data group need. It returns to true when the queue becomes
     * empty.
     */
    private boolean DGreqFirst = true;
    private boolean DGreq = false;

    /**
     * Only traces; widgets and tables are set up in onCreate.
     */
    public PrivilegeCreate() {
        // Add in tracing for the Constructor
        WSTrace classTrace = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::PrivilegeCreateController");
        classTrace.endMethod();

    }

    protected ENOVTypeMask getDataMask() {
        // Asks for read access on the data handled by this controller.
        return ENOVTypeMask.READ_MASK;
    }

    public String createCommandName() {
        // Looks up the create command of the web type named by _noun, so it depends on onCreate
        // having set _noun first.
        String commandName = ENOVWebType.getWebType(_noun).getCreateCommand();
        return commandName;
    }

    // Creates one privilege per selected process
    public boolean createMany() {
        // Creates one privilege per queued process by setting privProc and calling createInstance,
        // stopping at the first failure, so rc is the result of the last attempt. Example: three
        // queued processes where the second fails gives one privilege, the third untried and
        // false. Any Throwable is traced and also yields false.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
        boolean rc = false;
        
        try {
            // processV must be non-null here; onOK calls this only when it holds at least one
            // process.
            int count = processV.size();

            privV = new Vector();

            for (int i = 0; i < count; i++) {

                // After the loop privProc is left at the last process attempted.
                privProc = (ENOVIDataObject)processV.get(i);

                rc = createInstance();

                if (!rc) {
                    break;
                }

                // Valid because createInstance leaves the executed create command in _cmd.
                ENOVIDataObject objectResult = _cmd.getObjectResult("object");
                String resultName = "";

                if (objectResult != null) {
                    resultName = objectResult.getObjectName();
                }

                // Resource text with "Created" as fallback; one "Created <name>" message is
                // stacked per privilege made.
                String stringValue = JdgResourceManager.getStringValue(_session, "JSecAdmin", "Created", "Created");
                MessageStack.push(new Message(stringValue + " " + resultName, 0), _session, false);
            }
        } catch (Throwable err) {
            // A failure is traced and returned as a failed create
            WSTraceMgr.printError(err);
            // The loop is abandoned, so processes after the failing one are not attempted.
            rc = false;
        } finally {
            // End tracing for this method
            trace.endMethod();
        }

        return rc;
    }

    // Creates the privilege for the selected process
    public boolean createInstance() {

        // Create a trace object
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");

        // Returns the boolean of the create command, or false without executing it when a required
        // data group or the process is missing; in those cases a warning is stacked and _cmd holds
        // the unexecuted create command.
        try {
            boolean dataGroupReq = false;


            // With no process the check is skipped and dataGroupReq stays false; the process check
            // further down then rejects the call.
            if(privProc != null){

            // Check whether the process requires a data group
            _cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd", getLogonToken());

            _cmd.setParameter("iProc", privProc);

            // The check command's execute result is used as the answer: true means the process
            // needs a data group.
            dataGroupReq = _cmd.execute();

            }

            // Create command for SEC_PrivilegeCreateCmd
            _cmd = ENOVCommandFactory.createClientCommand("SEC_PrivilegeCreateCmd", getLogonToken());

            // A data group is only passed when required; one picked for a process that needs none
            // is left out.
            if (dataGroupReq) {
                if (privDataGroup == null) {
                    // Stack up a warning message
                    MessageStack.pushWarningMessage("LCAJSecAdmin","noDG",_session, true);
                    return false;
                } else {
                    _cmd.setParameter("privDG", privDataGroup);
                }
            }

            // The grantee is optional; the command runs with or without it.
            if(privObj != null){
                System.err.println("We have a priv obj");
                _cmd.setParameter("privObj", privObj);
            } else {
                System.err.println("We do not have a priv obj");
            }

            // The process is checked after the data group, so a missing data group is reported
            // first.
            if (privProc != null) {
                _cmd.setParameter("privProc", privProc);
            } else {
                // Stack up a warning message
                MessageStack.pushWarningMessage("LCAJSecAdmin","noprocess",_session, true);
                return false;
            }

            // Execute the command
            boolean rc = _cmd.execute();

            // Push messages to MessageStack
            MessageStack.pushMessages(_cmd,_session, false);

            // Return rc
            return rc;

        } finally {
            // End tracing for this method
            trace.endMethod();
        }
    }

    // Registers the process selection callback
    protected void buildUI() {

        // Removing the previous callback before adding a new one keeps a single registration,
        // since this runs again from populateTable, procSearch, dgSearch, onRemoveSelected and
        // onCreate; otherwise one notification would call onProcSelected several times.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
        try {
            // Clean up existing handlers
            if (_updateNotif != null) {

                CATHookup.getHookup(_session).removeCallback(_updateNotif, this,
                        "onProcSelected", null);

            }

            // Hook up to process selection notifications
            _updateNotif = new LCAHookupNotification(null, "SECProcessSelection");

            CATHookup.getHookup(_session).addCallback(_updateNotif, this,
                    "onProcSelected", null);
        }finally{
        trace.endMethod();
        }

    }

    /**
     * Creates the privilege or privileges and reports the outcome; on success with at most one
     * process queued it also opens the new privilege's ID card.
     */
    public void onOK(CATDialog dialog, CATNotification notification,
            Object object) throws ENOVWebException {

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onOK");
        
        try {

            boolean rc = false;

            // Set command to null
            _cmd = null;

            // Processes chosen in the process selection give one privilege each
            if (processV != null && processV.size() > 0) {
                // Every chosen process, even a single one, gets its own privilege, all sharing the
                // same grantee and data group.
                rc = createMany();
            } else {
                rc = createInstance();
            }

            if (rc) {

                // _cmd is the create command of the last createInstance call, so with several
                // queued processes this is the last privilege made.
                ENOVIDataObject objectResult = _cmd.getObjectResult("object");

                String boundType = "VSecPrivilege";


                // The card opens only when zero or one process was queued; with two or more (for
                // example three) only the success message is shown.
                if (objectResult != null && (processV == null || processV.size() < 2 ) ) {

                    // Remove previous value
                    unstack();

                    objectResult.getObjectType();

                    V5XtendedDataObject toStack = null;

                    // Create a V5XtendedDataObject which will be the stacked resource
                    toStack = V5XtendedDataObject.createFrom(objectResult,
                                    ENOVTypeFactory.getTypeEngine(getLogonToken()).getType(boundType, ENOVTypeMask.CREATE_MASK).getWebTypeName(),
                                    ENOVTypeMask.READ_MASK, getLogonToken());

                    // Opens the ID card page for the new privilege by UUID.
                    stack("lcaIDCardOpen", toStack.getObjectUUID());

                    showStatusMessage("LCAJSecAdmin", "Message.CreateSuccess", true);

                } else {

                    showStatusMessage("LCAJSecAdmin", "Message.CreateSuccess", true);
                }

            } else {
                // Failure details were already pushed to the message stack by createInstance or
                // createMany.
                showStatusMessage("LCAJSecAdmin", "Message.CreateFailed", false);
            }

        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    /**
     * Creates a single privilege from the current privProc, privObj and privDataGroup, ignoring
     * any queued processes; a success with no "object" result is only traced, and nothing is shown
     * to the user here.
     */
    public void onApply(CATDialog dialog, CATNotification notification,
            Object object) {

        // Create a trace object
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onApply");
        
        try {

            boolean rc = false;

            // Set command to null
            _cmd = null;

            // Create an instance
            rc = createInstance();

            // Look at the return code
            if (!rc) {

                // Nothing on a failure

            }

            else {

                // Determine if a result exists from the command
                ENOVIDataObject boundResult = _cmd.getObjectResult("object");

                if (rc && boundResult == null) {

                    // No results from the command, trace an error
                    trace.printError("No results from create command");

                } else {

                }

            }

        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    /**
     * Only traces; no document change handling is done.
     */
    public void onDocumentChanged(CATDialog dialog, CATNotification notification,
            Object object) {

        // Create a trace object
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onDocumentChanged");
        
        
        try {
        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    /**
     * Only traces; no handling when a document is created.
     */
    public void onDocumentCreate(CATDialog dialog, CATNotification notification,
            Object object) {

        // Create a trace object
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onDocumentCreate");
        
        try {
        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    /**
     * Only removes the last stacked page; selections and queued processes are left as they are.
     */
    public void onCancel(CATDialog dialog, CATNotification notification,
            Object object) {


        // Create a trace object
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
         
        try {

            // Remove last value
            unstack();

        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    // Updates the privilege table with the given value in the current column
    public void populateTable(String objValue) {

        // Writes objValue into column objColumn and rebuilds the summary table. With no queued
        // process there is one row taken from objectValues; otherwise one row per queued process
        // whose process column is "Proc:<name>", so objectValues[1] is not shown. Example: grantee
        // "Person:X" with queued P1 and P2 gives rows {Person:X, Proc:P1, ""} and {Person:X,
        // Proc:P2, ""}.
        if (processV == null) {
            processV = new Vector();
        }

        // objColumn must be 0, 1 or 2, or the array index fails.
        objectValues[objColumn] = objValue;

        int currentsize = processV.size();
        
        ENOVIDataObject[] currentprocs = new ENOVIDataObject[currentsize];

        processV.copyInto(currentprocs);

        SimpleDataObject[] simpleobjects = null;

        if (currentsize==0){
            simpleobjects=new SimpleDataObject[1];
            simpleobjects[0] = new SimpleDataObject(new String[] { objectValues[0], objectValues[1], objectValues[2] });
        }else {
            simpleobjects = new SimpleDataObject[currentsize];
        
            for (int i=0;i<currentsize;i++){
                String procName = "Proc:" + currentprocs[i].getObjectName();

                simpleobjects[i] = new SimpleDataObject(new String[] { objectValues[0], procName, objectValues[2] });
            }
        }

        // The table is given a height of at least one row, matching the single row built when
        // nothing is queued.
        if (currentsize < 1) {
            currentsize = 1;
        }

        _simpleTableModel = new SimpleKeyTableModel(this, objTitles);

        _simpleTableModel.setData(simpleobjects);

        _objTable.setKeyModel(_simpleTableModel);
        _objTable.setVisibility(true);
        _objTable.setSelectionMode(1);
        _objTable.setMultipleSelection(false);

        _objBorder.setBorder(true);
        _objBorder.setVisibility(true);
        _objRemoveButton.setVisibility(true);

        // Height is set in rows, one per queued process.
        _objTable.setHeight(currentsize);

        // Update hookup
        buildUI();

    }

    // This method add items to comboboxes in UI
    public void buildDropDown() {

        // Fills the grantee and process combos and the column titles from resources with English
        // fallbacks. Item order sets the indexes used by objSearch, procSearch and
        // onObjectSelected, and onCreate calls this before building the summary table, which needs
        // objTitles.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
        
        String rscResource = "POCPrivilegeCreate";

        // Add Drop downs

        // Grantee drop down
        _objType.addItem(JdgResourceManager.getStringValue(_session, rscResource, "SelectGrantee", "Select Grantee"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, rscResource, "RscPerson", "Person"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, rscResource, "RscContext", "Context"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, rscResource, "RscOrg", "Organization"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, rscResource, "RscProj", "Project"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, rscResource, "RscRole", "Role"));

        // Process type drop down
        _processItem.addItem(JdgResourceManager.getStringValue(_session, rscResource, "SecProc","Process"));
        _processItem.addItem(JdgResourceManager.getStringValue(_session, rscResource, "SecProcGroup", "Process Group"));

        // These titles head the summary table; objTitles[2] is also the marker dgSearch puts in
        // tableType.
        objTitles[0] = JdgResourceManager.getStringValue(_session, rscResource, "Grantee", "Grantee");
        objTitles[1] = JdgResourceManager.getStringValue(_session, rscResource, "SecProcess", "Process");
        objTitles[2] = JdgResourceManager.getStringValue(_session, rscResource, "SecDataGroup", "Data Group");

        trace.endMethod();
    }

    // Takes the selection from the search result table into the privilege table
    public void onObjectSelected(CATDialog dialog, CATNotification notification,
            Object object) {

        // Reads the first selected row of _resultTable according to tableType, sets the matching
        // selection field, builds the display text and writes it to the summary table via
        // populateTable. Only the first selected key is used.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onSelected");

        String fullData = null;

        // get the selected keys from table
        String[] selected = _resultTable.getSelectedKeys();

        // _objType item 2 is Context; context results live in _simpleResultModel, not in
        // _controllerTableModel, so they are handled in the else branch.
        if (!tableType.equals(_objType.getItem(2))) {
            System.err.println("Table type is: " + tableType);

            // get display value of selected obj
            fullData = _controllerTableModel.getCell(selected[0], 0);

            // prefix the value according to the grantee type
            objColumn = 0;
             // The display text gets a prefix by grantee type: items 1, 5, 4 and 3 give "Person:",
             // "Role:", "Proj:" and "Org:".
             if (tableType.equals(_objType.getItem(1))) {
                 fullData = "Person:" + fullData;
             }

             if (tableType.equals(_objType.getItem(5))) {
                 fullData = "Role:" + fullData;
             }

             if (tableType.equals(_objType.getItem(4))) {
                 fullData = "Proj:" + fullData;
             }

             if (tableType.equals(_objType.getItem(3))) {
                 fullData = "Org:" + fullData;
             }

            // privObj is taken only when tableType matches none of the three column titles and is
            // not the process group item.
            if (!tableType.equals(objTitles[0]) && !tableType.equals(objTitles[1]) && !tableType.equals(objTitles[2]) && !tableType.equals(_processItem.getItem(1))) {

                // get selected data object from Grantee table and set as selected priv obj
                privObj = _controllerTableModel.getDataObject(selected[0]);
            }

            // A process selection also triggers the data group check, which writes column 2, so
            // objColumn is set to 1 only afterwards.
            if (tableType.equals(_processItem.getItem(0))) // process
            {

                // get selected data object from proc table and set as priv obj
                privProc = _controllerTableModel.getDataObject(selected[0]);

                ifDGRequired(dialog,notification,object);

                objColumn = 1;
                // Text is the first cell joined with cells 1 and 2 by colons, such as "name:a:b".
                fullData = fullData + ":" +_controllerTableModel.getCell(selected[0], 1) + ":" +_controllerTableModel.getCell(selected[0], 2);

            }

            // A process group is stored in privProc like a process and shown as "ProcGrp:<name>".
            if (tableType.equals(_processItem.getItem(1))) // Process grp
            {

                privProc = _controllerTableModel.getDataObject(selected[0]);

                ifDGRequired(dialog,notification,object);

                objColumn = 1;
                fullData = "ProcGrp:"+ fullData;

            }

            // Data group search: the value goes to column 2 and is the group's object name,
            // replacing the cell text read above.
            if (tableType.equals(objTitles[2])) {
                objColumn = 2;
                privDataGroup = _controllerTableModel.getDataObject(selected[0]);
                fullData = privDataGroup.getObjectName();
            }
        }

        // Context table
        else {
            // Resolves the selected role, organization and project (columns 0, 1 and 2) to a
            // context object through PNO_GetContextUUID.
            if (selected != null) {

                // Getting the client command associated
                _cmd = ENOVCommandFactory.createClientCommand("PNO_GetContextUUID", getLogonToken());

                // set context data
                _cmd.setParameter("project", _simpleResultModel.getCell(selected[0], 2));
                _cmd.setParameter("role", _simpleResultModel.getCell(selected[0], 0));
                _cmd.setParameter("organization", _simpleResultModel.getCell(selected[0], 1));

                // Execute the command
                boolean rc = _cmd.execute();

                if (rc) {
                    // Returning the result
                    privObj = _cmd.getObjectResult("object");

                    // Shown as "Ctx:role.organization.project", the same dotted form objSearch
                    // parses.
                    fullData = _simpleResultModel.getCell(selected[0], 0) + "." + _simpleResultModel.getCell(selected[0], 1) + "." + _simpleResultModel.getCell(selected[0], 2);

                    objColumn = 0;

                    fullData = "Ctx:" + fullData;

                } else {
                    // On failure privObj keeps its earlier value and only the grantee column shows
                    // the message.
                    objColumn = 0;
                    fullData = "Non existant context";
                }

            }
        }

        // In the context branch with no selection fullData is still null here.
        populateTable(fullData);

        trace.endMethod();

    }

    // Shows the data group search controls when the selected process requires a data group
    public void ifDGRequired(CATDialog dialog, CATNotification notification,
            Object object) {

        // A process group always shows the data group controls with a blank data group cell. For a
        // process, SEC_GetProcDGReqCmd decides: false writes "None Required" and hides the
        // controls, true writes a blank and shows them. Either way objColumn is left at 2 and _cmd
        // is replaced by the check command.
        if (tableType.equals(_processItem.getItem(1))) // Process grp
        {
            objColumn = 2;
            populateTable(" ");
            _dgLabel.setVisibility(true);
            _dgName.setVisibility(true);
            _dgSearchButton.setVisibility(true);

        }
        else {

            _cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd", getLogonToken());

            _cmd.setParameter("iProc", privProc);

            boolean rc = _cmd.execute();

            if (!rc) {
                objColumn = 2;
                populateTable("None Required");
                _dgLabel.setVisibility(false);
                _dgName.setVisibility(false);
                _dgSearchButton.setVisibility(false);

            } else {
                objColumn = 2;
                populateTable(" ");
                _dgLabel.setVisibility(true);
                _dgName.setVisibility(true);
                _dgSearchButton.setVisibility(true);

            }

        }


    }

    public void buildTable(String objType, ENOVIDataObject[] searchResults) {


        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::buildTable");

        // Builds a data-object model from an array of results for the given type and shows it as a
        // single-selection table.
        _controllerTableModel = new ENOVDataPPRTableModel(_resultTable, objType, searchResults, getLogonToken());

        _resultTable.setKeyModel(_controllerTableModel);
        _resultTable.setVisibility(true);
        _resultTable.setSelectionMode(1);
        _resultTable.setMultipleSelection(false);

        trace.endMethod();
    }

    public void buildBigTable(String objType, ENOVIQuery query) {


        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::buildTable");

        // Same table setup as buildTable, but the model is given the query itself instead of an
        // array.
        _controllerTableModel = new ENOVDataPPRTableModel(_resultTable, objType, query);

        _resultTable.setKeyModel(_controllerTableModel);
        _resultTable.setVisibility(true);
        _resultTable.setSelectionMode(1);
        _resultTable.setMultipleSelection(false);

        trace.endMethod();

    }

    // checks the table type drop down and queries based on the text in grantee search box
    public void objSearch(CATDialog dialog, CATNotification notification,
            Object object) {

        // Runs the grantee search for the chosen _objType item; index 0 (the prompt) shows
        // "noTypeSelected" and returns. Context searches go to VpmRscManager and fill
        // _simpleResultModel; every other type queries its bound type by V_id and fills
        // _controllerTableModel.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
         
        
        try {
            // tableType is set before the search so onObjectSelected later reads rows for this
            // type.
            tableType = _objType.getSelection();

            _resultTable.setSelection(null);

            String searchValue = _objName.getText();

            int selectItem = _objType.getSelectionIndex();

            String boundType = null;

            switch (selectItem) {
                case 1:
                    boundType = "RscPerson";
                    break;
                case 2:
                    boundType = "RscContext";
                    break;
                case 3:
                    boundType = "RscOrg";
                    break;
                case 4:
                    boundType = "RscProject";
                    break;
                case 5:
                    boundType = "RscRole";
                    break;
                default:
                    showStatusMessage("LCAJSecAdmin", "noTypeSelected", false);
                    return;
            }

            _searchBorder.setVisibility(true);

            // Index 2 is Context; the other types use the query engine.
            if (selectItem != 2){

            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());
            query.initialize(boundType);
            query.setCaseSensitive(true);
            // The search text is upper-cased and matched case-sensitively against V_id.
            query.addCriteria("V_id", searchValue.toUpperCase());

            results = query.getQueryResults();


            // The array is only tested for null; the table is built from the query itself.
            if (results != null) {

                     buildBigTable(boundType, query);


            }
        } else {

                // Search text is split as role.organization.project


                int firstDotInd = searchValue.indexOf(".");

                // Parsing examples: "r.o.p" gives role "r", organization "o", project "p";
                // "Admin.Proj" (one dot) gives role "Admin", project "Proj"; "Admin" gives role
                // only; "x.abc" (single dot at index 1) gives role "abc".
                int lastDotInd = searchValue.lastIndexOf(".");

                String orgTemp = "";
                String projTemp = "";

                String roleTemp = "";

                // Parts not found stay empty strings when passed to getContexts.
                if (firstDotInd != -1) {

                    // Two distinct dots: role before the first, organization between, project
                    // after the last.
                    if (lastDotInd != firstDotInd && lastDotInd< searchValue.length()) {

                        orgTemp = searchValue.substring(firstDotInd + 1, lastDotInd);

                        projTemp = searchValue.substring(lastDotInd + 1);

                        roleTemp = searchValue.substring(0,firstDotInd);
                    }

                    else {

                        // Reached only with a single dot, so lastDotInd equals firstDotInd here.
                        if (firstDotInd == 1)
                        {

                            if (lastDotInd != 1){

                            orgTemp = searchValue.substring(firstDotInd + 1, lastDotInd);
                            }

                            else
                            {
                                 roleTemp = searchValue.substring(firstDotInd + 1);
                            }

                        }
                        else
                        {

                            // A single dot elsewhere reads the text as role.project with no
                            // organization.
                            roleTemp = searchValue.substring(0, firstDotInd);

                            if (firstDotInd != searchValue.length()) {
                                projTemp = searchValue.substring(firstDotInd + 1);
                            }
                        }
                    }
                }
                else { // if no dot present

                    roleTemp = searchValue.toString();
                }

                // Arguments go in project, organization, role order, the reverse of the typed
                // text.
                contexts = VpmRscManager.getContexts(projTemp, orgTemp, roleTemp, getLogonToken());

                // Null when no contexts were returned, in which case the result table is left
                // unchanged.
                SimpleDataObject[] contextValues = builtFromContexts();

                // if query returns some results
                if (contextValues != null) {

                    String[] contextTitles = new String[3];

                    contextTitles[0] = JdgResourceManager.getStringValue(_session,"LCAJSecAdmin","RscRole", "Role");
                    contextTitles[1] = JdgResourceManager.getStringValue(_session, "LCAJSecAdmin","RscOrg", "Organization");
                    contextTitles[2] = JdgResourceManager.getStringValue(_session,"LCAJSecAdmin", "RscProject", "Project");

                     // Column order role, organization, project matches what onObjectSelected
                     // sends to PNO_GetContextUUID.
                     _simpleResultModel = new SimpleKeyTableModel(this, contextTitles, contextValues);

                    _resultTable.setKeyModel(_simpleResultModel);
                    _resultTable.setVisibility(true);
                    _resultTable.setSelectionMode(1);
                    _resultTable.setMultipleSelection(false);

                }

            }



        }

        catch (ENOVWebException e) {
            WSTraceMgr.printError(e);
        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    // Enables the multiprocess search only for the process type
    public void procTypeSelected(CATDialog dialog, CATNotification
            notification, Object object) {

                // Index 0 (Process) enables the multi-process search and index 1 (Process Group)
                // disables it; any other index leaves it unchanged.
                int selectItem = _processItem.getSelectionIndex();

                switch (selectItem) {
                    case 0:
                        // Enables multiprocess search
                        _multiprocSearchButton.setEnable(true);
                        break;
                    case 1:
                        _multiprocSearchButton.setEnable(false);
                        // disables multiprocess search
                    break;
                    default:
                        break;
                }
    }

    // checks the process type drop down and queries based on the text in process search box
    public void procSearch(CATDialog dialog, CATNotification notification,
            Object object) {

        // Searches processes by their "func" attribute or process groups by "name",
        // case-insensitively, and shows the results. objColumn is preset to 1 so a later write
        // goes to the process column.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");

        
        try {
            // tableType becomes the combo label, which onObjectSelected compares with _processItem
            // items.
            tableType = _processItem.getSelection();

            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());

            ENOVIDataObject[] results = null;

            String searchValue = _processName.getText();

            int selectItem = _processItem.getSelectionIndex();

            String boundType = null;

            switch (selectItem) {
                case 0:
                    boundType = "SecProcess";
                    break;
                case 1:
                    boundType = "SecProcessGroup";
                    break;
                default:
                    // Unlike objSearch this message is shown without a resource name.
                    showStatusMessage("noTypeSelected",false);
                    return;
            }

            query.initialize(boundType);
            query.setCaseSensitive(false);

            if (boundType.equalsIgnoreCase("SecProcess")) {
                query.addCriteria("func", searchValue);
            } else {
                query.addCriteria("name", searchValue);
            }

            results = query.getQueryResults();

            // visibility
            _searchBorder.setVisibility(true);

            // if query returns some results
            if (results != null) {

                 buildBigTable(boundType,query);

                 objColumn = 1;
                 buildUI();

            }

        }

        catch (ENOVWebException e) {
            WSTraceMgr.printError(e);
        } finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    /**
     * Opens the process selection page; its choice comes back as a "SECProcessSelection"
     * notification handled by onProcSelected.
     */
    public void multiprocSearch(CATDialog dialog, CATNotification notification,
            Object object) {

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
        
        try {

            stack("POCProcessSelect");

        } finally {
            // End tracing for this method
            trace.endMethod();
        }
    }

    public void onProcSelected(CATDialog dialog, CATNotification notification,
            Object object) {

                // The notification object must be an array of data objects; only the first
                // element's type is tested.
                if (processV == null) {
                    processV = new Vector();
                }

                int currentsize;

                ENOVIDataObject[] currentprocs;

                LCAHookupNotification note = (LCAHookupNotification) notification;

                ENOVIDataObject[] proc = (ENOVIDataObject[]) note.getObject();

                // If the first object is not a SecProcess the whole batch is ignored.
                if (!proc[0].getWebType().isA("SecProcess")) { // Do Nothing
                } else {
                    // Build up proc table

                    // Adding multiple processes to V
                    currentsize = processV.size();
                    // Sized for the queued processes plus the new batch.
                    currentprocs = new ENOVIDataObject[currentsize+ proc.length];

                    for(ENOVIDataObject p : proc)
                    {
                        // Determine if selected process requires a data group
                        ENOVIClientCommand checkCmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd", getLogonToken());

                        checkCmd.setParameter("iProc", p);

                        boolean curResult = checkCmd.execute();

                        // The first process ever checked fixes DGreq for the whole queue.
                        if (DGreqFirst) {
                            DGreq = curResult;
                            DGreqFirst = false;
                        }

                        // if not matching - warn user and return
                        else if (DGreq != curResult) {
                            MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.ProcessDGReqNoMatch",_session);
                            LCAJDialogUtils.showStatusMessage(_dialog,"LCAJSecAdmin","Msg.BadProcess",false);

                        // With an empty queue the flag is reset so the next batch starts fresh.
                        // Example: empty queue, batch [A needs a group, B does not]: A sets DGreq
                        // true, B mismatches, nothing is added and DGreqFirst returns to true.
                        if(processV.size() == 0){
                                DGreqFirst = true;
                            }

                            return;
                        }

                    }


                    int copyindex;

                    // Copies the existing queue first, then appends the batch, so rows follow
                    // processV order.
                    for(copyindex = 0; copyindex<currentsize;copyindex++)
                    {
                        currentprocs[copyindex] = (ENOVIDataObject) processV.elementAt(copyindex);
                    }


                    for(int addProcIndex=0; addProcIndex<proc.length;addProcIndex++)
                    {
                        currentprocs[copyindex++] = proc[addProcIndex];
                        processV.add(proc[addProcIndex]);
                    }

                    currentsize = processV.size();
                    SimpleDataObject[] simpleobjects = null;

                    simpleobjects = new SimpleDataObject[currentsize];

                    // Rows repeat the current grantee and data group texts beside each process
                    // name.
                    for (int i=0;i<currentsize;i++){
                        String procName = "Proc:" + currentprocs[i].getObjectName();

                         simpleobjects[i] = new SimpleDataObject(new String[] { objectValues[0], procName, objectValues[2] });
                    }

                    _simpleTableModel = new SimpleKeyTableModel(this, objTitles,simpleobjects);

                    _objTable.setKeyModel(_simpleTableModel);
                    _objTable.setVisibility(true);
                    _objTable.setSelectionMode(1);
                    _objTable.setMultipleSelection(false);

                    _objBorder.setBorder(true);
                    _objBorder.setVisibility(true);
                    _objRemoveButton.setVisibility(true);


                    // One row per queued process; the remove button becomes visible.
                    _objTable.setHeight(currentsize);
                }

    }

    public void onRemoveSelected(CATDialog dialog, CATNotification notification,
            Object object) {

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
        
        try {

            // get the selected keys from table
            String[] selected = _objTable.getSelectedKeys();

            // Nothing selected stacks an error and shows a status message.
            if (selected == null) {
                // Stack up an error message and show a status message
                MessageStack.pushErrorMessage("LCAJSecAdmin","Msg.noSelection",_session);
                LCAJDialogUtils.showStatusMessage(_dialog,"LCAJSecAdmin","Msg.noSelection",false);
                return;
            }

            // Keys are hex row indexes from SimpleKeyTableModel.getKeys, so "a" is row 10, which
            // is also its position in processV.
            int procToRemove = Integer.parseInt(selected[0],16);


            // The single row shown while no process is queued holds no process of processV, so
            // there is nothing to remove.
            if (procToRemove >= processV.size()) {
                return;
            }

            // Removing shifts later processes down one place, and the rebuild below renumbers the
            // keys to match.
            processV.removeElementAt(procToRemove);

            int currentsize = processV.size();

            ENOVIDataObject[] currentprocs = new ENOVIDataObject[currentsize];

            processV.copyInto(currentprocs);

            _objTable.setKeyModel(_simpleTableModel);

            SimpleDataObject[] simpleobjects = new SimpleDataObject[currentsize];

            // An empty queue lets the next batch set the data group requirement anew.
            if (currentsize == 0) {
                    DGreqFirst = true;
            }

            for (int i = 0; i < currentsize; i++) {
            String procName = "Proc:" + currentprocs[i].getObjectName();

            simpleobjects[i] = new SimpleDataObject(new String[] { objectValues[0], procName, objectValues[2] });

        }

        // With the last process removed the table gets zero rows and a height of zero.
        _simpleTableModel = new SimpleKeyTableModel(this, objTitles,simpleobjects);

        _objTable.setKeyModel(_simpleTableModel);
        _objTable.setVisibility(true);
        _objTable.setSelectionMode(1);
        _objTable.setMultipleSelection(false);

        _objBorder.setBorder(true);
        _objBorder.setVisibility(true);
        _objRemoveButton.setVisibility(true);

        _objTable.setHeight(currentsize);

        // Update hookup
        buildUI();
        }
        finally {
             trace.endMethod();
        }
    }

    // queries data groups based on the text in data group search box
    public void dgSearch(CATDialog dialog, CATNotification notification,
            Object object) {

        // Searches data groups by name, case-sensitively, and shows them; tableType is set to
        // objTitles[2] so onObjectSelected writes the pick into column 2.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
        
        try {
            tableType = objTitles[2];

            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());

            ENOVIDataObject[] results = null;

            String searchValue = _dgName.getText();

            query.initialize("SecDataGroup");
            query.setCaseSensitive(true);

            query.addCriteria("name", searchValue);
                results = query.getQueryResults();

            // buildTable then replaces this model with one built from the results array, so the
            // array model is what the table shows.
            if (results != null) {
                buildBigTable("SecDataGroup",query);
                buildUI();
            }

            buildTable("SecDataGroup", results);

            // visibility
            _searchBorder.setVisibility(true);

            // Update hookup
            buildUI();


        } catch (ENOVWebException e) {
            WSTraceMgr.printError(e);
        }
        finally {
            // End tracing for this method
            trace.endMethod();
        }

    }

    public void onCreate(CATDialog dialog, CATNotification notification,
            Object object) {
        // The base class set-up runs before _noun and the tables are prepared.
        super.onCreate(dialog, notification, object);

        // Create a trace object
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCreate");

        // Initialize _noun
        _noun = "VSecPrivilege";

        // Call build dropdown method
        buildDropDown();

        // Starts with one blank row, which onRemoveSelected cannot remove because it is not in
        // processV.
        SimpleDataObject[] rows = new SimpleDataObject[1];
        rows[0] = new SimpleDataObject(new String[] { "", "", "" });

          _simpleTableModel = new SimpleKeyTableModel(this, objTitles, rows);

            _objTable.setKeyModel(_simpleTableModel);
            _objTable.setVisibility(true);
            _objTable.setSelectionMode(1);
            _objTable.setMultipleSelection(false);

        // Summary and search areas stay hidden until a search or selection shows them.
        _objRemoveButton.setVisibility(false);
        _objBorder.setVisibility(false);

        _searchBorder.setVisibility(false);

        ENOVIDataObject selObj = null;

        // Determine if there is an in bound object
        selObj = (ENOVIDataObject) getParameter("inboundObject");

        if (selObj != null){
            // if an inbound object is process group populate table 
            if(selObj.getObjectType().equals("SecProcessGroup"))
            {
                // tableType is set so ifDGRequired can treat the object as a process group when
                // this text equals _processItem item 1.
                tableType = "Process Group";
                privProc = selObj;
                ifDGRequired(dialog,notification,object);
                // ifDGRequired leaves objColumn at 2, so it is set to 1 before the group's name is
                // written.
                objColumn = 1;

                populateTable("ProcGrp:" + selObj.getObjectName());

            }
            // else the inbound obj is a data group 
            else
            {
                // Any inbound type other than SecProcessGroup is treated as a data group.
                objColumn = 2;
                privDataGroup = selObj;
                populateTable(selObj.getObjectName());
            }
        }

        buildUI();

        // End tracing for this method
        trace.endMethod();

    }

    private class SimpleDataObject {
        // private data member - array of values
        private String[] _data;

        // Constructor
        public SimpleDataObject(String[] data) {
            // The array is kept as given; its order must match the table's column titles.
            _data = data;
        }

        public String[] getData() {
            return _data;
        }

    }


    // A custom key table model to display our data
    private static class SimpleKeyTableModel extends CATKeyTableModel {
        // Instance variables
        private SimpleDataObject[] _rows;

        private String[] _columnTitles;

        private final PrivilegeCreate owner;

        // Constructor - empty
        public SimpleKeyTableModel(PrivilegeCreate owner, String[] columnTitles) {
            // Starts with no rows; setData supplies them later.
            this(owner, columnTitles, new SimpleDataObject[0]);
        }

        // Constructor
        public SimpleKeyTableModel(PrivilegeCreate owner, String[] columnTitles, SimpleDataObject[] rows) {
            this.owner = owner;
            _rows = rows;
            _columnTitles = columnTitles;
        }

        public void setData(SimpleDataObject[] data) {
            _rows = data;
        }

        public SimpleDataObject[] getData() {
            return _rows;
        }

        public boolean isColumnSortable(int index) {
            // Sorting is off, so the hex keys always match row positions.
            return false;
        }

        // Keys are the hex strings of the row indexes
        public void getKeys(int startindex, String[] dest) {
            // Example: startindex 10 and dest of length 3 give keys "a", "b" and "c".
            for (int j = 0; j < dest.length; j++) {
                dest[j] = Integer.toHexString(startindex + j);
            }
        }

        public int getKeyCount() {
            return _rows.length;
        }

        public int getColumnCount() {
            return _columnTitles.length;
        }

        public String getColumnTitle(int columnIndex) {
            return _columnTitles[columnIndex];
        }

        public String getCell(String hexKey, int columnIndex) {

            // Initialize rowIndex
            int rowIndex = -1;

            // Translate key (hex string index)
            try {
                // An unparsable key leaves rowIndex at -1, which the check below turns into an
                // empty cell.
                rowIndex = Integer.parseInt(hexKey, 16);
            } catch (NumberFormatException nfe) {
                // ignored
            }

            // validate parameters
            if (rowIndex < 0 || rowIndex >= getKeyCount() || columnIndex < 0 || columnIndex >= getColumnCount()) {
                // Out-of-range rows or columns give an empty string instead of an exception; "1f"
                // is row 31 and is empty when fewer than 32 rows exist.
                return ""; // nothing to send back
            }

            // Grab the appropriate row from the array of rows
            SimpleDataObject rowObject = _rows[rowIndex];

            // Null check
            if (rowObject != null) {
                // Assumes each row array has at least as many entries as there are column titles.
                return rowObject.getData()[columnIndex];
            } else {
                return "";
            }

        }

    }
    // Build the table rows from the found contexts
    private SimpleDataObject[] builtFromContexts() {

        // Create trace and start
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::builtFromContexts");

        // Create the new return array
        SimpleDataObject[] vDataObjects = null;

        // Null check
        if (contexts != null) {

            // Init vDataObjects array
            vDataObjects = new SimpleDataObject[contexts.length];

            // Returns null when contexts is null, otherwise one row per context in role,
            // organization, project order, matching the context table's titles.
            for (int i = 0; i < vDataObjects.length; i++) {

                trace.println("Context " + i + ": " + contexts[i].toString());
                vDataObjects[i] = new SimpleDataObject(new String[] { contexts[i].getRole(),
                        contexts[i].getOrganization(), contexts[i].getProject() });
            }

        }

        // End trace
        trace.endMethod();

        // Return
        return vDataObjects;

    }


}
