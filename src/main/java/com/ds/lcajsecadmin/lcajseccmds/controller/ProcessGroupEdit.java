/*
 * Drives a dialog that edits an existing process group. It loads the group from the dialog's
 * object UUID, shows its name and description, and seeds the process table from its related
 * "Processes". More processes arrive from the selection command through a hookup callback that
 * buildUI registers, and they are appended to processV by the same onProcessSelected method used
 * for the initial load. OK and Apply run the type's create command with the working group, its
 * description and the full process list. Unlike the create dialog, this one does no
 * data-group-required check and does not send the name.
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

public class ProcessGroupEdit extends LCABaseDialogController {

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
	 * Group being edited, resolved from the dialog's UUID in onCreate. When it is set, it is
	 * passed to the command as "iPG".
	 */
	public ENOVIDataObject _workingPG = null;

	/**
	 * Current process list, holding the group's existing processes plus any added ones. It is the
	 * only source for procList.
	 */
	public Vector processV = null;

	public String processTableColumnNames[];

	private static final String TRACE_NAME = "SecCreateController.DataGroupCreate";

	/**
	 * Static, so it is shared by every instance and holds the noun that the latest onCreate set.
	 */
	private static String _noun;

	public ProcessGroupEdit() {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::ProcessGroupCreateController");
		methodTrace.endMethod();
	}

	protected ENOVTypeMask getDataMask() {
		return ENOVTypeMask.READ_MASK;
	}

	public String createCommandName() {
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	/**
	 * Unlike the create dialog, this runs without checking the name field and never passes the
	 * name. It returns the execute result and leaves the command in _cmd for the caller.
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
			// A null processV yields an empty procList; every entry of processV is copied in
			// order.
			ENOVIDataObject procList[] = new ENOVIDataObject[size];
			for (int i = 0; i < size; i++) {
				iModel.createInstance("SecProcess");
				procList[i] = (ENOVIDataObject) processV.elementAt(i);
			}
			if (_dgDesc != null)
				_cmd.setParameter("objectDesc", _dgDesc.getText());
			// Without a resolved group the command runs with no "iPG" parameter.
			if (_workingPG != null)
				_cmd.setParameter("iPG", _workingPG);
			_cmd.setParameter("procList", procList);
			createInstance = _cmd.execute();
			MessageStack.pushMessages(_cmd, _session);
			showStatusMessage(createInstance);
			return createInstance;
		} finally {
			methodTrace.endMethod();
		}

	}

	/**
	 * Removes the previous subscription before adding a new one, keeping a single onProcSelected
	 * callback on "SECProcessSelection" across repeated rebuilds.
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
	 * Only a successful command closes the dialog; then the ID card of the returned "object" is
	 * opened by its UUID.
	 */
	public void onOK(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onOK");
		try {
			_cmd = null;
			boolean res = createInstance();
			if (!res)
				return;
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
	 * Runs the command but leaves the dialog open; a missing result object is only traced.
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
	 * Stacks the process selection command, whose results come back through onProcSelected.
	 */
	public void onSearch(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
		doProcessSearch(dialog, ntf, data);
		buildUI();
		methodTrace.endMethod();
	}

	/**
	 * Empties the process list and shows an empty table, so a later OK sends an empty procList for
	 * the group.
	 */
	public void onClear(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onCancel");
		ENOVIDataObject procList[] = new ENOVIDataObject[0];
		if (processV != null)
			processV.clear();
		_processTable.setKeyModel(new ENOVDataPPRTableModel(_processTable, "SecProcess", procList, getLogonToken()));
		buildUI();
		methodTrace.endMethod();
	}

	public void onProcessSelected(CATDialog dialog, CATNotification ntf, Object data) {
	}

	/**
	 * Shared by the initial load and hookup selections. Only the first element's type is tested,
	 * and if it is a SecProcess the whole batch is appended to processV.
	 */
	public void onProcessSelected(ENOVIDataObject[] dataSelected) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
		if (processV == null)
			processV = new Vector();
		if (dataSelected[0].getWebType().isA("SecProcess")) {
			int size = processV.size();
			// The array holds the old entries followed by the batch: 4 existing entries and 2 new
			// ones give a length of 6, with the new ones at 4 and 5.
			ENOVIDataObject objs[] = new ENOVIDataObject[size + dataSelected.length];
			for (int i = 0; i < size; i++)
				objs[i] = (ENOVIDataObject) processV.elementAt(i);
			int i = size;
			for (int j = 0; j < dataSelected.length; j++) {
				objs[i++] = dataSelected[j];
				processV.add(dataSelected[j]);
			}

			// The table is rebuilt from the combined array rather than updated in place, and
			// buildUI then re-registers the selection callback.
			_processTable.setKeyModel(
					new ENOVDataPPRTableModel(_processTable, "SecProcess", objs, getLogonToken()));
			buildUI();
		}
		methodTrace.endMethod();
	}

	public void doProcessSearch(CATDialog dialog, CATNotification ntf, Object data) {
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
		stack("POCProcessSelect");
		methodTrace.endMethod();
	}

	/**
	 * Unwraps the object array carried by the hookup notification and hands it to the shared
	 * append logic.
	 */
	public void onProcSelected(CATDialog dialog, CATNotification nt, Object data) {
		ENOVIDataObject dataSelected[] = (ENOVIDataObject[]) ((LCAHookupNotification) nt).getObject();
		onProcessSelected(dataSelected);
	}

	/**
	 * Base setup and init must run before getObjectUUID is read, and _noun is set here for
	 * createCommandName.
	 */
	public void onCreate(CATDialog dialog, CATNotification ntf, Object data) {
		super.onCreate(dialog, ntf, data);
		init(dialog, ntf, data);
		WSTrace methodTrace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCreate");
		_noun = "SecProcessGroup";
		String uuid = getObjectUUID();
		_workingPG = LCAJDialogUtils.getDataObject(_session, uuid);
		if (_workingPG != null) {
			String name = _workingPG.getAttrString("name");
			_dgDesc.setText(_workingPG.getAttrString("description"));
			_dgName.setText(name);
			// The group's existing processes go through the same append path as new selections, so
			// processV starts out holding them.
			_processList = _workingPG.getRelatedObjects("Processes");
			if (_processList != null)
				onProcessSelected(_processList);
		}
		buildUI();
		methodTrace.endMethod();
	}

}
