/*
 * Drives a dialog that creates or edits a security entity from a name, alias, mask, attribute
 * objects and data-group filters, and sends them to the server through client commands. onCreate
 * prepares the two tables and calls setupEditing, which switches to edit mode when an existing
 * entity is found and then loads its current attributes and filters. Selection callbacks
 * registered in buildUI receive results from stacked search or create panels. They append to
 * attributeV or to the parallel filterV/typeV/DGV vectors, and each change rebuilds the table
 * model shown. createInstance runs SEC_CreateEntityCmd once while _existing is false and then
 * SEC_UpdateEntityCmd with the collected lists, so later Apply or OK calls only update. The nested
 * SimpleKeyTableModel keys rows by hexadecimal index, and its context menu retypes or removes
 * filter rows in both the table and the vectors.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.PPRNBregistry.action.type.ActionList;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATMenuNotification;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>EntityCreate</code> class is the controller of the
 * entity create panel.
 **/
public class EntityCreate extends LCABaseDialogController {

	public CATDialogBox _dialogbox;
	public CATFrame _mainFrame;
	public CATWebPartFrame _entityBorder;
	public CATFrame _tableFrame;

	public CATLabel _maskLabel;
	public CATTextField _maskValue;
	public CATLabel _nameLabel;
	public CATTextField _nameValue;
	public CATLabel _aliasLabel;
	public CATTextField _aliasValue;
	public CATLabel _attrsLabel;
	public CATTable _attrsValue;
	public CATButton _filterQueryBtn;
	public CATLabel _filtersLabel;
	public CATTable _filtersValue;

	/** the Attribute Create button */
	public CATButton _attrCreateBtn;

	/** the Mask Search button */
	public CATButton _maskSearchBtn;

	/** the Attribute Remove button */
	public CATButton _attrRemoveBtn;

	/** the Filter Remove button */
	public CATButton _filterRemoveBtn;

	/** the Attribute Create From button */
	public CATButton _attrCreateFromBtn;

	/**
	 * Prefix passed to the WSTraceMgr.startMethod calls in this controller; the inner menu model
	 * declares its own constant of the same name.
	 */
	private static final String TRACE_NAME = "SecCreateController::"
			+ EntityCreate.class.getSimpleName();
	/**
	 * Rebuilt from attributeV each time an attribute is added or removed; doAttrRemove uses it to
	 * map the selected row key back to an ENOVIDataObject.
	 */
	public ENOVDataPPRTableModel _attributeTableModel;
	/**
	 * Filter table model whose rows mirror typeV (column 0) and filterV (column 1) by index; the
	 * menu model stores itself back here after an edit.
	 */
	public SimpleKeyTableModel _filterTableModel;
	/**
	 * Mask sent with both the create and update commands; createInstance refuses to run either
	 * command while it is null. Set by onMaskSelected, or copied from _workingMask in
	 * setupEditing.
	 */
	public ENOVIDataObject _myMask = null;

	/**
	 * Mask of the entity being edited, taken from the workingMask parameter or resolved from the
	 * entity's VMASK bytes.
	 */
	public ENOVIDataObject _workingMask = null;
	/**
	 * Entity being edited; null in create mode until the first successful create stores the server
	 * result here.
	 */
	public ENOVIDataObject _workingEntity = null;
	/**
	 * SecAttribute objects shown in the attribute table and sent as iAttrs; null until the first
	 * attribute arrives.
	 */
	public Vector attributeV = null;
	/**
	 * DGV, filterV and typeV are parallel lists: index i holds the data-group object, its filter
	 * name and its access type for filter-table row i. Every add or remove touches all three at
	 * the same index, so that createInstance pairs each filter with its own operation.
	 */
	public Vector DGV = null;
	public Vector filterV = null;
	public Vector typeV = null;
	/**
	 * Hookup notifications registered in buildUI, kept so that each rebuild can remove the earlier
	 * callback before adding a new one.
	 */
	protected LCAHookupNotification _updateNotif;
	protected LCAHookupNotification _attrNotif;
	protected LCAHookupNotification _filterNotif;
	public Context[] contexts;
	/**
	 * Last client command built; onOK, onApply and buildExistingFilterTable read results from
	 * whatever command it holds at that moment.
	 */
	protected ENOVIClientCommand _cmd;
	/**
	 * True once the entity exists on the server; createInstance then skips the create command and
	 * only updates.
	 */
	protected boolean _existing = false;

	/**
	 * Returns true only when the update command succeeds. In create mode a successful create is
	 * followed at once by the update, so one call both creates and fills the entity; a failed
	 * create returns false before any update is sent.
	 */
	public boolean createInstance() {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::createInstance");
		try {

			ENOVIDataObject[] attrs = null;
			boolean ok = false;
			ENOVIDataObject[] filters = null;

			int attrSize;
			int filtSize;
			int typeSize;

			// Without a mask the create command is never executed; MaskRequiredError is pushed and
			// shown instead.
			if (!_existing) {

				if (attributeV != null) {
					attrSize = attributeV.size();
					attrs = new ENOVIDataObject[attrSize];
					for (int icount = 0; icount < attrSize; icount++) {
						attrs[icount] = (ENOVIDataObject) attributeV
								.elementAt(icount);
					}
				} else {
					attrs = new ENOVIDataObject[0];
				}

				// The create command carries only name, mask and alias; attributes, filters and
				// operations go with the update below.
				_cmd = ENOVCommandFactory.createClientCommand(
						"SEC_CreateEntityCmd", getLogonToken());

				if (_nameValue != null) {

					_cmd.setParameter("name", _nameValue.getText());
				}
				if (_myMask != null) {

					_cmd.setParameter("mask", _myMask);
				} else {

					System.err.println("Mask is null");
				}

				if (_aliasValue != null) {

					_cmd.setParameter("alias", _aliasValue.getText());

				}

				if (filters != null) {

					_cmd.setParameter("filters", filters);

				}

				if (_myMask != null) {

					System.err.println("Calling SEC_CreateEntityCmd ");

					ok = _cmd.execute();

					// Server messages are pushed whatever the result, so a failure is reported to
					// the user before the early return below.
					MessageStack.pushMessages(_cmd, _session);

				} else {

					ok = false;
					MessageStack.pushErrorMessage("POCEntityCreate",
							"Msg.MaskRequiredError", _session, false);

					showStatusMessage(ok);
				}
			} else {

				// Edit mode: the entity already exists, so control goes straight to the update.
				ok = true;

			}

			if (!ok) {

				return false;
			}

			System.err.println("Inside ok = true");

			ENOVIDataObject entity = null;
			if (!_existing) {

				// The created entity is read from the create command before _cmd is replaced by
				// the update command below, and is kept so that a later Apply or OK updates it.
				entity = _cmd.getObjectResult("oEntity");
				if (entity != null) {
					_workingEntity = entity;
					_existing = true;
				}

			} else {
				entity = _workingEntity;
			}

			// The arrays are rebuilt from the vectors at call time, so the update always carries
			// the full current lists rather than only the changes; a null vector becomes an empty
			// array.
			if (attributeV != null) {
				attrSize = attributeV.size();
				System.err.println("Attributyes Size :" + attrSize);

				attrs = new ENOVIDataObject[attrSize];
				for (int icount = 0; icount < attrSize; icount++) {

					attrs[icount] = (ENOVIDataObject) attributeV
							.elementAt(icount);
				}
			} else {

				attrs = new ENOVIDataObject[0];
			}

			if (DGV != null) {
				filtSize = DGV.size();

				System.err.println("filtSize Size :" + filtSize);

				filters = new ENOVIDataObject[filtSize];
				for (int icount = 0; icount < filtSize; icount++) {

					System.err.println("DGV : " + DGV.elementAt(icount));

					filters[icount] = (ENOVIDataObject) DGV.elementAt(icount);
					System.err.println("iFilters = " + filters[icount]);

				}
			} else {
				filters = new ENOVIDataObject[0];

			}

			// typeV only receives access strings, from addFilterTable and from the menu model, so
			// copyInto a String array works; two filters might give {"QUERY","TREE"} in row order.
			String[] types = null;

			if (typeV != null) {
				typeSize = typeV.size();

				System.err.println("typeSize Size :" + typeSize);

				types = new String[typeSize];

				typeV.copyInto(types);

			} else {
				types = new String[0];

			}
			// _cmd is replaced here, so onOK and onApply afterwards read their results from this
			// update command and not from the create command.
			_cmd = ENOVCommandFactory.createClientCommand(
					"SEC_UpdateEntityCmd", getLogonToken());

			if (attrs != null) {

				_cmd.setParameter("iAttrs", attrs);
			} else {

				System.err.println("Attributes are null");
			}

			if (_myMask != null) {

				_cmd.setParameter("mask", _myMask);
			} else {

				System.err.println("Mask are null");
			}

			if (entity != null) {
				_cmd.setParameter("iEnt", entity);
			} else {

				System.err.println("Entity are null");
			}

			if (types != null) {
				// iOperations and iFilters are index-aligned: types[i] is the access type of
				// filters[i], both taken from the same row of typeV and DGV.
				_cmd.setParameter("iOperations", types);
			} else {

				System.err.println("Types are null");
			}

			if (filters != null) {
				_cmd.setParameter("iFilters", filters);
			} else {

				System.err.println("Filters are null");
			}

			if (_aliasValue != null) {

				_cmd.setParameter("alias", _aliasValue.getText());

			}

			if (_myMask != null) {
				System.err.println("Calling SEC_UpdateEntityCmd");

				ok = _cmd.execute();

				MessageStack.pushMessages(_cmd, _session);

				// The status line reflects only the update result, since a failed create has
				// already returned.
				showStatusMessage(ok);

			} else {

				ok = false;
				MessageStack.pushErrorMessage("POCEntityEdit",
						"Msg.MaskRequiredError", _session, false);

				showStatusMessage(ok);
			}

			return ok;
		} finally {
			trace.endMethod();
		}

	}

	/**
	 * Registers the three selection callbacks that stacked panels fire back into this controller.
	 * The attribute and filter notifications are keyed on fresh SecAttribute and SecDataGroup
	 * instances from the type engine.
	 */
	protected void buildUI() {
		WSTraceMgr
				.startMethod(TRACE_NAME, "ProcessGroupCreateController::buildUI");

		ENOVITypeModel tm = ENOVTypeFactory.getTypeEngine(getLogonToken());

		ENOVIDataObject attr = tm.createInstance("SecAttribute");
		Hashtable ht = new Hashtable();
		// Each time it runs, each callback is removed with the notification it was registered
		// under before a new notification is built and registered. This is because buildUI is
		// called again after every stack and table rebuild.
		if (_attrNotif != null) {
			CATHookup
					.getHookup(_session)
					.removeCallback(_attrNotif, this, "onAttrSelected", null);
		}
		_attrNotif = new LCAHookupNotification(attr, "attrSelected");
		CATHookup
				.getHookup(_session)
				.addCallback(_attrNotif, this, "onAttrSelected", null);

		ENOVIDataObject filter = tm.createInstance("SecDataGroup");
		if (_filterNotif != null) {
			CATHookup.getHookup(_session).removeCallback(_filterNotif, this,
					"onFilterSelected", null);
		}
		_filterNotif = new LCAHookupNotification(filter, "filterSelected");
		CATHookup.getHookup(_session).addCallback(_filterNotif, this,
				"onFilterSelected", null);

		if (_updateNotif != null) {
			CATHookup.getHookup(_session).removeCallback(_updateNotif, this,
					"onMaskSelected", null);
		}
		_updateNotif = new LCAHookupNotification(filter, "onMaskSelected");
		CATHookup.getHookup(_session).addCallback(_updateNotif, this,
				"onMaskSelected", null);
	}

	/**
	 * Applies the changes, closes this panel with unstack, then opens the ID card of the resulting
	 * entity by its UUID. When createInstance fails the panel stays open so the user can correct
	 * the input. The entity is read from _cmd, which createInstance leaves holding the update
	 * command.
	 */
	public void onOK(CATDialog dialog, CATNotification notification,
			Object arg) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PrivilegeCreateController::onCancel");
		try {

			ENOVIDataObject entity;
			boolean ok = createInstance();

			if (!ok) {
				return;
			}
			unstack();

			entity = _cmd.getObjectResult("oEntity");

			if (ok && entity == null) {

				trace.printError("No results from create command");
				return;
			}

			stack("lcaIDCardOpen", entity.getObjectUUID());

		} finally {
			trace.endMethod();
		}

	}

	/**
	 * Same as onOK but leaves the panel open; because createInstance sets _existing, a second
	 * Apply only updates the entity the first one created.
	 */
	public void onApply(CATDialog dialog, CATNotification notification,
			Object arg) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PrivilegeCreateController::onCancel");
		try {

			ENOVIDataObject entity;
			boolean ok = createInstance();

			if (!ok) {
				return;
			}


			entity = _cmd.getObjectResult("oEntity");

			if (ok && entity == null) {

				trace.printError("No results from create command");
				return;
			}


		} finally {
			trace.endMethod();
		}

	}

	public void onAddAuthValue(CATDialog dialog, CATNotification notification,
			Object arg) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PrivilegeCreateController::onCancel");
		try {

		} finally {
			trace.endMethod();
		}
	}

	/**
	 * Attribute Create button
	 * 
	 * @param dialog
	 *            Parent dialog
	 * @param notification
	 *            the generated notification
	 * @param arg
	 *            the provided argument
	 */
	public void doAttrCreate(CATDialog dialog, CATNotification notification,
			Object arg) {
		// Passes the entity to the attribute-create panel through a session volatile property
		// named workingEntity, then stacks that panel; buildUI afterwards re-registers the
		// attrSelected callback that receives the new attribute.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::attrCreate");

		dialog.getSession().setVolatileProperty("workingEntity",
				_workingEntity);

		stack("POCAttrCreate", "workingEntity");
		buildUI();
		trace.endMethod();

	}

	/**
	 * Stacks the attribute search panel; a chosen attribute comes back through onAttrSelected.
	 */
	public void doAttrSrch(CATDialog dialog, CATNotification notification,
			Object arg) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::attrSearch");
		stack("POCAttrSearch");
		buildUI();
		trace.endMethod();

	}

	/**
	 * Stacks the mask search panel; the chosen mask comes back through onMaskSelected.
	 */
	public void doMaskSearch(CATDialog dialog, CATNotification notification,
			Object arg) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::maskSearch");
		stack("POCMaskSearch");
		buildUI();
		trace.endMethod();

	}

	/**
	 * Stacks the data-group search panel; the chosen group comes back through onFilterSelected.
	 */
	public void doFilterSrch(CATDialog dialog, CATNotification notification,
			Object arg) {

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::entitySearch");
		System.err.println("Inside doFilterSrch...");
		stack("POCDataGroupSearch");

		buildUI();
		trace.endMethod();

	}

	/**
	 * Appends the object to attributeV and replaces the attribute table model with one built from
	 * the whole vector. Objects of any type other than SecAttribute are ignored. There is no
	 * duplicate check, so the same attribute added twice shows as two rows.
	 */
	public void addAttrTable(ENOVIDataObject myObj) {

		ENOVIDataObject[] attrs = null;

		System.err.println("Inside addAtrrTable with myObj :" + myObj);

		String myType = myObj.getObjectType();

		if (myType.equals("SecAttribute")) {

			// define the Attribute table and assign it to the model
			if (attributeV == null) {

				attributeV = new Vector();

			}
			attributeV.add(myObj);

			attrs = new ENOVIDataObject[attributeV.size()];

			attributeV.copyInto(attrs);

			_attributeTableModel = new ENOVDataPPRTableModel(_attrsValue,
					myType, attrs, getLogonToken());

			_attrsValue.setKeyModel(_attributeTableModel);

			buildUI();
		}
	}

	/**
	 * Callback for attrSelected; a notification without an object is ignored, otherwise the object
	 * goes through addAttrTable.
	 */
	public void onAttrSelected(CATDialog dialog,
			CATNotification notification, Object arg) {

		WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::onAttrSelected");

		System.err.println("Inside onAttrSelected");
		LCAHookupNotification hookupNotification = (LCAHookupNotification) notification;
		ENOVIDataObject myObj = (ENOVIDataObject) hookupNotification
				.getObject();

		if (myObj == null) {

			return;
		}
		if (attributeV == null) {

			attributeV = new Vector();
		}

		addAttrTable(myObj);

	}

	/**
	 * Attribute Remove button
	 * 
	 * @param dialog
	 *            Parent dialog
	 * @param notification
	 *            the generated notification
	 * @param arg
	 *            the provided argument
	 */
	public void doAttrRemove(CATDialog dialog, CATNotification notification,
			Object arg) {

		// Deletes the first selected attribute on the server and drops it from attributeV only if
		// that delete succeeds, then rebuilds the table. Nothing is sent when no row is selected
		// or no table model exists.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"MaskCreateController::contextSearch");
		try {

			String[] selectedKeys = _attrsValue.getSelectedKeys();

			if (selectedKeys == null) {
				MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection",
						_session);

				LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin",
						"Msg.noSelection", false);

				return;
			}

			if (_attributeTableModel == null) {
				return;
			}

			// The table model resolves the row key to its data object; a null result leaves the
			// list and the table untouched.
			ENOVIDataObject removeObj = _attributeTableModel
					.getDataObject(selectedKeys[0]);

			
			if(removeObj!=null){
				
				System.err.println("Removing "+ removeObj.getObjectName());
				
				String removeUUID = removeObj.getObjectUUID();
				
				if (attributeV != null) {

					int attrSize = attributeV.size();

					for (int icount = 0; icount < attrSize; icount++) {

						ENOVIDataObject myObj = (ENOVIDataObject) attributeV
								.elementAt(icount);
						String myUUID = myObj.getObjectUUID();
						// Attributes are matched by UUID. The attribute is deleted on the server
						// through SEC_DeleteAttrCmd before it is dropped from attributeV; a failed
						// delete leaves it in place.
						if (removeUUID.equals(myUUID)) {
					
							 ENOVIClientCommand cmd =  ENOVCommandFactory.createClientCommand("SEC_DeleteAttrCmd", getLogonToken());
							cmd.setParameter("objects", removeObj);
                             boolean deleted = cmd.execute();
							MessageStack.pushMessages(cmd, _session);
							if (!deleted) {
								return;
							}
                             
							attributeV.removeElementAt(icount);

							// Setting attrSize to 0 ends the loop right after the first match, so
							// the removal never shifts elements the loop would still visit.
							attrSize = 0;


						}
					}
				}
				
				String typeName = "SecAttribute";

				// The table is rebuilt from the vector after the loop, so the removed attribute
				// disappears from the view only once it has left attributeV.
				ENOVIDataObject attrs[] = new ENOVIDataObject[attributeV.size()];

				attributeV.copyInto(attrs);
				_attributeTableModel = new ENOVDataPPRTableModel(_attrsValue,
						typeName, attrs, getLogonToken());

				_attrsValue.setKeyModel(_attributeTableModel);

				buildUI();
			}
			

		} finally {
			trace.endMethod();
		}

	}

	/**
	 * Adds one filter row unless a row with the same filter name exists: name, access type and
	 * data-group object go to filterV, typeV and DGV at the same index, and the whole table is
	 * rebuilt. Adding "F1" with "QUERY" to an empty table gives cellList {{"QUERY","F1"}} with row
	 * key "0".
	 */
	public void addFilterTable(CATDialog dialog, String filter, String access,
			ENOVIDataObject myObj) {

		System.err.println("Inside addFilterTable");

		if (filterV == null) {

			filterV = new Vector();

		}

		if (typeV == null) {

			typeV = new Vector();

		}

		if (DGV == null) {

			DGV = new Vector();

		}

		

		System.err.println("Filter :" +filter);
		

		// Duplicates are detected by filter name alone using equals; a duplicate leaves all three
		// vectors and the table unchanged.
		if (!filterV.contains(filter)) {

			System.err.println("filterV does not contain hence adding...");

			System.err.println("Filter: "+filter+" Access : "+access+" DG :"+myObj );
			filterV.add(filter);

			typeV.add(access);

			DGV.add(myObj);

			int vectorSize = filterV.size();
			String[][] cellList = new String[vectorSize][2];
            for (int i = 0; i < vectorSize; i++) {

				cellList[i][1] = filterV.get(i).toString();
				cellList[i][0] = typeV.get(i).toString();
			}
	
			String[] headlabels = new String[2];

			headlabels[0] = JdgResourceManager.getStringValue(_session,
					"LCAJSecAdmin", "Type", "Type");

			headlabels[1] = JdgResourceManager.getStringValue(_session,
					"LCAJSecAdmin", "Filter", "Filter");

			_filterTableModel = new SimpleKeyTableModel(this,headlabels,
					cellList, _filtersValue);

			_filtersValue.setKeyModel(_filterTableModel);

			buildUI();
		} else {

			System.err.println("Filter not added to filterV...");

		}

	}

	/**
	 * Data groups picked in search always enter with access type QUERY, which the context menu can
	 * later change to TREE; the filter name is the object's name attribute.
	 */
	public void onFilterSelected(CATDialog dialog,
			CATNotification notification, Object arg) {

		WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::onContextSelected");

		
		System.err.println("Inside onFilterSelected");
		
		LCAHookupNotification hookupNotification = (LCAHookupNotification) notification;
		ENOVIDataObject myObj = (ENOVIDataObject) hookupNotification
				.getObject();

		if (myObj == null) {

			return;
		}
		// create the DGV Vector if it is null
		if (DGV == null) {

			DGV = new Vector();
		}

		// create the filterV Vector if it is null
		if (filterV == null) {

			filterV = new Vector();
		}

		if (typeV == null) {

			typeV = new Vector();
		}

		String myName = myObj.getAttrString("name");

		String myType = "QUERY";

		System.err.println("MyName :" +myName+ " myType: "+myType);

		addFilterTable(dialog, myName, myType, myObj);

	}

	public void doFilterRemove(CATDialog dialog,
			CATNotification notification, Object arg) {

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"MaskCreateController::contextSearch");
		try {

			String[] selectedKeys = _filtersValue.getSelectedKeys();

			if (selectedKeys == null) {
				MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection",
						_session);

				LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin",
						"Msg.noSelection", false);

				return;
			}else{
				
				System.err.println("selectedKeys not null:"+selectedKeys.length
						);
				
			}

			if (_filterTableModel == null) {
				return;
			}else{
				System.err.println("selectedKeys[0]:"+selectedKeys[0]);
			}

			
			
			// getCell returns an empty string for a key outside the current rows, so an empty type
			// cell is handled like no selection. Row keys are hex indexes: key "b" is row 11.
			if(_filterTableModel.getCell(selectedKeys[0], 0).length()>0){
			int objIndex = Integer.parseInt(selectedKeys[0], 16);

			System.err.println("Our objindex is: "+objIndex);
			if (objIndex >= 0) {

						filterV.removeElementAt(objIndex);

						DGV.removeElementAt(objIndex);

						typeV.removeElementAt(objIndex);

			}

			
			int vectorSize2 = filterV.size();
			
			System.err.println("Our filterV size is: "+vectorSize2);
			
			String[][] cellList ;
							
			if(vectorSize2>0){
				
				cellList = new String[vectorSize2][2];
			
			}else{
				
				
				cellList = new String[0][2];
			}
			
				// Rows are rebuilt in vector order, so keys shift down after a removal: removing
				// row 1 of three turns the old row 2 into key "1".
				for(int i=0;i<vectorSize2;i++){
					cellList[i][1]=filterV.get(i).toString();
					cellList[i][0]=typeV.get(i).toString();
				
				}
			

			String[] headlabels = new String[2];
			headlabels[0] = JdgResourceManager.getStringValue(_session,
					"LCAJSecAdmin", "Type", "Type");
			headlabels[1] = JdgResourceManager.getStringValue(_session,
					"LCAJSecAdmin", "Filter", "Filter");

			if (vectorSize2 == 0) {
				_filterTableModel = new SimpleKeyTableModel(this,headlabels,
						cellList, _filtersValue);

			} else {

				_filterTableModel = new SimpleKeyTableModel(this,headlabels,
						cellList, _filtersValue);

			}
			
			
			 _filterTableModel = new SimpleKeyTableModel(this,headlabels,
						cellList, _filtersValue);

			_filtersValue.setKeyModel(_filterTableModel);

			buildUI();

		} else {
			MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection",
					_session);

			LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin",
					"Msg.noSelection", false);

			
		}
		}finally {
			trace.endMethod();
		}

	}

	/**
	 * Called when a mask has been selected.
	 * 
	 * @param dialog
	 *            Parent dialog
	 * @param notification
	 *            the generated notification
	 * @param arg
	 *            the provided argument
	 */
	public void onMaskSelected(CATDialog dialog,
			CATNotification notification, Object arg) {

		// Stores the selected mask and shows its NAME attribute in the read-only mask field.
		// _myMask is assigned before the null check, so a notification without an object clears
		// the chosen mask, and createInstance then refuses to run.
		WSTraceMgr.startMethod(TRACE_NAME,
				"EntityCreateController::onContextSelected");
		LCAHookupNotification hookupNotification = (LCAHookupNotification) notification;
		_myMask = (ENOVIDataObject) hookupNotification
				.getObject();

		if (_myMask == null) {

			return;
		}

		String myName = _myMask.getAttrString("NAME");
		_maskValue.setText(myName);

	}

	/**
	 * Closes the panel without sending anything to the server.
	 */
	public void onCancel(CATDialog dialog, CATNotification notification,
			Object arg) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PrivilegeCreateController::onCancel");
		unstack();
		trace.endMethod();
	}

	/**
	 * Loads the entity's current attributes from the server and feeds each through addAttrTable,
	 * so they land in attributeV and are sent again with the next update. When _workingEntity is
	 * null the command runs without iEntity. It leaves _cmd holding SEC_GetEntityAttributesCmd.
	 */
	public void buildExistingAttribTable() {

	
		ENOVIDataObject[] attribList = null;
		_cmd = ENOVCommandFactory.createClientCommand(
				"SEC_GetEntityAttributesCmd", getLogonToken());

		if (_workingEntity != null) {

			_cmd.setParameter("iEntity", _workingEntity);
		}

		boolean ok = false;

		ok = _cmd.execute();

		if (ok) {
			 attribList = _cmd.getObjectResults("attribs");

		}
		
		  if ((attribList != null) && (attribList.length > 0)) {

				int attrSize = attribList.length;

				for (int i = 0; i < attrSize; i++) {
					
					addAttrTable(attribList[i]);

				}

			}

	}

	
	
	/**
	 * Must run after buildExistingAttribTable, because it executes the command that method left in
	 * _cmd and reads its DGs, filters and types results. Each index j becomes one row through
	 * addFilterTable, which fills the parallel vectors; the filters array sets the row count and
	 * the other two are read only up to their own lengths.
	 */
	public void buildExistingFilterTable(CATDialog dialog) {
		
	ENOVIDataObject[] dgs = null;

	System.err.println("Inside buildExistingFilterTable");

		String[] filters = null;
		String[] types = null;

		String filter = "";
		String type = "";

		boolean ok = false;

		ok = _cmd.execute();

		if (ok) {
			
			dgs = _cmd.getObjectResults("DGs");
			filters = _cmd.getStringResults("filters");
			types = _cmd.getStringResults("types");
			

		}

		if ((filters != null)) {
			int filterSize = filters.length;

			for (int j = 0;j < filterSize; j++) {

				filter = "";
				type = "";
				ENOVIDataObject dg = null;
				if (filters.length > j) {

					filter = filters[j];

				}

				if (types.length > j) {

					type = types[j];

				}

				if (dgs.length > j) {

					dg = dgs[j];

				}


					addFilterTable(dialog, filter, type,dg);

				 
			}
		}
	}

	/**
	 * Chooses edit or create mode by whether _workingEntity is set. In edit mode the name field is
	 * locked, the alias is shown, and the mask is found from the entity's VMASK bytes, which are
	 * turned into a hex string that LCAJDialogUtils.getDataObject resolves. In both modes a known
	 * mask becomes _myMask, and the existing tables are loaded.
	 */
	public void setupEditing(CATDialog dialog,
			CATNotification notification, Object arg) {

		System.err.println("Inside setupEditing");

		if (_workingEntity != null) {

			_existing = true;
			String name = _workingEntity.getAttrString("NAME");
			_nameValue.setText(name);
			_nameValue.setEnable(false);

			String alias = _workingEntity.getAttrString("ALIAS_NAME");
			_aliasValue.setText(alias);
			
			byte[] mask = (byte[]) _workingEntity.getAttrValue("VMASK");
			
					if (mask.length > 0) {
						
						System.err.println("Mask is not null");

						// Get the Hex representation
						String sm = LCAJDialogUtils.bytesToHexString(mask);

						// Get the ENOVDataObject
						 _workingMask = LCAJDialogUtils.getDataObject(_session,
								sm);

					}
					
					if(_workingMask!=null){
						
						System.err.println("workingMask is not null : "+_workingMask.getAttrString("NAME"));
						
						 _maskValue.setText(_workingMask.getAttrString("NAME"));
						 _maskValue.setEnable(false);
						_maskSearchBtn.setVisibility(false);
					}
				
		} else {

			System.err.println("Working Entity is null");

			// doAttrCreate passes _workingEntity to the attribute panel, and it is null in create
			// mode, so the button is hidden there.
			_attrCreateBtn.setVisibility(false);

		}
		
		// This block also covers a mask passed in through the workingMask parameter without an
		// entity, and it is where _myMask is set in edit mode.
		if(_workingMask!=null){
			
			String maskName = _workingMask.getAttrString("NAME");
			System.err.println("workingMask is not null : "+_workingMask.getAttrString("NAME"));
			_maskValue.setText(maskName);
			_maskValue.setEnable(false);
			_myMask=_workingMask;
		} else {

			System.err.println("WorkingMask is also null");
		}
		
		buildExistingAttribTable();
		buildExistingFilterTable(dialog);
	}

	/**
	 * Fills _workingMask from the workingMask parameter and _workingEntity by looking up the
	 * controller's object UUID; setupEditing uses both to choose the mode.
	 */
	public void getExistingEntity() {

		_workingMask = (ENOVIDataObject) getParameter("workingMask");
		String uuid = getObjectUUID();
		_workingEntity = LCAJDialogUtils.getDataObject(_session, uuid);
		

	}

	/**
	 * Prepares the attribute table with an empty SecAttribute model and single selection, and the
	 * filter table with localized Type and Filter headers and no rows, then loads any existing
	 * entity. The mask field is disabled, so a mask can only be chosen through search.
	 */
	public void onCreate(CATDialog dialog, CATNotification notification,
			Object arg) {

		super.onCreate(dialog, notification, arg);

		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"PrivilegeCreateController::onCancel");

		// define the Attribute table and assign it to the model
		String typeName = "SecAttribute";

		ENOVITypeModel tm = ENOVTypeFactory.getTypeEngine(getLogonToken());

		ENOVIDataObject attribute = tm.createInstance("SecAttribute");

		_attributeTableModel = new ENOVDataPPRTableModel(_attrsValue,
				typeName, attribute, null, true);

		_attrsValue.setKeyModel(_attributeTableModel);

		_attrsValue.setVisibility(true);
		_attrsValue.setSelectionMode(1);
		_attrsValue.setMultipleSelection(false);

		String[] headlabelsFilters = new String[2];

		headlabelsFilters[0] = JdgResourceManager.getStringValue(
				dialog.getSession(), "LCAJSecAdmin", "Type", "Type");
		headlabelsFilters[1] = JdgResourceManager.getStringValue(
				dialog.getSession(), "LCAJSecAdmin", "Filter", "Filter");
		_filterTableModel = new SimpleKeyTableModel(this,headlabelsFilters, _filtersValue);
		_filtersValue.setKeyModel(_filterTableModel);

		_filtersValue.setVisibility(true);
		_filtersValue.setSelectionMode(1);

		_maskValue.setEnable(false);
		
		_maskValue.setExpectedFormat(".");
		
		getExistingEntity();
		setupEditing(dialog, notification, arg);

		trace.endMethod();
	}

	/**
	 * Table model over a String[][] whose row keys are hexadecimal row indexes; getKeys produces
	 * them and getCell, setCell and callers parse them with radix 16. It also supplies the filter
	 * table's context menu.
	 */
	public static class SimpleKeyTableModel extends CATKeyTableModel implements
			CATKeyTableModelCtxMenuEx {
		private String _columnTitles[] = null;

		private String _rows[][] = null;

		private CATTable _table = null;

		private CATMenuModel _menu = null;
		ActionList[] actionsList = null;
		
		private final EntityCreate outer;

		public SimpleKeyTableModel(EntityCreate outer,String typeName, CATTable table) {
			
			this.outer = outer;
			_columnTitles = new String[1];
			_columnTitles[0] = typeName;
			_table = table;
		}

		/**
		 * Copies the titles and starts with zero rows, as onCreate uses for the empty filter
		 * table.
		 */
		public SimpleKeyTableModel(EntityCreate outer,String columnTitles[], CATTable table) {
			
			this.outer = outer;
			int size = columnTitles.length;
			_columnTitles = new String[size];
			int i = 0;
			for (; i < columnTitles.length; i++)
				_columnTitles[i] = columnTitles[i];

			_table = table;
			_rows = new String[0][0];
		}

		/**
		 * Cell values are copied into a new array sized from the first row, so later writes to the
		 * caller's cellList do not change the model; the titles array is kept by reference.
		 */
		public SimpleKeyTableModel(EntityCreate outer,String columnTitles[], String rows[][], CATTable table) {
			
			this.outer = outer;
			int rl = rows.length;
			int rw = 0;
			if (rl > 0) {
				rw = rows[0].length;
			}
			_rows = new String[rl][rw];

			for (int i = 0; i < rl; i++) {
				for (int j = 0; j < rw; j++) {
					_rows[i][j] = rows[i][j];
				}

			}

			_columnTitles = columnTitles;
			_table = table;

		}

		/**
		 * One menu model is created on first request per table model and then reused; its
		 * constructor registers onMenuCommand on the table.
		 */
		public CATMenuModel getContextualMenu(String s, int i) {
			if (_menu == null) {
				_menu = new SecFilterTypeMenuModel(_table);
			}
			return _menu;
		}

		/**
		 * Replaces the rows by reference; getKeyCount and getCell follow the new length at once.
		 */
		public void setData(String rows[][]) {
			_rows = rows;
		}

		public String[][] getData() {
			return _rows;
		}

		public boolean isColumnSortable(int i) {
			return false;
		}

		/**
		 * The key for row n is n in hex: start 9 with three keys gives "9", "a" and "b".
		 */
		public void getKeys(int start, String keys[]) {

			for (int i = 0; i < keys.length; i++) {
				keys[i] = Integer.toHexString(start + i);
			}
		}

		public int getKeyCount() {
			return _rows.length;
		}

		public int getColumnCount() {
			return _columnTitles.length;
		}

		public String getColumnTitle(int i) {
			return _columnTitles[i];
		}

		/**
		 * Returns an empty string for an empty table, an unparsable key, or a row or column out of
		 * range, so callers test the length instead of catching exceptions.
		 */
		public String getCell(String key, int column) {
			if (_rows.length <= 0) {
				return "";
			}
			int row = -1;
			try {
				row = Integer.parseInt(key, 16);
				System.err.println("row = "+row);
				System.err.println("_row length:"+_rows.length
						);
				
			} catch (NumberFormatException e) {
			}
			if (row < 0 || row >= getKeyCount() || column < 0
					|| column >= getColumnCount()) {
				return "";
			} else {
			
				
				return _rows[row][column];
				
			}
		}

		/**
		 * Writes only when both key and column are in range; otherwise the call has no effect.
		 */
		public void setCell(String key, int column, String value) {
			int row = -1;
			try {
				row = Integer.parseInt(key, 16);
			} catch (NumberFormatException e) {
			}
			if (row < 0 || row >= getKeyCount() || column < 0
					|| column >= getColumnCount()) {
			} else {
				_rows[row][column] = value;
			}
		}

		/**
		 * Context menu of the filter table offering Tree, Query and Remove; each choice acts on
		 * the first selected row and is written to both the table model and the outer controller's
		 * vectors.
		 */
		public class SecFilterTypeMenuModel implements CATMenuModel {

			private static final String TRACE_NAME = "SecAuthAdminMenuModel";

			/** the LCASecAuthRemoveNotification */
			protected LCASecAuthRemoveNotification _myNotif = null;

			/**
			 * Constructor of the Menu Model.
			 * 
			 * @param table
			 *            The table to be extended.
			 */
			public SecFilterTypeMenuModel(CATTable table) {

				table.addCallback(table.getMenuNotification(), this,
						"onMenuCommand", null);

			}

			/**
			 * Returns the icon of the given item.
			 * 
			 * @param item
			 *            The name of the item.
			 * @param oRef
			 *            The reference defined for the menu.
			 * 
			 * @return The path for the icon of the menu when it exists.
			 */
			public String getItemIcon(String item, Object oRef) {
				return null;
			}

			/**
			 * Returns the label of the given item.
			 * 
			 * @param item
			 *            The name of the item.
			 * @param oRef
			 *            The reference defined for the menu.
			 * 
			 * @return The name for the item.
			 */
			public String getItemLabel(String item, Object oRef) {
				// The label is the item name itself, so the command strings compared in
				// onMenuCommand match what the user sees.
				return item;
			}

			/**
			 * Returns <tt>true</tt> if the given item is a submenu,
			 * <tt>false</tt> otherwise.
			 * 
			 * @param item
			 *            The name of the item.
			 * @param oRef
			 *            The reference defined for the menu.
			 * 
			 * @return A boolean.
			 */
			public boolean isSubMenu(String item, Object oRef) {
				return false;
			}

			/**
			 * Returns <tt>true</tt> if the given item is a checkbox,
			 * <tt>false</tt> otherwise.
			 * 
			 * @param item
			 *            The name of the item.
			 * @param oRef
			 *            The reference defined for the menu.
			 * 
			 * @return A boolean.
			 */
			public boolean isCheckBox(String item, Object oRef) {
				return false;
			}

			/**
			 * Returns <tt>true</tt> if the given item is checked,
			 * <tt>false</tt> otherwise.
			 * 
			 * @param item
			 *            The name of the item.
			 * @param oRef
			 *            The reference defined for the menu.
			 * 
			 * @return A boolean.
			 */
			public boolean isChecked(String item, Object oRef) {
				return false;
			}

			/**
			 * Returns the list of available items.
			 * 
			 * @param item
			 *            The name of the item.
			 * @param oRef
			 *            The reference defined for the menu.
			 * 
			 * @return The names of the items.
			 */
			public Enumeration getItems(String item, Object oRef) {

				Vector nameVec = new Vector();
				nameVec.addElement("Tree");
				nameVec.addElement("Query");
				nameVec.addElement("Remove");

				return nameVec.elements();
			}

			/**
			 * The caller notifies you that some item has been selected.
			 * 
			 * @param dialog
			 *            The parent dialog.
			 * @param notification
			 *            The notification.
			 * @param object
			 *            The reference defined for the menu.
			 */
			public void onMenuCommand(CATDialog dialog,
					CATNotification notification, Object object) {

				WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
						"SecAuthAdminMenuModel::onMenuCommand");
				try {

					// The dialog argument is the table itself; its current key model is the
					// SimpleKeyTableModel that gets edited.
					CATTable table = (CATTable) dialog;
					String[] selectedKeys = table.getSelectedKeys();
					CATMenuNotification menuNotification = (CATMenuNotification) notification;

					String command = menuNotification.getCommand();

					SimpleKeyTableModel tableModel = (SimpleKeyTableModel) table
							.getKeyModel();
					String[][] tableData = tableModel.getData();
					int iSize = tableData.length;

					// An empty table or no selected row leaves the filters as they are.
					if (iSize == 0 || selectedKeys == null) {
						return;
					} else {
						boolean rowRemoved = false;
						// Remove copies every row except the selected one into resetData and drops
						// the same index from DGV, filterV and typeV. With three rows and key "1"
						// selected, rows 0 and 2 are kept, resetCount becomes 2, and Arrays.copyOf
						// trims resetData to those two rows.
						if (command.equals("Remove")) {
							if (selectedKeys != null) {
								String[][] resetData = new String[iSize][2];
								int resetCount = 0;
								for (int i = 0; i < iSize; i++) {
									// row keys are hexadecimal indexes
									if (i != Integer
											.parseInt(selectedKeys[0], 16)) {
										resetData[resetCount] = tableData[i];
										resetCount++;
									} else {
										outer.DGV
												.removeElementAt(i);
										outer.filterV.removeElementAt(i);
										outer.typeV.removeElementAt(i);

										rowRemoved = true;

										// With a single row, resetData becomes an empty array;
										// resetCount stays 0, so the copy below is empty too.
										if (iSize == 1) {

											resetData = new String[0][0];

										}
									}
								}
								if (rowRemoved) {
									// keep only the remaining rows
									tableModel.setData(Arrays.copyOf(
											resetData, resetCount));
								}

							}
						}
						// Tree and Query overwrite column 0, the type cell of the first selected
						// row, and the same row of typeV, which createInstance sends.
						if (command.equals("Tree")) {
							tableModel.setCell(selectedKeys[0], 0, "TREE");
						}
						if (command.equals("Query")) {
							tableModel.setCell(selectedKeys[0], 0, "QUERY");
						}
						// The row is checked against typeV's size before the cell value read back
						// from the model is copied into typeV, so the vector sent as iOperations
						// matches the table.
						if (!command.equals("Remove")) {
							int row = Integer.parseInt(selectedKeys[0], 16);
							if (row < outer.typeV.size()) outer.typeV.set(row, tableModel.getCell(selectedKeys[0], 0));
						}
						// The edited model is reinstalled on the table and stored in the outer
						// controller, so doFilterRemove works on the updated rows.
						tableModel.refreshContent();
						table.setKeyModel(tableModel);
						outer._filterTableModel = tableModel;
					}
				} finally {
					trace.endMethod();
				}

			}
		}

		
	}

}
