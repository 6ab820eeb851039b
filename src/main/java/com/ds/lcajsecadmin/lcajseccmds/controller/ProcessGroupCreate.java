/*
 * Drives a dialog that creates a process group from a name, an optional description and a list of
 * processes chosen through a separate selection command. Selections come back through a session
 * hookup notification that buildUI subscribes to, and each batch is checked with a server command
 * so that every listed process gives the same data-group-required answer. processV is the state
 * shared by the table, the removal handler and the create command. onCreate must run first,
 * because it sets the noun that createCommandName reads. OK and Apply then call createInstance,
 * which runs the type's create command with the collected parameters.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

import java.util.Vector;

public class ProcessGroupCreate extends LCABaseDialogController {

	public CATDialogBox _dialogbox;

	public CATFrame _mainFrame;

	public CATFrame _attrFrame;

	public CATWebPartFrame _pgBorder;

	public CATWebPartFrame _pgList;

	public CATFrame _searchFrame;

	public CATFrame _listFrame;

	public CATFrame _buttonFrame;

	public CATLabel _dgNameLabel;

	public CATLabel _dgDescLabel;

	public CATTextField _dgName;

	public CATTextField _dgDesc;

	protected AttributesView _attrView;

	protected ENOVIClientCommand _cmd;

	public ENOVIDataObject myName;

	public ENOVIDataObject myDesc;

	public ENOVIDataObject myType;

	public String _processSelected;

	public ENOVIDataObject myProcess;

	public CATTable _processTable;

	public boolean showList = false;

	protected LCAHookupNotification _updateNotif;

	protected ENOVIDataObject _queryResult = null;

	public ENOVIDataObject _processList[];

	/**
	 * Processes picked so far, in selection order. It stays null until the first selection
	 * arrives, feeds the table model and becomes the procList parameter.
	 */
	public Vector processV = null;

	/**
	 * Table model currently shown. onRemoveSelected uses it to map selected row keys back to data
	 * objects, so it must be reassigned whenever the table is rebuilt from processV.
	 */
	private ENOVDataPPRTableModel _myModel;

	public String processTableColumnNames[];

	private static final String TRACE_NAME = "SecCreateController::DataGroupCreate";

	/**
	 * Static, so it is shared by every instance and holds whichever noun the latest onCreate set.
	 */
	private static String _noun;

	/**
	 * Data-group-required answer that the first checked process fixes; every later process must
	 * return the same value.
	 */
	public boolean DGreq = true;

	/**
	 * True while no answer has been fixed yet. Clear, an emptying removal or a first mismatch
	 * resets it so the next process sets DGreq afresh.
	 */
	protected boolean DGreqFirst = true;

	public ProcessGroupCreate() {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::DataGroupCreateController");
		methodTrace.endMethod();
	}

	protected ENOVTypeMask getDataMask() {
		return ENOVTypeMask.READ_MASK;
	}

	/**
	 * Looks up the create command registered for the web type named by _noun, so it depends on
	 * onCreate having set _noun.
	 */
	public String createCommandName() {
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	/**
	 * Returns false and shows a status message when the name field is missing or empty, without
	 * executing the command; otherwise returns the command's execute result. The new command is
	 * kept in _cmd so callers can read its result object.
	 */
	public boolean createInstance() {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::createInstance");
		try {
			ENOVITypeModel iModel = ENOVTypeFactory.getTypeEngine(getLogonToken());
			_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), getLogonToken());
			boolean createInstance = false;
			int size = 0;
			if (processV != null)
				size = processV.size();
			if (_dgName == null || _dgName.getText().length() == 0) {
				showStatusMessage("LCAJSecAdmin", "Message.Noprocess", false);
				return false;
			}
			// Copies processV into an array of the same length. A null processV gives an empty
			// array, so a group can be submitted with no processes; three selected processes give
			// a procList of length 3.
			ENOVIDataObject procList[] = new ENOVIDataObject[size];
			for (int i = 0; i < size; i++) {
				iModel.createInstance("SecProcess");
				procList[i] = (ENOVIDataObject) processV.elementAt(i);
			}
			if (_dgName != null)
				_cmd.setParameter("objectName", _dgName.getText());
			if (_dgDesc != null)
				_cmd.setParameter("objectDesc", _dgDesc.getText());
			_cmd.setParameter("procList", procList);
			createInstance = _cmd.execute();
			// Command messages are pushed to the session stack before the success or failure
			// status is shown.
			MessageStack.pushMessages(_cmd, _session);
			showStatusMessage(createInstance);
			return createInstance;
		} finally {
			methodTrace.endMethod();
		}

	}

	/**
	 * Any earlier subscription is removed before a new one is added, so repeated calls leave only
	 * one onProcSelected callback on "SECProcessSelection" and a selection is not handled twice.
	 */
	protected void buildUI() {
		if (_updateNotif != null)
			CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onProcSelected", null);
		_updateNotif = new LCAHookupNotification(null, "SECProcessSelection");
		CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onProcSelected", null);
		_processTable.setMultipleSelection(true);
		_processTable.setSelectionMode(1);
	}

	/**
	 * Closes the dialog only after a successful create, then opens the ID card of the returned
	 * "object" by its UUID; on failure the dialog stays open with its input.
	 */
	public void onOK(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onOK");
		try {
			_cmd = null;
			boolean res = createInstance();
			if (!res)
				return;
			// The create dialog is unstacked before the ID card is stacked, so the card replaces
			// it rather than opening on top.
			unstack();
			ENOVIDataObject dataObj = _cmd.getObjectResult("object");
			if (res && dataObj != null)
				stack("lcaIDCardOpen", dataObj.getObjectUUID());
			else
				methodTrace.printError("No results from create command");
		} finally {
			methodTrace.endMethod();
		}

	}

	/**
	 * Creates the group but keeps the dialog and its inputs open; a missing result object is only
	 * traced.
	 */
	public void onApply(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onApply");
		try {
			_cmd = null;
			boolean res = createInstance();
			if (!res)
				return;
			ENOVIDataObject dataObj = _cmd.getObjectResult("object");
			if (res && dataObj == null)
				methodTrace.printError("No results from create command");
		} finally {
			methodTrace.endMethod();
		}

	}

	public void onDocumentChanged(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onDocumentChanged");
		methodTrace.endMethod();
	}

	public void onDocumentCreate(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onDocumentCreate");
		methodTrace.endMethod();

	}

	public void onCancel(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
		unstack();
		methodTrace.endMethod();

	}

	/**
	 * Opens the process selection command; its result arrives later through onProcSelected, and
	 * buildUI re-registers that callback.
	 */
	public void onSearch(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
		doProcessSearch(dialog, ntf, data);
		buildUI();
		methodTrace.endMethod();
	}

	/**
	 * Empties processV and shows an empty table. DGreqFirst is reset so the next selection fixes
	 * the data-group requirement again.
	 */
	public void onClear(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onCancel");
		ENOVIDataObject procList[] = new ENOVIDataObject[0];
		if (processV != null)
			processV.clear();
		DGreqFirst = true;
		_processTable.setKeyModel(new ENOVDataPPRTableModel(_processTable, "SecProcess", procList, getLogonToken()));
		buildUI();
		methodTrace.endMethod();
	}

	public void onProcessSelected(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
		methodTrace.endMethod();
	}

	public void doProcessSearch(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
		try {
			stack("POCProcessSelect");
		} finally {
			methodTrace.endMethod();
		}
		methodTrace.endMethod();
	}

	/**
	 * Selected keys are resolved through _myModel, which must be the model currently on the table,
	 * and the matching objects are removed from processV.
	 */
	public void onRemoveSelected(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
		try {
			String selectedRows[] = _processTable.getSelectedKeys();
			// Only a null key array counts as no selection. Every selected row is removed.
			if (selectedRows == null) {
				MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection", _session);
				LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.noSelection", false);
				return;
			}
			for (int j = 0; j < selectedRows.length; j++) {
				ENOVIDataObject aSelectedRow = _myModel.getDataObject(selectedRows[j]);
				processV.remove(aSelectedRow);
			}
			// The table is rebuilt from what remains in processV, and the new model is stored so
			// that later removals resolve keys against it.
			ENOVIDataObject procList[] = new ENOVIDataObject[processV.size()];
			processV.copyInto(procList);
			_myModel = new ENOVDataPPRTableModel(_processTable, "SecProcess", procList, getLogonToken());
			_processTable.setKeyModel(_myModel);
			if (processV.size() == 0)
				DGreqFirst = true;
			buildUI();
		} finally {
			methodTrace.endMethod();
		}

	}

	/**
	 * Handles a selection batch from the hookup. Only the first object's type is checked, and if
	 * it is a SecProcess the whole batch is validated and then added.
	 */
	public void onProcSelected(CATDialog dialog, CATNotification nt, Object data) {
		ENOVIDataObject dataSelected[] = (ENOVIDataObject[]) ((LCAHookupNotification) nt)
				.getObject();
		if (processV == null)
			processV = new Vector();
		if (dataSelected[0].getWebType().isA("SecProcess")) {
			int size = processV.size();
			// Sized for the existing entries plus the new batch: with 2 entries already listed and
			// 3 selected, objs has length 5, holding the old ones at 0–1 and the new ones at 2–4.
			ENOVIDataObject objs[] = new ENOVIDataObject[size + dataSelected.length];
			// every process in the group must give the same data-group-required answer
			for (ENOVIDataObject aDataSelected : dataSelected) {
				ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd",
						getLogonToken());
				cmd.setParameter("iProc", aDataSelected);
				boolean rv = cmd.execute();
				// Every validation runs before anything is added, so a mismatch rejects the whole
				// batch. If the table is empty at that point, DGreqFirst is reset so that the
				// rejected batch's first answer is not kept as the rule.
				if (DGreqFirst) {
					DGreq = rv;
					DGreqFirst = false;
				} else if (DGreq != rv) {
					MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.ProcessDGReqNoMatch", _session);
					LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.BadProcess", false);
					if (processV.size() == 0)
						DGreqFirst = true;
					return;
				}
			}
			// Existing entries are copied first, so the table keeps selection order with the new
			// batch appended.
			for (int i = 0; i < size; i++)
				objs[i] = (ENOVIDataObject) processV.elementAt(i);
			int i = size;
			for (int j = 0; j < dataSelected.length; j++) {
				objs[i++] = dataSelected[j];
				processV.add(dataSelected[j]);
			}

			_myModel = new ENOVDataPPRTableModel(_processTable, "SecProcess", objs, getLogonToken());
			_processTable.setKeyModel(_myModel);
			buildUI();
		}
	}

	/**
	 * Base setup and init run before the noun is set and buildUI subscribes to selection
	 * notifications.
	 */
	public void onCreate(CATDialog dialog, CATNotification ntf, Object data) {
		super.onCreate(dialog, ntf, data);
		init(dialog, ntf, data);
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCreate");
		_noun = "SecProcessGroup";
		_dgName.setExpectedFormat(".");
		buildUI();
		methodTrace.endMethod();
	}

}
