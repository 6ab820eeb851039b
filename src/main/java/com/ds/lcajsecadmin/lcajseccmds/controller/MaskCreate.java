/*
 * Drives a dialog that creates, edits or copies a security mask, made of a name, a description, a
 * table of contexts and a table of entities. onCreate loads a mask by the dialog's object UUID
 * into _workingMask and fills both tables; when no mask is loaded the dialog starts blank. Search
 * dialogs stacked by the callbacks report their picks through session hookup callbacks, which
 * append to the Vectors contextV and entityV and rebuild the table models from them.
 * createInstance sends those Vectors to the server, creating the mask first when none exists yet;
 * onOK and onApply differ only in what follows a successful save.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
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

import java.util.Vector;

/**
 *  This class serves as the CATJDialog controller for creating a security mask
 */
public class MaskCreate extends LCABaseDialogController 
{
	public CATDialogBox 		_dialogbox;
	public CATFrame 			_mainFrame;
	public CATWebPartFrame     _entityBorder;
	public CATWebPartFrame     _existingBorder;
	public CATFrame				_tableFrame;
	public CATFrame				_existingFrame;
	public CATLabel				_nameLabel;
	public CATTextField			_nameValue;
	public CATLabel				_descLabel;
	public CATTextField			_descValue;
	public CATLabel				_cntxsLabel;
	public CATTable				_cntxsValue;
	public CATButton			_cntxQueryBtn;
	public CATButton			_getExisting;
	public CATLabel				_entityLabel;
	public CATTable				_entityValue;	
	public CATButton		    _entityCreateBtn;
	public CATButton	      	_entityCreateFromBtn;
	
	
	/**
	 * Class and method label passed to WSTraceMgr.startMethod by every traced method.
	 */
	private static final String TRACE_NAME = "SecCreateController::MaskCreate";
	/**
	 * Key model behind the contexts table; it is replaced by a new model each time contextV
	 * changes, never edited in place.
	 */
	public ENOVDataPPRTableModel _contextTableModel = null;

	public ENOVDataPPRTableModel _entityTableModel = null;
	
	/**
	 * Contexts currently shown and sent as "ctxs"; ocontextV holds the contexts the loaded mask
	 * had, sent as "oldctxs"; both stay null until something is added.
	 */
	public Vector contextV= null;
	public Vector ocontextV= null;
	
	/**
	 * Entities currently shown and sent as "entities"; it is null until an entity is picked or
	 * loaded.
	 */
	public Vector entityV= null;
	
	/**
	 * Hookup notifications registered on the session; they are kept so buildUI can remove the old
	 * registration before adding a new one.
	 */
	protected LCAHookupNotification _updateNotif;
	protected LCAHookupNotification _entUpdateNotif;
	protected LCAHookupNotification _maskUpdateNotif;

   /** Type name of the created objects
   */
  public String _noun;
  
  /** Current client command object
  */
 protected ENOVIClientCommand _cmd;

/**
 * The mask being edited: loaded in onCreate, picked in onMaskSelected or saved by onApply. Once it
 * is set, createInstance skips the create command and only updates it.
 */
ENOVIDataObject _workingMask = null;
/**
 * True after a mask was picked from the search; createInstance then also sends the re-enabled name
 * with the update.
 */
protected boolean _copied = false;

	public MaskCreate()
	{
	}


	/**
	 * Saves the dialog to the server in up to two commands and returns false on a missing name or
	 * on any command failure. Creation runs only in blank mode, and the update always runs and
	 * carries the contexts, entities and description.
	 */
	public boolean createInstance()
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"MaskCreateController::createInstance");

		try
		{
			// Starts true so that when the create step is skipped, flow goes straight to the
			// update.
			boolean bCmd = true;
			
			
				// Create step only when no mask exists yet, the name is editable and no mask is
				// being copied. An empty name returns false before execute, so nothing is created
				// and onOK and onApply keep the dialog open.
				if ((_workingMask == null)&&(_nameValue.getEnable())&&(!_copied))
				{

					_cmd = ENOVCommandFactory.createClientCommand("SEC_CreateMaskCmd",
							getLogonToken());

					if (_nameValue == null)
					{
						showStatusMessage("LCAJSecAdmin", "Msg.missingValue", false);
						return false;
					}
					else if (_nameValue.getText().length() == 0)
					{
						showStatusMessage("LCAJSecAdmin", "Msg.missingValue", false);
						return false;
					}
		
					
					_cmd.setParameter("name", _nameValue.getText());
					
		
					bCmd = _cmd.execute();
					// Server messages are pushed to the session whether or not execute succeeded.
					MessageStack.pushMessages(_cmd, _session);
				}
				
			if (!bCmd) return false;
			
			ENOVIDataObject rootMaskDO = null;
			
			// Target of the update: the existing or copied mask, or else the "oMask" result of the
			// create command just executed.
			if (_workingMask != null)
				rootMaskDO = _workingMask;
			else
				rootMaskDO = _cmd.getObjectResult("oMask");
			
			  ENOVIDataObject rlist[] = null;
			  
			  // A null Vector becomes a zero-length array, so each list parameter is always an
			  // array; for example, 2 picked contexts give rlist of length 2 and an empty list
			  // gives length 0.
			  if (contextV != null)
			  {
				  rlist = new ENOVIDataObject[contextV.size()];
				  contextV.copyInto(rlist);
			  }
			  else
			  {
				  rlist = new ENOVIDataObject[0];
			  }
			  
			  ENOVIDataObject orlist[] = null;
			  
			  if (ocontextV != null)
			  {
				  orlist = new ENOVIDataObject[ocontextV.size()];
				  ocontextV.copyInto(orlist);
			  }
			  else
			  {
				  orlist = new ENOVIDataObject[0];
			  }
			  
			  int cntxtSize = rlist.length;
			  System.err.println("We have " + cntxtSize + " to pass to the server");
			  int ocntxtSize = orlist.length;
			  System.err.println("We have " + ocntxtSize + " old contexts to pass to the server");
			  
			  ENOVIDataObject entList[] = null;
			  
			  if (entityV != null)
			  {
				  entList = new ENOVIDataObject[entityV.size()];
				  entityV.copyInto(entList);
			  }
			  else
			  {
				  entList = new ENOVIDataObject[0];
			  }
			  
		
			// _cmd is replaced here, so onOK and onApply later read "oMask" from this update
			// command, not from the create command.
			_cmd = ENOVCommandFactory.createClientCommand("SEC_UpdateMaskCmd",
					getLogonToken());

			if (_descValue != null)
			{
				String desc = _descValue.getText();
				_cmd.setParameter("desc", desc);
			}
			
			_cmd.setParameter("ctxs", rlist);
			_cmd.setParameter("oldctxs", orlist);
			_cmd.setParameter("entities", entList);
			_cmd.setParameter("origMask", rootMaskDO);
			// In copy mode the name the user typed is sent with the update, because no create
			// command ran.
			if ((_copied)&&(_nameValue != null))
				_cmd.setParameter("name", _nameValue.getText());
			
			boolean success = _cmd.execute();
			MessageStack.pushMessages(_cmd, _session);			
			
			// Reports success or failure on the dialog's status line before returning.
			showStatusMessage(success);
			
			return success;

	  }
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Standard result of create issued to server when OK is pressed
	 */
	public void onOK(CATDialog cmdSender, CATNotification evt, Object info)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"MaskCreateController::onOK");

		try
		{
			boolean result = createInstance();

			if (result == false)
			{
				// must return not unstack the dialog
				return;
			}

			unstack();
    		
			// Read from the update command, since createInstance reassigned _cmd.
			ENOVIDataObject newMask = _cmd.getObjectResult("oMask");
			
			// result is already true at this point, so only a non-null newMask decides whether the
			// ID card is stacked.
			if ((result == false) || (newMask != null))
			{
				stack("lcaIDCardOpen", newMask.getObjectUUID());
			}
			else
				trace.printError("No results from create command");
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * This method should invoke the business service and create or update the
	 * mask in the database
	 */
	public void onApply(CATDialog cmdSender, CATNotification evt, Object info)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"MaskCreateController::onCancel");

		try
		{
			boolean result = createInstance();

			if (result == false)
			{
				// must return not unstack the dialog
				return;
			}

			// Taken from the update command's results, as in onOK.
			ENOVIDataObject newMask = _cmd.getObjectResult("oMask");
			
			if ((result == false) || (newMask != null))
			{
				// The saved mask becomes the working mask, so a later Apply or OK updates it.
				_workingMask = newMask;
				// Clearing _copied and locking the name makes later saves plain updates that no
				// longer send the name.
				_copied = false;
				_nameValue.setEnable(false);
				return;
			}
			else
				trace.printError("No results from create command");
		}
		finally
		{
			trace.endMethod();
		}
	}

   /**
  * Registers the hookup callbacks for context, entity and mask selection.
  */
protected void buildUI()
     {
       WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
          "ProcessGroupCreateController::buildUI");
          
       try
          {

   // One RscContext instance serves as the object of all three notifications.
   ENOVITypeModel tmodel = ENOVTypeFactory.getTypeEngine(getLogonToken());
	ENOVIDataObject contextType =  tmodel.createInstance("RscContext");
    
    
    if (_updateNotif != null)  
    	CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onContextSelected", null);
 	 _updateNotif = new LCAHookupNotification(contextType,"onContextSelected");
 	 CATHookup.getHookup(_session).addCallback(_updateNotif,this,"onContextSelected", null );
 	 
	_cntxsValue.setMultipleSelection( false );
	_cntxsValue.setSelectionMode(1);
	
	if (_entUpdateNotif != null)  
    	CATHookup.getHookup(_session).removeCallback(_entUpdateNotif, this, "onEntitySelected", null);
	_entUpdateNotif = new LCAHookupNotification(contextType,"onEntitySelected");
 	 CATHookup.getHookup(_session).addCallback(_entUpdateNotif,this,"onEntitySelected", null );
 	 
 	 if (_maskUpdateNotif != null)  
     	CATHookup.getHookup(_session).removeCallback(_maskUpdateNotif, this, "onMaskSelected", null);
 	_maskUpdateNotif = new LCAHookupNotification(contextType,"onMaskSelected");
  	 CATHookup.getHookup(_session).addCallback(_maskUpdateNotif,this,"onMaskSelected", null );
        }
       finally
          {
          trace.endMethod();
          }
   }



/**
 * Standard callback implementation
 */
public void doContextSrch(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::contextSearch");

	try
	{
               
		stack("rscContextSearch");
  
		buildUI();

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Standard callback implementation
 */
public void doContextRemove(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::contextSearch");

	try
	{
               
	       String userKey[] = _cntxsValue.getSelectedKeys();
	       
	      	if (userKey == null)
			{
				MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection",
						_session);
				LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.noSelection",
						false);
				return;
			}
			else if (_contextTableModel == null)
				return;
			
			// Only the first selected key is used; the table is in single selection mode.
			_contextTableModel.getCell(userKey[0],0);
			
			ENOVIDataObject child = _contextTableModel.getDataObject(userKey[0]);
			
			String objCtxId = child.getObjectUUID();
			
			// Vector.remove drops the first element equal to child; the loop below then drops at
			// most one more element with the same UUID.
			contextV.remove(child);
			
			boolean searching = true;
			if (contextV != null)
			{
			  int cntxtSize = contextV.size();
			  
			  for(int i=0;(i<cntxtSize)&&(searching);i++)
				{
					
					String poid = ((ENOVIDataObject)contextV.elementAt(i)).getObjectUUID();
					
					if (objCtxId.equals(poid))
					{
					   contextV.removeElementAt(i);
					   searching = false;
					}  
				}
			}

			
			
			
							
		String myType = "RscContext";

		ENOVIDataObject[] tmpList = new ENOVIDataObject[contextV.size()];
		
		contextV.copyInto (tmpList);
					
		// A fresh model from the updated list replaces the table's key model.
		_contextTableModel = new ENOVDataPPRTableModel(_cntxsValue, myType,
				tmpList, getLogonToken());		
		_cntxsValue.setKeyModel(_contextTableModel);
	
		
		buildUI();

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Standard callback implementation
 */
public void doEntitySrch(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::entitySearch");

	try
	{
               
		stack("POCEntitySearch");
  
		buildUI();

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Standard callback implementation
 */
public void doEntityRemove(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::doEntityRemove");

	try
	{
               
	       String userKey[] = _entityValue.getSelectedKeys();
	       
	      	if (userKey == null)
			{
				MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection",
						_session);
				LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.noSelection",
						false);
				return;
			}

			_entityTableModel.getCell(userKey[0],0);

			// The entity is taken from the model's selected objects; the key is only passed to
			// getCell.
			ENOVIDataObject entity = _entityTableModel.getSelectedObjects()[0];
			
			LCAJDialogUtils.getDataObject(_session, entity.getObjectUUID());
			
			String objEntityId = entity.getObjectUUID();

			Object attribValue = entity.getAttrValue("VMASK");
			LCAJDialogUtils.getDataObject(_session, ((byte[]) attribValue));
								
			  if (entityV != null)
			  {
				  boolean searching = true;
				  int entitySize = entityV.size();
				  
				  // Stops at the first match, so at most one entry with this UUID is removed.
				  for(int i=0;(i<entitySize)&&(searching);i++)
					{
						
						String poid = ((ENOVIDataObject)entityV.elementAt(i)).getObjectUUID();
						
						if (objEntityId.equals(poid))
						{
						   entityV.removeElementAt(i);
						   searching = false;
						}  
					}
			  }
			  String myType = "SecEntity";

				ENOVIDataObject[] tmpList = new ENOVIDataObject[entityV.size()];
				
				entityV.copyInto (tmpList);
							
				_entityTableModel = new ENOVDataPPRTableModel(_entityValue, myType,
						tmpList, getLogonToken());		
				_entityValue.setKeyModel(_entityTableModel);
		
		buildUI();

	}
	finally
	{
		trace.endMethod();
	}
}

/**
 * Standard callback implementation
 */
public void getExistingMask(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::getExistingMask");

	try
	{
               
		stack("POCMaskSearch");
  
		buildUI();

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Standard callback implementation
 */
public void doEntityCreate(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::doEntityCreate");

	try
	{
               
		dialog.getSession().setVolatileProperty("workingMask",_workingMask);

		stack("POCEntityCreate","workingMask");

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Standard callback implementation
 */
public void onCancel(CATDialog dialog, CATNotification info, Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::onCancel");

	try
	{

		unstack();

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Switches to copy mode on the picked mask: its description and entities fill the dialog and the
 * name is re-enabled for a new name, while contextV keeps its current entries. A null pick is
 * ignored.
 */
public void onMaskSelected(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::onMaskSelected");

	try
	{
		
		LCAHookupNotification s_info = (LCAHookupNotification) info;

		ENOVIDataObject dataObj = (ENOVIDataObject) s_info.getObject();
		
		if (dataObj == null)
			return;
		
		_copied = true;
		_workingMask = dataObj;
		_nameValue.setEnable(true);
		
		String desc = _workingMask.getAttrString("DESCRIPTION");
		
		_descValue.setText(desc);
		
		// Cleared first, list and table, so they hold the picked mask's entities only, none when it
		// has no entities.
		entityV = new Vector();
		_entityTableModel = new ENOVDataPPRTableModel(_entityValue, "SecEntity",
				new ENOVIDataObject[0], getLogonToken());
		_entityValue.setKeyModel(_entityTableModel);
		
		buildEntityTable();
		
		buildUI();

	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Appends a picked RscContext to contextV and rebuilds the contexts table from the whole list.
 * Picks of any other type, and null picks, are ignored, and picking the same context twice adds it
 * twice.
 */
public void onContextSelected(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::onContextSelected");

	try
	{
		
		LCAHookupNotification s_info = (LCAHookupNotification) info;

		ENOVIDataObject dataObj = (ENOVIDataObject) s_info.getObject();
		
		if (dataObj == null)
			return;
		
		if (contextV == null)
		   contextV = new Vector();
		
		
		String myType = dataObj.getObjectType();
		
		if (myType.equals("RscContext"))
		{

			contextV.add(dataObj);
		
			ENOVIDataObject[] tmpList = new ENOVIDataObject[contextV.size()];
			
			contextV.copyInto (tmpList);
						
			_contextTableModel = new ENOVDataPPRTableModel(_cntxsValue, myType,
					tmpList, getLogonToken());		
			_cntxsValue.setKeyModel(_contextTableModel);
		
			buildUI();

		}
	}
	finally
	{
		trace.endMethod();
	}
}
/**
 * Appends a picked SecEntity to entityV and rebuilds the entities table from the whole list. It
 * ignores other types and null picks in the same way as onContextSelected.
 */
public void onEntitySelected(CATDialog dialog, CATNotification info,
		Object object)
{
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::onEntitySelected");
	  System.err.println("Inside OnEnitySelected of Mask ");
	try
	{
		
		LCAHookupNotification s_info = (LCAHookupNotification) info;

		ENOVIDataObject dataObj = (ENOVIDataObject) s_info.getObject();
		 System.err.println("Inside try of OnEnitySelected of Mask ");
		if (dataObj == null)
		{
			System.err.println("Entity Object is null  ");
			return;
			
		}
		
		if (entityV == null)
		   entityV = new Vector();
		
		
		String myType = dataObj.getObjectType();
		
		if (myType.equals("SecEntity"))
		{
			System.err.println("myType equals SecEntity ");

			entityV.add(dataObj);
		
			ENOVIDataObject[] tmpList = new ENOVIDataObject[entityV.size()];
			
			entityV.copyInto (tmpList);
						
			_entityTableModel = new ENOVDataPPRTableModel(_entityValue, myType,
					tmpList, getLogonToken());		
			_entityValue.setKeyModel(_entityTableModel);
		
			buildUI();

		}
	}
	finally
	{
		trace.endMethod();
	}
}


/**
 * Loads the working mask's "Contexts" into both contextV and ocontextV, so "oldctxs" records the
 * mask's contexts as loaded. tmpList has actSize slots, so copyInto needs contextV to have been
 * empty beforehand, which getExistingMask() ensures in onCreate.
 */
public void buildContextTable()
{
   ENOVIDataObject rlist[] = _workingMask.getRelatedObjects("Contexts");
   
  if (rlist != null)
    {
    int actSize = rlist.length;
    
    if (contextV == null)
      contextV = new Vector();
    if (ocontextV == null)
        ocontextV = new Vector();
      
      for(int i=0; i<actSize; i++)
        {
          contextV.addElement(rlist[i]);
          ocontextV.addElement(rlist[i]);
         }


        // With no related contexts the table keeps its empty model; otherwise the column type
        // comes from the first related object.
        if (actSize > 0)
        {
          String myType = rlist[0].getObjectType();

          ENOVIDataObject[] tmpList = new ENOVIDataObject[actSize];

          contextV.copyInto(tmpList);

          _contextTableModel = new ENOVDataPPRTableModel(_cntxsValue, myType,
              tmpList, getLogonToken());
          _cntxsValue.setKeyModel(_contextTableModel);

        }
      }
  
}
/**
 * Appends the working mask's "Entities" to entityV and shows them. The table takes entityV's first
 * actSize elements, which are the loaded entities only because both callers empty entityV
 * beforehand.
 */
public void buildEntityTable()
{
   ENOVIDataObject rlist[] = _workingMask.getRelatedObjects("Entities");
   
  if (rlist != null)
    {
	System.err.println("Working Entities is not null");
    int actSize = rlist.length;
    System.err.println("Entities Size = " + actSize);
    if (entityV == null)
       entityV = new Vector();
      
    for(int i=0; i<actSize; i++)
       entityV.addElement(rlist[i]);


    if (actSize > 0)
        {
    	System.err.println("Inside entSize > 0");
    	String myType = rlist[0].getObjectType();
    	System.err.println("Got myType");
          ENOVIDataObject[] tmpList = new ENOVIDataObject[actSize];
          System.err.println("created _tmpList");
          for(int i=0; i<actSize; i++){
        	  System.err.println("i = " +i);
      	  	tmpList[i] = (ENOVIDataObject)entityV.get(i);
          }

          _entityTableModel = new ENOVDataPPRTableModel(_entityValue, myType,
              tmpList, getLogonToken());
          _entityValue.setKeyModel(_entityTableModel);

        }
     }
    else
    	System.err.println("Working Entities is null");
}

/**
 * Loads the mask named by the dialog's object UUID into _workingMask and resets both working
 * Vectors. onCreate treats a null _workingMask afterwards as blank mode.
 */
public void getExistingMask()
{
   String instanceUID = getObjectUUID();

	_workingMask = LCAJDialogUtils.getDataObject(_session, instanceUID);

      contextV = new Vector();
      entityV = new Vector();

}
/**
 * The onCreate() lifecycle method is invoked when this object is
 * instantiated by the scripting engine
 */
public void onCreate(CATDialog cmdSender, CATNotification evt, Object info)
{
	super.onCreate(cmdSender, evt, info);

	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
			"MaskCreateController::onCreate");
	System.err.println("Inside Oncreate of Mask ");
	try
	{
		
		_noun = "SecMask";
		
		_nameValue.setExpectedFormat(".");
		
		ENOVITypeModel tmodel = ENOVTypeFactory.getTypeEngine(getLogonToken());
		ENOVIDataObject attType =  tmodel.createInstance("SecAttribute");
		
		// Both tables start with empty models using the SecAttribute type, single selection and
		// selection mode 1, and they are replaced as items are added.
		_contextTableModel = new ENOVDataPPRTableModel(_cntxsValue, "RscContext",
				new ENOVIDataObject[0], getLogonToken(), attType.getType());
		_cntxsValue.setKeyModel(_contextTableModel);
		
		_cntxsValue.setVisibility(true);
		_cntxsValue.setSelectionMode(1);
		_cntxsValue.setMultipleSelection(false);
		
		ENOVIDataObject entAttType =  tmodel.createInstance("SecAttribute");
		
		_entityTableModel = new ENOVDataPPRTableModel(_entityValue, "SecEntity",
				new ENOVIDataObject[0], getLogonToken(), entAttType.getType());
		_entityValue.setKeyModel(_entityTableModel);
		
		_entityValue.setVisibility(true);
		_entityValue.setMultipleSelection(false);
		_entityValue.setSelectionMode(1);
		
		// Context and entity pick callbacks are registered here with no object; onMaskSelected is
		// registered only later by buildUI.
		_updateNotif = new LCAHookupNotification(null,"onContextSelected");
		CATHookup.getHookup(_session).addCallback(_updateNotif,this,"onContextSelected", null );
		_entUpdateNotif = new LCAHookupNotification(null,"onEntitySelected");
		CATHookup.getHookup(_session).addCallback(_entUpdateNotif,this,"onEntitySelected", null );
		
		getExistingMask();
		
		// Edit mode: the name is filled and locked, both tables are loaded from the mask, and
		// buildUI swaps in all three callbacks.
		if (_workingMask != null)
		{
			String name = _workingMask.getAttrString("NAME");
			
			_nameValue.setText(name);
			_nameValue.setEnable(false);
			
			String desc = _workingMask.getAttrString("DESCRIPTION");
			
			_descValue.setText(desc);
			
			buildEntityTable();
			
			buildContextTable();
			
			buildUI();
		}
		else
			_entityCreateBtn.setVisibility(false);
	}
	finally
	{
		trace.endMethod();
	}

}


} //EOF
