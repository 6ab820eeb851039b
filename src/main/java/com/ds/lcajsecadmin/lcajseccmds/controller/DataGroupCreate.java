/*
 * Controller for a dialog that creates objects of the type named SecDataGroup. onCreate must run
 * first: it sets the shared static noun and builds an attributes view inside the attribute frame,
 * and every later handler reads that view to fill a fresh data object. OK and Add both go through
 * createInstance, which runs the noun's create command and keeps it in _cmd so the handler can
 * read its "object" result. OK then pops the panel and opens the new object's ID card, while Add
 * leaves the dialog open. The syntax check builds its own object, checks required attributes and
 * sends the description to a syntax check command, reporting through the session message stack.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

import java.util.Enumeration;

public class DataGroupCreate extends LCABaseDialogController
{
    public CATDialogBox _dialogbox;
    public CATFrame _mainFrame;
    public CATFrame _attrFrame;
    public CATWebPartFrame _dgBorder;
    public CATWebPartFrame _syntaxCheck;
    public CATLabel _typeLabel;
    public CATLabel _nameLabel;
    public CATLabel _descLabel;
    public CATTextField _typeValue;
    public CATTextField _nameValue;
    public CATTextField _descValue;
    public CATButton _checkSyntaxBtn;

    /**
     * Built by buildUI; createInstance and doSyntaxCheck copy its editor values into new data
     * objects, so they depend on onCreate having run.
     */
    protected AttributesView _attrView;

    private final static String TRACE_NAME = "SecCreateController::DataGroupCreate";

    /**
     * Static, so it is shared by all instances; onCreate sets it, and createCommandName, buildUI,
     * createInstance and doSyntaxCheck all read it.
     */
    private static String _noun;

    /**
     * Last client command run by this controller, either the create command or the syntax check
     * command; onOK and onAdd read the created object from it after createInstance returns.
     */
    protected ENOVIClientCommand _cmd;

    public ENOVIDataObject myName;
    public ENOVIDataObject myDesc;
    public ENOVIDataObject myType;
    /**
     * Data object built by the latest doSyntaxCheck call; each call replaces it.
     */
    public ENOVIDataObject newObj;


    /**
     * Type descriptor that validate walks; only doSyntaxCheck assigns it, so validate needs that
     * assignment to have happened first.
     */
    protected ENOVIType _type;



    public DataGroupCreate()
    {
        super();
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::DataGroupCreateController");
        wst.endMethod();
    }



    /**
     * Supplies the read mask wherever a data mask is requested; the create paths in this class
     * fetch the type with CREATE_MASK instead.
     */
    protected ENOVTypeMask getDataMask()
    {
        return ENOVTypeMask.READ_MASK;
    }



    /**
     * get command to use to create the current noun
     * 
     * @return command
     */
    public String createCommandName()
    {
        // Looks up the web type registered for the current noun and returns the name of its create
        // command, which createInstance hands to the command factory.
        return ENOVWebType.getWebType(_noun).getCreateCommand();
    }



    /**
     * createInstance
     */
    public boolean createInstance()
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
        try
        {
            //
            // Create the data object in memory
            //
            ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(getLogonToken());
            // A new in-memory instance on each call, so its values come only from what the
            // attribute view currently holds.
            ENOVIDataObject dataObj = typeModel.createInstance(_noun);

            //
            // Populate it from the attribute editors
            //
            _attrView.updateDataObject(dataObj);

            //
            // Get our client command
            //
            _cmd = ENOVCommandFactory.createClientCommand(this.createCommandName(), getLogonToken());

            //
            // Set the parameters
            //
            _cmd.setParameter("createObject", dataObj, false);
            // The command receives both the populated object and the noun naming its type.
            _cmd.setParameter("objectType", _noun);

            _cmd.getCommandName();
            //
            // Execute the command
            //
            boolean result = _cmd.execute();
            // Command messages reach the session stack whether or not it succeeded; validate is
            // not called on this path, so only the command's outcome decides the result.
            MessageStack.pushMessages(_cmd, this._session);
            showStatusMessage(result);
            return result;
        }
        finally
        {
            wst.endMethod();
        }
    }

   
    /**
     * buildUI
     */
    protected void buildUI()
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
        try
        {
            //
            // Create an attribute view for it
            //
            ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(getLogonToken());
            // The type is fetched with CREATE_MASK so that the view is built from the type as seen
            // for creation.
            ENOVIType type = typeModel.getType(_noun, ENOVTypeMask.CREATE_MASK);
            typeModel.createInstance(_noun);

            //
            // Build View
            //
            _attrView = new AttributesView(type, getLogonToken());
            // The editors appear inside _attrFrame; later handlers read values back from this same
            // view object.
            _attrView.renderInFrame(_attrFrame);
        }
        finally
        {
            wst.endMethod();
        }

    }

    /**
     * validate the data object.
     * Spin through all fields and validate that required fields are populated
     * 
     * @param dataObject
     * @return true if it's ok to save
     */

    protected boolean validate(ENOVIDataObject dataObject)
    {
        boolean ok = true;
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "GenericCreateController::validate");
        try
        {
            //
            // Check that required fields are populated
            //
            Enumeration attrEnum = _type.getAttributes();
            // Only required attributes are checked, and each missing one pushes its own error, so
            // every gap is reported rather than just the first.
            while (attrEnum.hasMoreElements())
            {
                ENOVIAttribute attr = (ENOVIAttribute) attrEnum.nextElement();
                if (attr.isRequired())
                {
                    Object value = dataObject.getAttrValue(attr);
                    wst.println("[" + attr.getID() + "] = [" + value + "]");
                    // Values are compared as trimmed strings: null or "   " fails, while a number
                    // such as 0 becomes "0" with length 1 and passes.
                    if (value == null || String.valueOf(value).trim().length() == 0)
                    {
                        ok = false;
                        MessageStack.pushErrorMessage("lcaGenericCreate", "Message.MissingRequired", new String[] { attr.getAlias() }, _session);
                    }
                }
            }
        }
        finally
        {
            wst.endMethod();
        }
        return ok;
    }

    /**
     * Syntax check of the data group condition.
     * Builds a data object from the attribute editors, validates it and runs the
     * syntax check command on its description.
     * 
     * @param dialog
     * @param notify
     * @param cbData
     */
    public void doSyntaxCheck(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onDocumentChanged");
        ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(getLogonToken());
        // Builds a fresh object from the current editor values, so the check sees what the user
        // has typed without running the create command.
        newObj = typeModel.createInstance(_noun);
        _attrView.updateDataObject(newObj);
        // _type must be set before validate runs, because validate enumerates its attributes.
        _type = typeModel.getType(_noun, ENOVTypeMask.CREATE_MASK);
        
        // Missing required fields are reported to the session message stack; the syntax check
        // below runs whatever validate returns.
        validate(newObj);
    
        if(newObj != null)
        {
                String description  = newObj.getAttrString("description");
        
                // The description attribute holds the data group condition and is sent as the
                // predicate parameter of the syntax check command.
                _cmd = ENOVCommandFactory.createClientCommand("SEC_DGSyntaxCheckCmd",this.getLogonToken());
                _cmd.setParameter("predicate",description);
                boolean success = _cmd.execute();
                MessageStack.pushMessages(_cmd, _session);
                if(!success)
                {
                    // On failure the command's resultString explains the problem; it is pushed
                    // under the Description label, followed by the generic Invalid.Condition
                    // message.
                    MessageStack.pushErrorMessage("Description", _cmd.getStringResult("resultString"), _session);
                    pushErrorMessage("Invalid.Condition");
                }
                
                showStatusMessage(success);
          
        }
        wst.endMethod();
    }
    
   
    /**
     * Holdover method for OK button click events.
     * Calls protected method to create an instance, then pops the current panel and pushes the new object
     * 
     * @param dialog
     * @param notify
     * @param cbData
     */
    public void onOK(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onOK");
        try
        {
            //
            // Reset command tracker
            //
            _cmd = null;

            //
            // Create the new instance
            //
            boolean ok = createInstance();
            // A failed create returns early and leaves the panel open, with the command's messages
            // already on the stack.
            if (!ok)
                return;

            //
            // Get the results and stack it
            //
            unstack();
            ENOVIDataObject dataObj = _cmd.getObjectResult("object");
            if (ok && dataObj != null)
            {
                String action = "lcaIDCardOpen";
                // The created object is opened in its ID card by UUID; if the command returns no
                // object, only a trace error is written and nothing is stacked.
                stack(action, dataObj.getObjectUUID());
            }
            else
            {
                wst.printError("No results from create command");
            }
        }
        finally
        {
            wst.endMethod();
        }
    }

    /**
     * Creates the object the same way as onOK but never calls unstack, so the dialog stays open
     * for another entry; a missing result is only traced.
     */
    public void onAdd(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onApply");
        try
        {
            //
            // Reset command tracker
            //
            _cmd = null;

            //
            // Create the new instance
            //
            boolean ok = createInstance();
            if (!ok)
                return;

            //
            // Check the results
            //
            ENOVIDataObject dataObj = _cmd.getObjectResult("object");
            if (dataObj == null)
            {
                wst.printError("No results from create command");
            }
        }
        finally
        {
            wst.endMethod();
        }
    }


    /**
     * Only opens and closes a trace entry; no checking happens in this handler.
     */
    public void onSyntaxCheck(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onDocumentChanged");
        wst.endMethod();

    }

    /**
     * Only records a trace entry; changes to the document trigger no other work.
     */
    public void onDocumentChanged(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onDocumentChanged");
        wst.endMethod();

    }

    /**
     * Only records a trace entry; the dialog setup happens in onCreate.
     */
    public void onDocumentCreate(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onDocumentCreate");
        wst.endMethod();

    }

    /**
     * Holdover method for Cancel button click events.
     * Pops the current panel.
     * 
     * @param dialog
     * @param notify
     * @param cbData
     */
    public void onCancel(CATDialog dialog, CATNotification notify, Object cbData)
    {
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onCancel");
        // Pops the panel without running any command.
        unstack();
        wst.endMethod();
    }



    public void onCreate(CATDialog dialog, CATNotification notify, Object cbData)
    {
        // The base controller's setup runs first; _noun must then be set before buildUI, because
        // buildUI looks up the type by that noun.
        super.onCreate(dialog, notify, cbData);
        init(dialog, notify, cbData);

        //
        // Start tracing
        //
        WSTrace wst = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onCreate");

        _noun = "SecDataGroup";
        buildUI();

        wst.endMethod();
    }

}
