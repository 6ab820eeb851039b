/*
 * Collects the fields of a new secured attribute and sends them to the "SEC_CreateAttrCmd" client
 * command: its name, alias, group, order and default, the mandatory and authorized flags, a list
 * of authorized values, and an edit/read/hide choice for each of seven operations. onCreate
 * prepares the empty authorized-value table and the radio groups, and registers the
 * entity-selection and value-removal callbacks. It also prefills the entity from the
 * "workingEntity" parameter. Add and remove callbacks keep _authValueList, the table model and the
 * default combo in step, and each operation checkbox shows or hides its radio buttons. onOK and
 * onApply both run createInstance, which reads the control fields and _entity, executes the
 * command and leaves it in _cmd so they can read its "attrib" result.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATRadioButton;
import com.dassault_systemes.catjdialog.CATRadioButtonGroup;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.model.SimpleKeyTableModel;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Vector;

/**
 * Dialog controller whose public control fields are used only after super.onCreate has run; every
 * callback takes the dialog, notification and payload triple.
 */
public class AttrCreate extends LCABaseDialogController {
	/* CONTROLS */ 
	public CATDialogBox _dialogbox; 
	public CATFrame _mainFrame; 
	public CATFrame _tableFrame; 
	public CATFrame _flagFrame; 
	public CATFrame _createFrame; 
	public CATDialog _dialogBox; 
	public CATWebPartFrame _attrBorder; 
	public CATWebPartFrame _flagsBorder; 
	public CATWebPartFrame _createBorder; 
	public CATWebPartFrame _writeBorder; 

	public CATTextField _entityValue; 
	public CATTextField _nameValue; 
	public CATTextField _aliasValue; 
	public CATTextField _groupValue; 
	public CATTextField _orderValue; 
	public CATTextField _newAuthValue; 
	public CATComboBox _defaultValue; 
	public CATButton _newAuthBtn; 
	public CATButton _remAuthBtn; 
	public CATButton _entitySearchBtn; 
	public CATTable _authValue; 

	public CATCheckBox _mandBox; 
	public CATCheckBox _authrzdBox; 
	public CATCheckBox _createBox; 
	public CATCheckBox _writeBox; 
	public CATCheckBox _readBox; 
	public CATCheckBox _queryBox; 
	public CATCheckBox _ezQueryBox; 
	public CATCheckBox _focalBox; 
	public CATCheckBox _listBox; 

	public CATRadioButton _createReadBtn; 
	public CATRadioButton _createEditBtn; 
	public CATRadioButton _createHideBtn; 
	public CATRadioButton _writeEditBtn; 
	public CATRadioButton _writeReadBtn; 
	public CATRadioButton _writeHideBtn; 
	public CATRadioButton _readReadBtn; 
	public CATRadioButton _readHideBtn; 
	public CATRadioButton _listReadBtn; 
	public CATRadioButton _listHideBtn; 
	public CATRadioButton _focalReadBtn; 
	public CATRadioButton _focalHideBtn; 
	public CATRadioButton _queryEditBtn; 
	public CATRadioButton _queryHideBtn; 
	public CATRadioButton _ezQueryEditBtn; 
	public CATRadioButton _ezQueryReadBtn; 
	public CATRadioButton _ezQueryHideBtn; 
	public CATRadioButton _none1; 
	public CATRadioButton _none2; 
	public CATRadioButton _none3; 
	public CATRadioButton _none4; 
	public CATRadioButton _none5; 
	public CATRadioButton _none6; 
	public CATRadioButton _none7; 
	/**
	 * Each radio group holds its visible choices plus one hidden _noneN placeholder, and selecting
	 * the placeholder stands for "no choice yet"; the groups exist before onCreate so
	 * setupRadioButtons can attach buttons to them.
	 */
	public CATRadioButtonGroup  _createGroup = new CATRadioButtonGroup();
	public CATRadioButtonGroup  _writeGroup = new CATRadioButtonGroup();
	public CATRadioButtonGroup  _readGroup = new CATRadioButtonGroup();
	public CATRadioButtonGroup  _listGroup = new CATRadioButtonGroup();
	public CATRadioButtonGroup  _focalGroup = new CATRadioButtonGroup();
	public CATRadioButtonGroup  _queryGroup = new CATRadioButtonGroup();
	public CATRadioButtonGroup  _ezQueryGroup = new CATRadioButtonGroup();
		
	/**
	 * Holds the text just accepted by onAddAuthValue; addToTable appends it to the list.
	 */
	public String       _authAddValue; 
	public String       _tableHeader; 
	public SimpleKeyTableModel _simpleTableModel; 
	/**
	 * Created empty in onCreate; it is the single source for the table rows, the "authvals"
	 * parameter and the positions that onRemove deletes by index.
	 */
	public Vector        _authValueList; 

	/* OBJECTS */ 

	public String _noun = "SecAttribute"; 
	/**
	 * Set by onEntitySelected, or copied from _workingEntity in onCreate; createInstance refuses
	 * to run while it is null.
	 */
	ENOVIDataObject     _entity       = null; 
	ENOVIDataObject		_workingEntity = null;
	/**
	 * Sent as both "iAttrib" and "attribute" whenever it is non-null.
	 */
	ENOVIDataObject     _attribute     = null; 


	/* NOTIFICATIONS */ 

	String NOTIF_NAME                  = "onEntitySelected"; 
	/**
	 * Kept so that buildUI can unregister the same notification object before registering a fresh
	 * one.
	 */
	protected LCAHookupNotification    _updateNotif; 

	/* DEBUG FLAGS */ 
	private static final String TRACE_NAME = "SecCreateController.Attributecreate";

	/**
	 * Replaced on every createInstance call and left in place afterwards, so onOK and onApply read
	 * the result of the command that just ran.
	 */
	protected ENOVIClientCommand _cmd;


	/**
	 * Sends the data for processing.
	 * This method uses the SEC_CreateAttrCmd command.
	 * @return a boolean with value true for success and false for processing failure.
	 */
	public boolean createInstance()
	{
		/////////////////////////////////////////////////
		// Start a method block for the debug  tracer
		/////////////////////////////////////////////////
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttributeCreateController::createInstance");
		try {
			// A new command is created for each submission, so parameters from an earlier OK or
			// Apply never carry over.
			_cmd = ENOVCommandFactory.createClientCommand( "SEC_CreateAttrCmd", getLogonToken() );

			// The entity parameter prefers the selected entity and falls back to the working one.
			if (_entity != null) 
				_cmd.setParameter("entity", _entity);
			else if (_workingEntity != null) 
				_cmd.setParameter("entity", _workingEntity);

			// Only the existence of the name control is tested, so empty name text passes here; a
			// null _entity always stops the call before execution.
			if ( _nameValue == null || _entity == null) {
				// Returning false makes onOK and onApply show a failure status and keep the dialog
				// open.
				MessageStack.pushErrorMessage ("LCAJSecAdmin", "Msg.missingValue", null, _session);
				return false;
			}

			if (_attribute != null)
				_cmd.setParameter("iAttrib", _attribute);

			if (_nameValue != null) {
				_cmd.setParameter("name", _nameValue.getText());
			}
			if (_aliasValue != null) {
				_cmd.setParameter("alias", _aliasValue.getText());
			}
			if (_groupValue != null) {
				_cmd.setParameter("group", _groupValue.getText());
			}
			if (_defaultValue != null) {
				_cmd.setParameter("default", _defaultValue.getSelection());
			}
			if (_orderValue != null) {
				_cmd.setParameter("order", _orderValue.getText());
			}

			// Both flags are always sent, as the strings "true" or "false", unlike the optional
			// text fields above.
			if (_authrzdBox.getState()) {
				_cmd.setParameter("authorized", "true");
			}
			else {
				_cmd.setParameter("authorized", "false");
			}

			if (_mandBox.getState()) {
				_cmd.setParameter("mandatory", "true");
			}
			else {
				_cmd.setParameter("mandatory", "false");
			}

			// The vector is copied into a String array; an empty list sends a zero-length array.
			if( _authValueList != null ) {
				String[] authValues = new String[_authValueList.size()];
				_authValueList.copyInto( authValues );
				_cmd.setParameter("authvals", authValues);
			}

			// For each checked operation box, the selected radio button's name is mapped to "edit"
			// or "read", and any other name becomes "hide". This includes a placeholder left
			// selected, provided its name matches neither compared string. An unchecked box sends
			// nothing for that operation. Example: with write checked and writeReadBtn chosen, the
			// command receives write=yes and writeVal=read.
			String rep, name;
			if(_createBox.getState()) {
				name = _createGroup.getSelection().getName();
				if(name.equals("createEditBtn")) {
					rep = "edit";
				}
				else if(name.equals("createReadBtn")) {
					rep = "read";
				}
				else {
					rep = "hide";
				}
				_cmd.setParameter("create", "yes");
				_cmd.setParameter("createVal", rep);
			}

			if(_writeBox.getState()) {
				name = _writeGroup.getSelection().getName();
				if(name.equals("writeEditBtn")) {
					rep = "edit";
				}
				else if(name.equals("writeReadBtn")) {
					rep =  "read";
				}
				else {
					rep = "hide";
				}
				_cmd.setParameter("write", "yes");
				_cmd.setParameter("writeVal", rep);

				System.err.println ("Write: " + rep + "  " + name);
			}

			if(_readBox.getState()) {
				name = _readGroup.getSelection().getName();
				if(name.equals("readEditBtn")) {
					rep =  "edit";
				}
				else if(name.equals("readReadBtn")) {
					rep =  "read";
				}
				else {
					rep =  "hide";
				}
				_cmd.setParameter("read", "yes");
				_cmd.setParameter("readVal", rep);

				System.err.println ("Read: " + rep + "  " + name);
			}

			if(_queryBox.getState()) {
				name = _queryGroup.getSelection().getName();
				if(name.equals("queryEditBtn")) {
					rep =  "edit";
				}
				else if(name.equals("queryReadBtn")) {
					rep =  "read";
				}
				else {
					rep =  "hide";
				}
				_cmd.setParameter("query", "yes");
				_cmd.setParameter("queryVal", rep);

				System.err.println ("Query: " + rep + "  " + name);
			}
			if(_ezQueryBox.getState()) {
				name = _ezQueryGroup.getSelection().getName();
				if(name.equals("ezQueryEditBtn")) {
					rep =  "edit";
				}
				else if(name.equals("ezQueryReadBtn")) {
					rep =  "read";
				}
				else {
					rep =  "hide";
				}
				_cmd.setParameter("ezquery", "yes");
				_cmd.setParameter("ezqueryVal", rep);

				System.err.println ("ezQuery: " + rep + "  " + name);
			}

			// The focal group is sent under the "tree" and "treeVal" keys.
			if(_focalBox.getState()) {
				name = _focalGroup.getSelection().getName();
				if(name.equals("focalEditBtn")) {
					rep =  "edit";
				}
				else if(name.equals("focalReadBtn")) {
					rep =  "read";
				}
				else {
					rep =  "hide";
				}
				_cmd.setParameter("tree", "yes");
				_cmd.setParameter("treeVal", rep);

				System.err.println ("Tree: " + rep + "  " + name);
			}
			if(_listBox.getState()) {
				name = _listGroup.getSelection().getName();
				if(name.equals("listEditBtn")) {
					rep =  "edit";
				}
				else if(name.equals("listReadBtn")) {
					rep =  "read";
				}
				else {
					rep =  "hide";
				}
				_cmd.setParameter("list", "yes");
				_cmd.setParameter("listVal", rep);

				System.err.println ("List: " + rep + "  " + name);
			}
			if (_attribute != null)
				_cmd.setParameter("attribute", _attribute);

			// Messages are pushed whether execution succeeded or not, so both error and success
			// text reach the session before the status is returned.
			boolean bStatus = _cmd.execute();

			// Retrieve and display the error/messages
			MessageStack.pushMessages (_cmd, _session);
			return bStatus;
		}

		finally {
			/////////////////////////////////////////////////
			// Stop the debug trace
			/////////////////////////////////////////////////
			trace.endMethod();
		}
	}

	/**
	 * Removes the previous entity-selection callback before adding a new one, so calling it again
	 * never leaves two registrations. onCreate registers once and then calls this, which ends with
	 * exactly one.
	 */
	protected void buildUI( ) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
		"AttrCreateController::buildUI");

		// Remove any pre- existing notifications
		////////////////////////////////////////////////

		if( _updateNotif != null ) {
			CATHookup.getHookup( _session ).removeCallback( _updateNotif, this,
			NOTIF_NAME, null);
		}

		// Add the notifications
		////////////////////////////////////////////////

		_updateNotif = new LCAHookupNotification( null, NOTIF_NAME);
		CATHookup.getHookup( _session ).addCallback( _updateNotif, this, NOTIF_NAME,
		null);
		trace.endMethod();
	}


	//  callback called when _createBox checkbox is used. 
	public void createChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// Only the Edit and Hide choices are shown for create; the Read button stays hidden. Both
		// branches reset the group to the placeholder, so checking or unchecking discards any
		// earlier choice.
		if(_createBox.getState())  {
			_createEditBtn.setVisibility(true); 
			_createHideBtn.setVisibility(true); 
			_createGroup.setSelection(_none1);
		}
		else {
			_createEditBtn.setVisibility(false); 
			_createHideBtn.setVisibility(false); 
			_createGroup.setSelection(_none1);
		}
	} 

	//  callback called when _writeBox checkbox is used. 
	public void writeChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// Write offers all three choices; the selection returns to _none2 either way, so a
		// re-checked box starts without a choice.
		if(_writeBox.getState())  {
			_writeEditBtn.setVisibility(true); 
			_writeReadBtn.setVisibility(true); 
			_writeHideBtn.setVisibility(true); 
			_writeGroup.setSelection(_none2);
		}
		else {
			_writeEditBtn.setVisibility(false); 
			_writeReadBtn.setVisibility(false); 
			_writeHideBtn.setVisibility(false); 
			_writeGroup.setSelection(_none2);
		}
	} 

	//  callback called when _readBox checkbox is used. 
	public void readChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// Read offers Read and Hide only, and resets to _none3.
		if(_readBox.getState())  {
			_readReadBtn.setVisibility(true); 
			_readHideBtn.setVisibility(true); 
			_readGroup.setSelection(_none3);
		}
		else {
			_readReadBtn.setVisibility(false); 
			_readHideBtn.setVisibility(false); 
			_readGroup.setSelection(_none3);
		}
	} 

	//  callback called when _queryBox checkbox is used. 
	public void queryChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// Query offers Edit and Hide and resets to _none6; the placeholder numbering follows
		// setupRadioButtons, not the order of the callbacks.
		if(_queryBox.getState())  {
			_queryEditBtn.setVisibility(true); 
			_queryHideBtn.setVisibility(true); 
			_queryGroup.setSelection(_none6);
		}
		else {
			_queryEditBtn.setVisibility(false); 
			_queryHideBtn.setVisibility(false); 
			_queryGroup.setSelection(_none6);
		}
	} 
	//  callback called when _ezQueryBox checkbox is used. 
	public void ezQueryChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// Easy query shows all three choices and resets to _none7.
		if(_ezQueryBox.getState())  {
			_ezQueryEditBtn.setVisibility(true); 
			_ezQueryReadBtn.setVisibility(true); 
			_ezQueryHideBtn.setVisibility(true); 
			_ezQueryGroup.setSelection(_none7);
		}
		else {
			_ezQueryEditBtn.setVisibility(false); 
			_ezQueryReadBtn.setVisibility(false); 
			_ezQueryHideBtn.setVisibility(false); 
			_ezQueryGroup.setSelection(_none7);
		}
	} 
	//  callback called when _focalBox checkbox is used. 
	public void focalChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// Focal offers Read and Hide and resets to _none5.
		if(_focalBox.getState())  {
			_focalReadBtn.setVisibility(true); 
			_focalHideBtn.setVisibility(true); 
			_focalGroup.setSelection(_none5);
		}
		else {
			_focalReadBtn.setVisibility(false); 
			_focalHideBtn.setVisibility(false); 
			_focalGroup.setSelection(_none5);
		}
	} 
	//  callback called when _listBox checkbox is used. 
	public void listChecked(CATDialog dialog,CATNotification notif,Object obj) { 
		// List offers Read and Hide and resets to _none4.
		if(_listBox.getState())  {
			_listReadBtn.setVisibility(true); 
			_listHideBtn.setVisibility(true); 
			_listGroup.setSelection(_none4);
		}
		else {
			_listReadBtn.setVisibility(false); 
			_listHideBtn.setVisibility(false); 
			_listGroup.setSelection(_none4);
		}
	} 

	//  Modal dialogs callback called when ok is chosen on dialog. It sends data to be processed 
	//  and closes the window. 
	public void onOK(CATDialog dialog, CATNotification notif, Object obj ) {

		// On failure the dialog stays open with its inputs intact. On success it is unstacked
		// first, and the created attribute is then opened from the command's "attrib" result by
		// its UUID.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onOK" );
		try{

			boolean bStatus = createInstance();
			// Show the status on the message line
			showStatusMessage( bStatus );
			if (!bStatus) return;

			unstack();
			// Process the results
			ENOVIDataObject result = _cmd.getObjectResult("attrib");
			if( bStatus && result != null) {
				//start the created object
				stack( "lcaIDCardOpen", result.getObjectUUID() );
			} else {
				trace.printError( "No results from create command");
			}
		}
		finally {
			trace.endMethod();
		}
	} 

	// Modeless dialogs callback called when apply is chosen on dialog. It sends data to be 
	//  processed. 
	public void onApply(CATDialog dialog, CATNotification notif, Object obj)
	{
		// Unlike onOK, the dialog is not closed, so several attributes can be created from the
		// same inputs; the result is checked only to log its absence.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onApply" );
		try{

			boolean bStatus = createInstance();
			// Show the status on the message line
			showStatusMessage( bStatus );
			if (!bStatus) return;

			// Process the results
			ENOVIDataObject result = _cmd.getObjectResult("attrib");
			if( bStatus && result != null) {
			} else {
				trace.printError( "No results from create command");
			}
		}
		finally {
			trace.endMethod();
		}
	}

	//  callback called when search button is used. It brings up the entity search screen. 
	public void doEntitySearch(CATDialog dialog, CATNotification notif, Object obj)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::doEntitySearch" );
		try{
			// Opens the entity search dialog; its choice comes back through the onEntitySelected
			// callback registered in buildUI.
			stack( "POCEntitySearch" );
		}
		finally {
			trace.endMethod();
		}
	}

	//  callback called when an entity has been selected; shows its name. 
	public void onEntitySelected(CATDialog dialog,CATNotification notif,Object obj) {
		// The notification is cast to LCAHookupNotification, the type registered under NOTIF_NAME.
		// A null payload clears _entity but leaves the shown name unchanged, and createInstance
		// then refuses to run.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onEntityFound" );
		try{
			// Get the object from the notification
			_entity = (ENOVIDataObject)((LCAHookupNotification)notif).getObject();
			if( _entity != null ){
				_entityValue.setText(_entity.getAttrString("NAME"));
			}
		}
		finally {
			trace.endMethod();
		}
	} 

	//  callback called when add button is used for adding an authorized value. 
	public void onAddAuthValue(CATDialog dialog, CATNotification notif, Object obj)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onAddAuthValue" );
		try{
			// Empty text is ignored. Duplicates are not checked, so the same value can be added to
			// the list and combo twice.
			if( !_newAuthValue.getText().equals("") ) {
				_authAddValue = _newAuthValue.getText();
				addToTable();
				_defaultValue.addItem(_authAddValue);
				_newAuthValue.setText("");
			}
		}
		finally {
			trace.endMethod();
		}
	}

	//  Method to add data to the authorized value table. 
	public void addToTable() {
		// Rebuilds the whole table model from the vector on every add instead of appending a row;
		// for example, list [a, b] plus c yields a fresh three-row model.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::addToTable" );
		try{
			_authValueList.addElement(_authAddValue);
		  	int authValuesNb = _authValueList.size();
		  	SimpleDataObject[] data = new SimpleDataObject[authValuesNb];
		  	
		  	String[] authValues = new String[authValuesNb];
		  	_authValueList.copyInto( authValues );
			for( int i = 0; i < authValuesNb; i++ ) {
		  		String aName = authValues[i];
		  		String[] aData = {aName};
		  		SimpleDataObject aDataObj = new SimpleDataObject ( aData );
		  		data[i] = aDataObj;
		  	}
			// The model is constructed with the table itself, and then installed as that table's
			// key model.
			_simpleTableModel = new SimpleKeyTableModel( _tableHeader , data, _authValue);
		  	_authValue.setKeyModel( _simpleTableModel );
		  	_authValue.setVisibility(true);
		  	_authValue.setSelectionMode(1);
		  	_authValue.setMultipleSelection(true);
		  	_authValue.setVisibility(true);
		} 
		finally {
			trace.endMethod();
		}
	}

	//  Removes data from an authorized value table. 
	public void onRemove(CATDialog dialog, CATNotification notif, Object obj)
	{
		// Reached both from the remove button and from the LCASecAuthRemoveNotification callback
		// registered in onCreate.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onRemove" );
		try{
			String[] indices = _authValue.getSelectedKeys(); 

			// With no selection, the list, combo and table are left unchanged.
			if( indices == null ) return; 

			// Keys are removed from the last to the first so that earlier removals do not shift
			// positions still waiting to be removed. This assumes the selected keys are list
			// positions given as hexadecimal strings (SimpleKeyTableModel.getKeys) and listed in
			// ascending order, e.g. keys "1","a" remove position 10 first and then 1.
			for( int i = indices.length - 1 ; i >= 0 ; i-- ){ 
				// A key that is not a hexadecimal number throws NumberFormatException, and an
				// index past the end throws from Vector.remove, before anything is rebuilt.
				int anIndex = Integer.parseInt( indices[i], 16 );
				_authValueList.remove( anIndex );
			} 
			
			// After removal, the array, the combo items and the table model are all rebuilt from
			// the shortened vector, so the three stay in the same order.
			int authValuesNb = _authValueList.size();
			String[] authValues = new String[authValuesNb]; 
			_authValueList.copyInto(authValues);
			SimpleDataObject[] data = new SimpleDataObject[authValuesNb];
			
            // The default combo offers the remaining authorized values.
            _defaultValue.setItemList( authValues );
			
			for( int i = 0; i < _authValueList.size(); i++ ) {
		  		String aName = authValues[i];
		  		String[] aData = {aName};
		  		SimpleDataObject aDataObj = new SimpleDataObject ( aData );
		  		data[i] = aDataObj;
		  	} 
			// A new model replaces the old one, which is how removed rows disappear from the
			// table.
			_simpleTableModel = new SimpleKeyTableModel( _tableHeader , data, _authValue);
		  	_authValue.setKeyModel( _simpleTableModel );
			
		}

		finally {
			trace.endMethod();
		}
	} 



	//  Modal dialogs callback called when cancel is chosen on dialog. It closes the dialog. 
	public void onCancel(CATDialog dialog, CATNotification notif, Object obj)
	{
		// Closes the dialog without creating a command, so nothing is sent.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onCancel" );
		try{
			// unstack returns to the previous dialog in the stack.
			unstack();
		}
		finally {
			trace.endMethod();
		}
	}

	/**
	 * Hides every visible choice button; the placeholders are hidden separately by
	 * setupRadioButtons. The checkbox callbacks later reveal only the choices that belong to each
	 * operation.
	 */
	public void hideACIflags () {
		_createReadBtn.setVisibility(false); 
		_createEditBtn.setVisibility(false); 
		_createHideBtn.setVisibility(false); 
		_writeEditBtn.setVisibility(false); 
		_writeReadBtn.setVisibility(false); 
		_writeHideBtn.setVisibility(false); 
		_readReadBtn.setVisibility(false); 
		_readHideBtn.setVisibility(false); 
		_listReadBtn.setVisibility(false); 
		_listHideBtn.setVisibility(false); 
		_focalReadBtn.setVisibility(false); 
		_focalHideBtn.setVisibility(false); 
		_queryEditBtn.setVisibility(false); 
		_queryHideBtn.setVisibility(false); 
		_ezQueryEditBtn.setVisibility(false); 
		_ezQueryReadBtn.setVisibility(false); 
		_ezQueryHideBtn.setVisibility(false); 
	}

	/**
	 * Must run after the controls exist, which is why onCreate calls it after super.onCreate. Each
	 * group gets its choices plus one placeholder, and the placeholder is selected so getSelection
	 * has a value before the user picks anything.
	 */
	public void setupRadioButtons() {

		_createReadBtn.setGroup(_createGroup);
		_createEditBtn.setGroup(_createGroup);
		_createHideBtn.setGroup(_createGroup);
		_none1.setGroup(_createGroup);

		_writeEditBtn.setGroup(_writeGroup);
		_writeReadBtn.setGroup(_writeGroup);
		_writeHideBtn.setGroup(_writeGroup);
		_none2.setGroup(_writeGroup);

		_readReadBtn.setGroup(_readGroup);
		_readHideBtn.setGroup(_readGroup);
		_none3.setGroup(_readGroup);

		_listReadBtn.setGroup(_listGroup);
		_listHideBtn.setGroup(_listGroup);   	
		_none4.setGroup(_listGroup);

		_focalReadBtn.setGroup(_focalGroup);
		_focalHideBtn.setGroup(_focalGroup);
		_none5.setGroup(_focalGroup);

		_queryEditBtn.setGroup(_queryGroup);
		_queryHideBtn.setGroup(_queryGroup);
		_none6.setGroup(_queryGroup);

		_ezQueryEditBtn.setGroup(_ezQueryGroup);
		_ezQueryReadBtn.setGroup(_ezQueryGroup);
		_ezQueryHideBtn.setGroup(_ezQueryGroup);
		_none7.setGroup(_ezQueryGroup);

		// Starting every group on its placeholder means a box checked without a further click
		// falls into createInstance's "hide" branch.
		_createGroup.setSelection(_none1);
		_writeGroup.setSelection(_none2);
		_readGroup.setSelection(_none3);
		_listGroup.setSelection(_none4);
		_focalGroup.setSelection(_none5);
		_queryGroup.setSelection(_none6);
		_ezQueryGroup.setSelection(_none7);

		// The placeholders are made invisible so the user can only pick real choices.
		_none1.setVisibility(false); 
		_none2.setVisibility(false); 
		_none3.setVisibility(false); 
		_none4.setVisibility(false); 
		_none5.setVisibility(false); 
		_none6.setVisibility(false); 
		_none7.setVisibility(false); 

		hideACIflags();

	}

	/**
	 * Called when the dialog is created; sets up the controls,
	 * the radio buttons and the entity selection notification.
	 */ 
	public void onCreate(CATDialog dialog, CATNotification notif, Object obj )
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onCancel" );    
		try{
			// The base class runs first, because every control used below is read from it.
			super.onCreate(dialog, notif, obj);

			_defaultValue.setEditable(true);

			_authValue.setHeight(4);

			// The column header is a localized string from the LCAJSecAdmin resources, with
			// "Authorized Values" as the fallback.
			_tableHeader = com.dassault_systemes.pprnblcabase.utils.JdgResourceManager.getStringValue(_session, "LCAJSecAdmin",  "AuthorizedValues",  "Authorized Values");
			_authAddValue = "";
			// A fresh vector means each opening of the dialog starts with no authorized values.
			_authValueList = new Vector();    
		  	SimpleDataObject[] data = new SimpleDataObject[1];
			SimpleDataObject aDataObj = new SimpleDataObject ( new String[] {_authAddValue} );
           	data[0] = aDataObj;		
			// The table starts with an empty model that has only the header; rows come from
			// addToTable.
			_simpleTableModel = new SimpleKeyTableModel( _tableHeader, _authValue);
			_authValue.setKeyModel( _simpleTableModel );
		  	_authValue.setVisibility(true);
		  	_authValue.setMultipleSelection(true);
		  	_authValue.setHeight(4);
		  	setupRadioButtons();

			_entityValue.setExpectedFormat(".");

			_nameValue.setExpectedFormat(".");
			// This registration is removed and replaced by buildUI at the end of this method, so
			// exactly one callback remains.
			_updateNotif = new LCAHookupNotification( null, NOTIF_NAME);
			CATHookup.getHookup( _session ).addCallback( _updateNotif, this, NOTIF_NAME, null);
			// A value removed through the table's context menu leaves the list as the remove button does.
			CATHookup.getHookup( _session ).addCallback( new LCASecAuthRemoveNotification( _session, null ), this, "onRemove", null);
			// The entity field is read-only; it is filled only from the search result or from the
			// working entity.
			_entityValue.setEnable(false);
			 // When the caller passes "workingEntity", it becomes _entity as well, so
			 // createInstance can run without a search.
			 _workingEntity = (ENOVIDataObject) getParameter("workingEntity");
			 
			 if (_workingEntity != null) {
				 String tmp = _workingEntity.getAttrString("NAME");
				 _entityValue.setText(tmp);
				 _entity = _workingEntity;
			 }
			 // Re-registers the entity-selection callback, replacing the one added above.
			 buildUI();
		}
		finally {
			trace.endMethod();
		}
	}
}
