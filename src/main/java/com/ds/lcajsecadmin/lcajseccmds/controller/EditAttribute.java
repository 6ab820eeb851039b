/*
 * Runs a dialog that creates or edits a security attribute of an entity. It gathers name, alias,
 * group, order, default value, flags, a list of authorized values and a per-operation column
 * access level, and sends them all as parameters to a client command. onCreate prepares the
 * authorized-value table and the radio groups, then calls setupEditing, which loads an existing
 * attribute, its entity, its access settings and its authorized values when the dialog is opened
 * on one. Authorized values live in _authValueList and are mirrored in both the table model and
 * the default-value combo box, so each add or remove updates all three. _cmd is shared:
 * getACIsettings and createInstance each replace it, and onOK, onApply and setupEditing read
 * results from whichever of them ran last.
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
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.model.SimpleKeyTableModel;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Vector;

/**
 * Apart from the radio groups, no widget field is assigned in this class, so each one must already
 * be set when the handlers run.
 */
public class EditAttribute extends LCABaseDialogController
{
    public CATDialogBox _dialogbox;

    // Frames
    public CATFrame            _mainFrame;
    public CATFrame            _tableFrame;
    public CATFrame            _flagFrame;
    public CATFrame            _createFrame;

    public CATWebPartFrame     _attrBorder;
    public CATWebPartFrame     _flagsBorder;
    public CATWebPartFrame     _createBorder;
    public CATWebPartFrame     _writeBorder;
   
    // TextFields
    public CATTextField        _entityValue;
    public CATTextField        _nameValue;
    public CATTextField        _aliasValue;
    public CATTextField        _groupValue;
    public CATTextField        _orderValue;
    public CATTextField        _newAuthValue;

    // ComboBoxes
    public CATComboBox         _defaultValue;

    // Buttons
    public CATButton           _newAuthBtn;
    public CATButton           _remAuthBtn;
    public CATButton           _entitySearchBtn;

    //Tables
    public CATTable            _authValue;

    //CheckBoxes
    public CATCheckBox         _mandBox;
    public CATCheckBox         _authrzdBox;
    public CATCheckBox         _createBox;
    public CATCheckBox         _writeBox;
    public CATCheckBox         _readBox;
    public CATCheckBox         _queryBox;
    public CATCheckBox         _ezQueryBox;
    public CATCheckBox         _focalBox;
    public CATCheckBox         _listBox;

    // RadioButtons
    public CATRadioButton      _createReadBtn;
    public CATRadioButton      _createEditBtn;
    public CATRadioButton      _createHideBtn;
    public CATRadioButton      _writeEditBtn;
    public CATRadioButton      _writeReadBtn;
    public CATRadioButton      _writeHideBtn;
    public CATRadioButton      _readReadBtn;
    public CATRadioButton      _readHideBtn;
    public CATRadioButton      _listReadBtn;
    public CATRadioButton      _listHideBtn;
    public CATRadioButton      _focalReadBtn;
    public CATRadioButton      _focalHideBtn;
    public CATRadioButton      _queryEditBtn;
    public CATRadioButton      _queryHideBtn;
    public CATRadioButton      _ezQueryEditBtn;
    public CATRadioButton      _ezQueryReadBtn;
    public CATRadioButton      _ezQueryHideBtn;
    /**
     * _none1 to _none7 give each radio group one hidden button, whose selection means no access
     * level is chosen. setupRadioButtons pairs them as 1 create, 2 write, 3 read, 4 list, 5 focal,
     * 6 query and 7 ezQuery.
     */
    public CATRadioButton      _none1;
    public CATRadioButton      _none2;
    public CATRadioButton      _none3;
    public CATRadioButton      _none4;
    public CATRadioButton      _none5;
    public CATRadioButton      _none6;
    public CATRadioButton      _none7;

    /**
     * The groups are built with the controller, so setupRadioButtons can attach buttons to them
     * before any handler runs.
     */
    public CATRadioButtonGroup _createGroup   = new CATRadioButtonGroup();
    public CATRadioButtonGroup _writeGroup    = new CATRadioButtonGroup();
    public CATRadioButtonGroup _readGroup     = new CATRadioButtonGroup();
    public CATRadioButtonGroup _listGroup     = new CATRadioButtonGroup();
    public CATRadioButtonGroup _focalGroup    = new CATRadioButtonGroup();
    public CATRadioButtonGroup _queryGroup    = new CATRadioButtonGroup();
    public CATRadioButtonGroup _ezQueryGroup  = new CATRadioButtonGroup();
    
    /**
     * addToTable appends whatever this holds, so callers set it first.
     */
    public String              _authAddValue;
    public String              _tableHeader;
    public SimpleKeyTableModel _simpleTableModel;
    /**
     * Ordered authorized values. A table row key, read as a hex number, is the index of its value
     * here, and the same strings are also items of _defaultValue.
     */
    public Vector              _authValueList;
    public String              _noun     = "SecAttribute";
    
    // Data
    ENOVIDataObject _entity = null;
    ENOVIDataObject _workingEntity = null; // entity the edited attribute belongs to
    /**
     * Null in create mode, and then neither iAttrib nor attribute is sent to the command.
     */
    ENOVIDataObject _attribute = null;
    /**
     * Holds the same string as the name of the onEntitySelected handler below.
     */
    String          NOTIF_NAME = "onEntitySelected";
    protected LCAHookupNotification _updateNotif;

    private static final String TRACE_NAME = "SecCreateController.Attributecreate";

    /**
     * Replaced by createInstance and by getACIsettings. Later readers of results get whichever
     * command ran last.
     */
    protected ENOVIClientCommand _cmd;
    
    /**
     * Builds a new create command from the current widget state, runs it, pushes its messages to
     * the session and returns whether it succeeded. onOK and onApply both rely on this and then
     * read the attrib result from _cmd.
     */
    public boolean createInstance()
    {
        WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttributeCreateController::createInstance");
        try
        {
            // A fresh command is made on every call, so nothing from an earlier OK, Apply or ACI
            // lookup leaks into the parameters.
            _cmd = ENOVCommandFactory.createClientCommand(
                "SEC_CreateAttrCmd", getLogonToken());
            
            // An entity chosen through search overrides the one the edited attribute was loaded
            // with. If neither is set, no entity parameter is sent.
            if (_entity != null)
                _cmd.setParameter("entity", _entity);
            else if (_workingEntity != null)
                _cmd.setParameter("entity", _workingEntity);
            
            if(_attribute != null)
                _cmd.setParameter("iAttrib", _attribute);

            // Text values are sent exactly as typed, empty strings included. The default value is
            // the combo box's current selection.
            if (_nameValue != null)
                _cmd.setParameter("name", _nameValue.getText());
            if (_aliasValue != null)
                _cmd.setParameter("alias", _aliasValue.getText());
            if (_groupValue != null)
                _cmd.setParameter("group", _groupValue.getText());
            if (_defaultValue != null)
                _cmd.setParameter("default", _defaultValue.getSelection());
            if (_orderValue != null)
                _cmd.setParameter("order", _orderValue.getText());
            
            // Flags are sent as the strings true or false, never as booleans.
            if (_authrzdBox.getState() == true)
               _cmd.setParameter("authorized", "true");
            else
               _cmd.setParameter("authorized", "false");
            
            if (_mandBox.getState() == true)
                _cmd.setParameter("mandatory", "true");
             else
                _cmd.setParameter("mandatory", "false");
            
            // The authorized values go as a String array in table order, even when the list is
            // empty.
            if (_authValueList != null)
            {
               String[] list = new String[_authValueList.size()];
               _authValueList.copyInto(list);
               _cmd.setParameter("authvals", list);
            }
           
            // set the column information
            String column_access = null;
   
            // Only checked operations get a pair of parameters, and an unchecked one is left out.
            // The selected button's name picks the level, and any other name, including the hidden
            // none button, becomes hide. For example, Create checked with createReadBtn selected
            // sends create=yes and createVal=read.
            if (_createBox.getState() == true)
            {
               String accessName =   _createGroup.getSelection().getName();
               
               if (accessName.equals("createEditBtn"))
                   column_access = "edit";
               else if (accessName.equals("createReadBtn"))
                   column_access = "read";
               else
                  column_access = "hide";

               _cmd.setParameter("create", "yes");
               _cmd.setParameter("createVal", column_access);
            }
            
            if (_writeBox.getState() == true)
            {
              String accessName =   _writeGroup.getSelection().getName();
             
              if (accessName.equals("writeEditBtn"))
                  column_access = "edit";
              else if (accessName.equals("writeReadBtn"))
                  column_access = "read";
              else
                 column_access = "hide";
               
              _cmd.setParameter("write", "yes");
              _cmd.setParameter("writeVal", column_access);
            }
          
            if (_readBox.getState() == true)
            {
              String accessName =   _readGroup.getSelection().getName();
             
              if (accessName.equals("readEditBtn"))
                  column_access = "edit";
              else if (accessName.equals("readReadBtn"))
                  column_access = "read";
              else
                 column_access = "hide";
             
              _cmd.setParameter("read", "yes");
              _cmd.setParameter("readVal", column_access);
            }
            
            if (_queryBox.getState() == true)
            {
              String accessName =   _queryGroup.getSelection().getName();
             
              if (accessName.equals("queryEditBtn"))
                  column_access = "edit";
              else if (accessName.equals("queryReadBtn"))
                  column_access = "read";
              else
                 column_access = "hide";
             
              _cmd.setParameter("query", "yes");
              _cmd.setParameter("queryVal", column_access);
            }
          
            if (_ezQueryBox.getState() == true)
            {
              String accessName =   _ezQueryGroup.getSelection().getName();
             
              if (accessName.equals("ezQueryEditBtn"))
                  column_access = "edit";
              else if (accessName.equals("ezQueryReadBtn"))
                  column_access = "read";
              else
                 column_access = "hide";
             
              _cmd.setParameter("ezquery", "yes");
              _cmd.setParameter("ezqueryVal", column_access);
            }
            
            // The focal group feeds the tree and treeVal parameters, matching the TREE operation
            // that getACIsettings maps onto this group.
            if (_focalBox.getState() == true)
            {
              String accessName =   _focalGroup.getSelection().getName();
             
              if (accessName.equals("focalEditBtn"))
                  column_access = "edit";
              else if (accessName.equals("focalReadBtn"))
                  column_access = "read";
              else
                 column_access = "hide";
             
              _cmd.setParameter("tree", "yes");
              _cmd.setParameter("treeVal", column_access);
            }
          
            if (_listBox.getState() == true)
            {
              String accessName =   _listGroup.getSelection().getName();
             
              if (accessName.equals("listEditBtn"))
                  column_access = "edit";
              else if (accessName.equals("listReadBtn"))
                  column_access = "read";
              else
                 column_access = "hide";
             
              _cmd.setParameter("list", "yes");
              _cmd.setParameter("listVal", column_access);
            }
          
            // The edited attribute is sent a second time under this key, in addition to iAttrib
            // above.
            if(_attribute != null)
              _cmd.setParameter("attribute", _attribute);

            boolean result = _cmd.execute();
            // Messages are pushed whether or not execution succeeded, so a failure's reasons reach
            // the session before the caller reacts to the result.
            MessageStack.pushMessages(_cmd, _session);
  
            return result;
        }
        finally
        {
           mth.endMethod();
        }
   }

    /**
     * Adds no widgets; it only records a trace entry.
     */
    protected void buildUI()
   {
       WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::buildUI");
       mth.endMethod();
   }

   /**
    * Removes the selected authorized values from the list, the combo box and the table. It is
    * registered in onCreate for the remove notification.
    */
   public void onRemove(CATDialog dialog,CATNotification notification,Object userdata)
   {
        WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onRemove");
        try
        {
            // Null keys mean nothing is selected, and then nothing changes.
            String[] keys = _authValue.getSelectedKeys();
            String[] list;
            int     index;
            if(keys == null)
             return;
            
           // The walk runs from the last key to the first so that, when the keys are in ascending
           // order, removing one entry does not shift the indices still to be removed.
           for(int i = keys.length - 1; i>= 0; i--)
           {
              // Keys are hex row indices into _authValueList, so the key "1f" removes entry 31.
              index = Integer.parseInt(keys[i], 16);
              _defaultValue.removeItem(_authValueList.elementAt(index).toString());
              // This removes by index, so a value held twice loses the selected entry.
              _authValueList.remove(index);
           }
           
           // The table model is rebuilt from what is left, one single-column row per value. Row
           // keys therefore match the new list positions.
           list = new String[_authValueList.size()];
           _authValueList.copyInto(list);
           SimpleDataObject    objList[];
           objList = new SimpleDataObject[_authValueList.size()];
           
           for (int i = 0; i < _authValueList.size(); i++)
           {
               objList[i] = new SimpleDataObject(new String[]{list[i]});
           }
           _simpleTableModel = new SimpleKeyTableModel(_tableHeader,objList,_authValue);
           _authValue.setKeyModel(_simpleTableModel);
        }

      finally
       {
           mth.endMethod(); 
       }  

    }

    /**
     * Creates the attribute and, on success, closes this dialog and opens the ID card of the new
     * attribute. On failure the dialog stays open, with the status and messages shown.
     */
    public void onOK(CATDialog dialog,CATNotification notification,Object userdata)
    {
         WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onOK");
         try
         {
            boolean result = createInstance();
            showStatusMessage(result);
            if (result == false)
                return;
        
            // The dialog is unstacked first and the ID card is then stacked in its place, using
            // the attrib object returned by the command.
            unstack();
            ENOVIDataObject attribute =  _cmd.getObjectResult("attrib");
            // result is always true at this point. The branch turns only on whether the command
            // returned an attrib object.
            if (result == true && attribute != null)
            {
                stack("lcaIDCardOpen", attribute.getObjectUUID());
            } 
            else
            {
                mth.printError("No results from create command");
            }
         }

        finally
        {
            mth.endMethod();
       }  
    }

    /**
     * Runs the same command as onOK but keeps the dialog open, so the user can submit again with
     * changed values.
     */
    public void onApply(CATDialog dialog,CATNotification notification,Object userdata)
    {
         WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onApply");
         try
         {
            boolean result = createInstance();
            showStatusMessage(result);
            if( result == false )
              return;

            // A returned attribute needs no further work here, and only a missing one is traced as
            // an error.
            ENOVIDataObject attribute =  _cmd.getObjectResult("attrib");
            if (result == true && attribute != null)
            {
            } 
            else
            {
               mth.printError("No results from create command");
            }
         }

        finally
        {
           mth.endMethod();
        }  
    }
    
   /**
    * Opens the entity search dialog. The chosen entity comes back through onEntitySelected.
    */
   public void doEntitySearch(CATDialog dialog,CATNotification notification,Object userdata)
   {
        WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::doEntitySearch");
        try
        {
            stack("EntitySearch");
        }
        finally
        {
            mth.endMethod();
        }
   }
   
   /**
    * Takes the entity carried by the hookup notification and shows its NAME. A null object clears
    * _entity, so createInstance falls back to _workingEntity, but the text field keeps its old
    * name.
    */
   public void onEntitySelected(CATDialog dialog,CATNotification notification,Object userdata)
   {
       WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onEntityFound");
       try
       {
            LCAHookupNotification hookupNotification =(LCAHookupNotification)notification;
            _entity = (ENOVIDataObject) hookupNotification.getObject();

            if( _entity != null )
            {
               _entityValue.setText( _entity.getAttrString("NAME") );
            }
            
       }

      finally
       {
            mth.endMethod();
       }  
  }

  /**
   * Adds the typed value to the table and to the default-value combo box, then clears the field
   * for the next entry.
   */
  public void onAddAuthValue(CATDialog dialog,CATNotification notification,Object userdata)
  {
      WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onAddAuthValue");
      try 
      {
         // Only a completely empty field is ignored. The text is not trimmed and duplicates are
         // not checked, so the same value can be added twice.
         if(_newAuthValue.getText().equals(""))
            return;
        
    
         _authAddValue = _newAuthValue.getText();
         addToTable();
       
         _defaultValue.addItem(_authAddValue);
         _newAuthValue.setText(""); 
      }
      
      finally
      {
        mth.endMethod();
      }

   }
   
   /**
    * Appends _authAddValue to _authValueList and replaces the table model with one built from the
    * whole list. It needs _authValueList, which onCreate creates.
    */
   public void addToTable()
   { 
        WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::addToTable");
        try
        { 
         // Each call rebuilds every row, so adding the fifth value creates a new model of five
         // rows instead of inserting one.
         _authValueList.addElement(_authAddValue);
    
         String[] list;
         int count = _authValueList.size();
         SimpleDataObject    objList[];
         objList = new SimpleDataObject[count];
         list = new String[count];
         _authValueList.copyInto(list);
        
         for (int i = 0; i < count; i++)
         {
            objList[i] = new SimpleDataObject(new String[]{list[i]});
         }

         // Table visibility and selection settings are applied again after every rebuild so the
         // new model is shown with multiple selection.
         _simpleTableModel = new SimpleKeyTableModel(_tableHeader,objList,_authValue);
         _authValue.setKeyModel(_simpleTableModel);
         _authValue.setVisibility(true);
         _authValue.setSelectionMode(1);
         _authValue.setMultipleSelection(true);
         _authValue.setVisibility(true);
     }  
     
    finally
    { 
       mth.endMethod();
    }

 }

   /**
    * Fills the combo box and the table from an array, for example the values loaded in
    * setupEditing. Each value rebuilds the whole model, so n values build n models, and values
    * must not be null.
    */
   public void buildAuthTable(String[] values)
   {
     int count = values.length;
        
     for(int i = 0; i < count; i++)
     {
         _authAddValue = values[i];
         _defaultValue.addItem(_authAddValue);   
         addToTable();
     }

  }      
  
   /**
    * Removes the selected values from the list, combo box and table in the same way as onRemove.
    */
   public void rebuildDropDown()
   {
       WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onRemove");
       try
       {
           String[]    keys;
           String      sel;
           int         count;
           
           // count holds the number of keys only to set the loop start. Inside the loop it is
           // reused for each decoded index.
           keys = _authValue.getSelectedKeys();
           count = keys.length;
           _defaultValue.setAsyncRefreshable(true);
           
           for (int i = count-1; i >= 0; i--)
           {
              sel = keys[i];
              count = Integer.parseInt(sel, 16);
              sel = (String) _authValueList.elementAt(count);
              _defaultValue.removeItem(sel);
              _authValueList.remove(count);
           }
           
           Object[]            list;
           list = new String[_authValueList.size()];
           _authValueList.copyInto((String[]) list);
           SimpleDataObject    objList[];
           objList = new SimpleDataObject[_authValueList.size()];
           
           for (int i = 0; i < _authValueList.size(); i++)
           {
               objList[i] = new SimpleDataObject(new String[]{(String) list[i]});
           }
           _simpleTableModel = new SimpleKeyTableModel(_tableHeader,objList,_authValue);
           _authValue.setKeyModel(_simpleTableModel); 
      
       }
       finally
       {
           mth.endMethod();
       }

      
   }
   
   /**
    * Puts each operation's buttons and its hidden none button into one group. It must run before
    * getACIsettings selects buttons through those groups.
    */
   public void setupRadioButtons()
   {
      
      // apply the radio button groups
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
      
      // Each group starts on its none button, and since those are hidden below, no visible level
      // looks chosen.
      _createGroup.setSelection(_none1);
      _writeGroup.setSelection(_none2);
      _readGroup.setSelection(_none3);
      _listGroup.setSelection(_none4);
      _focalGroup.setSelection(_none5);
      _queryGroup.setSelection(_none6);
       _ezQueryGroup.setSelection(_none7);
      
      _none1.setVisibility(false);
      _none2.setVisibility(false);
      _none3.setVisibility(false);
      _none4.setVisibility(false);
      _none5.setVisibility(false);
      _none6.setVisibility(false);
      _none7.setVisibility(false);
   }
    
   /**
    * Shows the level buttons for one operation name, and an unrecognised name shows nothing.
    * CREATE shows edit and hide only, while READ, TREE and LIST show read and hide, and QUERY
    * shows edit and hide.
    */
   public void showACI(String ACI)
   {
      
      if(ACI.equals("CREATE") )
      { 
        _createEditBtn.setVisibility(true);
        _createHideBtn.setVisibility(true); 
      }
      else if( ACI.equals("WRITE") )
      {
        _writeEditBtn.setVisibility(true);
        _writeReadBtn.setVisibility(true);
        _writeHideBtn.setVisibility(true);
      }
      else if( ACI.equals("READ") )
      {
        _readReadBtn.setVisibility(true);
        _readHideBtn.setVisibility(true); 
      }
      else if( ACI.equals("QUERY") )
      {
       _queryEditBtn.setVisibility(true);
       _queryHideBtn.setVisibility(true); 
      }
      else if( ACI.equals("EZQUERY") )
      {
        _ezQueryEditBtn.setVisibility(true);
        _ezQueryReadBtn.setVisibility(true);
        _ezQueryHideBtn.setVisibility(true);
      }
      else if( ACI.equals("TREE") )
      {
       _focalReadBtn.setVisibility(true);
       _focalHideBtn.setVisibility(true); 
      }
      else if( ACI.equals("LIST") )
      {
        _listReadBtn.setVisibility(true);
        _listHideBtn.setVisibility(true); 
      }
   }
   
   /**
    * Shows or hides the Create level buttons with the checkbox. Both branches reset the group to
    * its none button, so each toggle discards an earlier choice.
    */
   public void createChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
      if(_createBox.getState() == true)
      {
         _createEditBtn.setVisibility(true);
         _createHideBtn.setVisibility(true);
         _createGroup.setSelection(_none1);
      }
      else
      {
         _createEditBtn.setVisibility(false);
         _createHideBtn.setVisibility(false);
         _createGroup.setSelection(_none1);
      }
      
   }
   
   /**
    * Same toggle pattern for Write, with its three level buttons.
    */
   public void writeChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
      if(_writeBox.getState() == true)
      {
          _writeEditBtn.setVisibility(true);
          _writeReadBtn.setVisibility(true);
          _writeHideBtn.setVisibility(true);
          _writeGroup.setSelection(_none2);
      }
      else
      {
          _writeEditBtn.setVisibility(false);
          _writeReadBtn.setVisibility(false);
          _writeHideBtn.setVisibility(false);
          _writeGroup.setSelection(_none2);
      }
   }
   
   /**
    * Same toggle pattern for Read.
    */
   public void readChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
      if(_readBox.getState() == true)
      {
         _readReadBtn.setVisibility(true);
         _readHideBtn.setVisibility(true);
         _readGroup.setSelection(_none3);
      }
      else
      {
         _readReadBtn.setVisibility(false);
         _readHideBtn.setVisibility(false);
         _readGroup.setSelection(_none3);
      }
   }
   
   /**
    * Same toggle pattern for Query.
    */
   public void queryChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
     if(_queryBox.getState() == true)
      {
        _queryEditBtn.setVisibility(true);
        _queryHideBtn.setVisibility(true);
        _queryGroup.setSelection(_none6);
      }
      else
      {
        _queryEditBtn.setVisibility(false);
        _queryHideBtn.setVisibility(false);
        _queryGroup.setSelection(_none6);
      }
   }
   
   /**
    * Same toggle pattern for EZ query, with its three level buttons.
    */
   public void ezQueryChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
      if(_ezQueryBox.getState() == true)
      {
         _ezQueryEditBtn.setVisibility(true);
         _ezQueryReadBtn.setVisibility(true);
         _ezQueryHideBtn.setVisibility(true);
         _ezQueryGroup.setSelection(_none7);
      }
      else
      {
         _ezQueryEditBtn.setVisibility(false);
         _ezQueryReadBtn.setVisibility(false);
         _ezQueryHideBtn.setVisibility(false);
         _ezQueryGroup.setSelection(_none7);
      }
   }
   
   /**
    * Same toggle pattern for the focal group, which feeds the tree parameters.
    */
   public void focalChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
     if(_focalBox.getState() == true)
     {
       _focalReadBtn.setVisibility(true);
       _focalHideBtn.setVisibility(true);
       _focalGroup.setSelection(_none5);
     }
     else
     {
       _focalReadBtn.setVisibility(false);
       _focalHideBtn.setVisibility(false);
       _focalGroup.setSelection(_none5);
     }
   }
   
   /**
    * Same toggle pattern for List.
    */
   public void listChecked(CATDialog dialog,CATNotification notification,Object userdata)
   {
     if(_listBox.getState() == true)
      {
         _listReadBtn.setVisibility(true);
         _listHideBtn.setVisibility(true);
         _listGroup.setSelection(_none4);
      }
      else
      {
         _listReadBtn.setVisibility(false);
         _listHideBtn.setVisibility(false);
         _listGroup.setSelection(_none4);
      }
   }
    
   /**
    * Hides every level button so that, in edit mode, showACI reveals only those of the operations
    * the attribute reports.
    */
   public void hideACIflags()
   {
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
     * Fetches the attribute's operation settings and sets the checkboxes, visible buttons and
     * selections to match. It replaces _cmd, which setupEditing then reads authValues from.
     */
    public void getACIsettings()
    {
      //call get ACI's command
      _cmd = ENOVCommandFactory.createClientCommand(
              "SEC_GetAttributeACIsCmd", getLogonToken());
      _cmd.setParameter("iAttrib", _attribute);
      boolean result = _cmd.execute();
      MessageStack.pushMessages(_cmd, _session);
      String[] operations = null;
      String[] values = null;
      // If the command fails, operations stays null and the loop does nothing.
      if (result)
      {
         operations = _cmd.getStringResults("operations");
         values = _cmd.getStringResults("values");
      }
    
      int count = 0;
      if (operations != null)
         count = operations.length;
      char splitValue;
      
      // operations and values are parallel arrays. Each entry of values must exist and be
      // non-empty, since only its first character is read.
      for(int j = 0; j < count; j++)           
      {
        // The first character picks the level: Y is edit, N is read, H is hide, and anything else
        // selects the group's none button. For example, WRITE with a value beginning with H
        // selects writeHideBtn.
        splitValue = values[j].charAt(0);
        showACI(operations[j]); 
     
        // Each recognised operation also checks its box, so createInstance will send it back on OK
        // or Apply.
        if(operations[j].equals("CREATE"))
        {
           CATRadioButtonGroup group = _createGroup;
           _createBox.setState(true);
           switch(splitValue) {
           case 'Y':
              group.setSelection(_createEditBtn);
              break;
           case 'N':
              group.setSelection(_createReadBtn);
              break;
           case 'H':
              group.setSelection(_createHideBtn);
              break;
           default:
              group.setSelection(_none1);
              break;
        }  
      }
      else if(operations[j].equals("WRITE"))
        {
         CATRadioButtonGroup group = _writeGroup;
          _writeBox.setState(true);
          switch(splitValue) {
           case 'Y':
              group.setSelection(_writeEditBtn);
              break;
           case 'N':
              group.setSelection(_writeReadBtn);
              break;
           case 'H':
              group.setSelection(_writeHideBtn);
              break;
           default:
              group.setSelection(_none2);
              break;
        }   
      }
      else if(operations[j].equals("READ"))
        {
              CATRadioButtonGroup group = _readGroup;
             _readBox.setState(true);
             // READ has no Y case, so a Y value falls to the hidden none button.
             switch(splitValue) {
          
           case 'N':
              group.setSelection(_readReadBtn);
              break;
           case 'H':
              group.setSelection(_readHideBtn);
              break;
           default:
              group.setSelection(_none3);
              break;
        }   
      }
      else if(operations[j].equals("QUERY"))
        {
                    CATRadioButtonGroup group = _queryGroup;
                    _queryBox.setState(true);
                    // QUERY has no N case, so an N value leaves no visible level selected.
                    switch(splitValue) {
                 case 'Y':
                    group.setSelection(_queryEditBtn);
                    break;
                 case 'H':
                    group.setSelection(_queryHideBtn);
                    break;
                 default:
                    group.setSelection(_none6);
                    break;
              }   
      }     
      else if(operations[j].equals("EZQUERY"))
        {
                    CATRadioButtonGroup group = _ezQueryGroup;
                    _ezQueryBox.setState(true);
                    switch(splitValue) {
                 case 'Y':
                    group.setSelection(_ezQueryEditBtn);
                    break;
                 case 'N':
                    group.setSelection(_ezQueryReadBtn);
                    break;
                 case 'H':
                    group.setSelection(_ezQueryHideBtn);
                    break;
                 default:
                    group.setSelection(_none7);
                    break;
              }   
      }     
      else if(operations[j].equals("TREE"))
        {
                    CATRadioButtonGroup group = _focalGroup;
                    _focalBox.setState(true);
                    // TREE, like LIST below, handles only N and H.
                    switch(splitValue) {
                 case 'N':
                    group.setSelection(_focalReadBtn);
                    break;
                 case 'H':
                    group.setSelection(_focalHideBtn);
                    break;
                 default:
                    group.setSelection(_none5);
                    break;
              }   
      }     
      else if(operations[j].equals("LIST"))
        {
                          CATRadioButtonGroup group = _listGroup;
                          _listBox.setState(true);
                          switch(splitValue) {
                       case 'N':
                          group.setSelection(_listReadBtn);
                          break;
                       case 'H':
                          group.setSelection(_listHideBtn);
                          break;
                       default:
                          group.setSelection(_none4);
                          break;
            }   
        }
        else break;
      }      
   }
   
    /**
     * In edit mode, loads the attribute named by this dialog's object UUID and fills the form from
     * it, locking name and entity. When no attribute is found, the form stays blank for creating
     * one.
     */
    public void setupEditing(CATDialog dialog,CATNotification notification,Object userdata)
    {
        _attribute = (ENOVIDataObject) getParameter("workingMask");
       
        // retrieve the attribute information
        String attrUUID = getObjectUUID();
        // The lookup by object UUID replaces whatever the workingMask parameter supplied.
        _attribute = LCAJDialogUtils.getDataObject(_session, attrUUID);
         
        if(_attribute != null)
        {
           String name = _attribute.getAttrString("NAME");
            _nameValue.setText(name);
            _nameValue.setEnable(false); // do not allow the name to change
             
            // retrieve the name of the entity which this attribute belongs to
            String entityUUID = LCAJDialogUtils.bytesToHexString( (byte[])_attribute.getAttrValue("VENTITY"));
            _workingEntity = LCAJDialogUtils.getDataObject(_session, entityUUID);
            String entityName = "";

            // The buttons are hidden before getACIsettings, so only reported operations become
            // visible again.
            hideACIflags();
            
             // Field values and ACI settings load only when the owning entity is found. Otherwise,
             // apart from the locked name, the form stays empty.
             if( _workingEntity != null)
            {
                entityName = _workingEntity.getAttrString("NAME");
                _entityValue.setText(entityName);
                _entityValue.setEnable(false); // do not allow the entity to be changed
                
                
                String aliasName = _attribute.getAttrString("ALIAS_NAME");
                _aliasValue.setText(aliasName);
                
                String order = _attribute.getAttrString("ATTR_ORDER");
                _orderValue.setText(order);
                
                String group = _attribute.getAttrString("ATTR_GROUP");
                _groupValue.setText(group);
                
                String mandatory = _attribute.getAttrString("ATTR_REQUIRED");
                // Only the exact string Y checks a box, and a null or other value leaves it
                // unchecked.
                if(mandatory != null && mandatory.equals("Y"))
                   _mandBox.setState(true);
                
                
                String sensitive = _attribute.getAttrString("ATTR_SENSITIVE");
                if(sensitive != null)
                {
                  if(sensitive.equals("Y"))
                    _mandBox.setState(true);
                }

                String authorized = _attribute.getAttrString("ATTR_AUTH");
                if(authorized != null)
                {
                  if(authorized.equals("Y"))
                    _authrzdBox.setState(true);
                }
               //Get the ACI's check boxes here
                getACIsettings();
                
             }

                // The search button is hidden for any found attribute, even when its entity lookup
                // failed, so the entity cannot be changed while editing.
                _entitySearchBtn.setVisibility(false);
            
                // The authorized values come from the command run by getACIsettings above, when
                // the entity was found.
                String[] authStrings = null;
                if(_cmd != null)
                    authStrings = _cmd.getStringResults("authValues");
               
                // The default is applied only when authorized values came back, and it is selected
                // by its string in the combo box just filled.
                String defaultValue = _attribute.getAttrString("DEFAULT_VALUE");
                
                if(authStrings != null)
                {
                    buildAuthTable(authStrings);
                    if(defaultValue != null)
                          _defaultValue.setSelection(defaultValue);
                }
          
            }
         
           
   }
    
     /**
      * Order matters here. The base setup runs first, the value list and an empty table model are
      * made before setupEditing can append to them, and the radio groups are filled before
      * setupEditing selects buttons in them.
      */
     public void onCreate(CATDialog dialog, CATNotification notification, Object userdata)
    {
         WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onCancel");
         try
         {
            super.onCreate(dialog, notification, userdata);
            _defaultValue.setEditable(true);
            // Any authorized values are reset to an empty list each time the dialog is created.
            _authValueList = new Vector();
            SimpleDataObject    objList[];
            objList = new SimpleDataObject[1];
            objList[0] = new SimpleDataObject(new String[]{_authAddValue});
            _tableHeader = "Authorized Values";
            // The table starts with only its header. Rows appear when addToTable or buildAuthTable
            // rebuilds the model.
            _simpleTableModel = new SimpleKeyTableModel(_tableHeader,_authValue);
            _authValue.setKeyModel(_simpleTableModel);
            _authValue.setVisibility(true);
            _authValue.setMultipleSelection(true);
            _authValue.setHeight(4);
            _entityValue.setExpectedFormat(".");
            // A value removed through the table's context menu leaves the list as the remove button does.
            CATHookup.getHookup(_session).addCallback(new LCASecAuthRemoveNotification(_session, null), this, "onRemove", null);
            
            // setup the radio button groups
            setupRadioButtons();
           
            // check for parameters 
            setupEditing(dialog, notification, userdata);
          }
        finally 
         { 
            mth.endMethod();
         }

      }
    
    /**
     * Closes the dialog without running any command, so nothing typed is saved.
     */
    public void onCancel(CATDialog dialog,CATNotification notification,Object userdata)
    {
        WSTrace mth = WSTraceMgr.startMethod(TRACE_NAME,"AttrCreateController::onCancel");
        try
        {
            unstack();  
        }
       finally
       {
           mth.endMethod();
       }
    }
}
