package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATMenuNotification;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Menu model for the SecAuthAdminTable
 * This contextual menu must allow the user to remove selection lines
 */
public class SecAuthAdminMenuModel implements CATMenuModel {


    /** The TRACE_NAME is the working scope for WSTrace calls. */
    private static final String TRACE_NAME =
        "SecAuthAdminMenuModel";

    /**
     * Single-item context menu. Every command removes the first selected row from the table and
     * then sends this notification, so that the dialog owning the table drops the selected values
     * from its own list.
     */
    protected LCASecAuthRemoveNotification _myNotif = null;


    /**
     * Constructor
     */
    public 
    SecAuthAdminMenuModel( CATTable table ) {
        // The callback is registered by method name. Renaming onMenuCommand requires changing this
        // string too.
        table.addCallback( table.getMenuNotification(),               // Notification to be listened to
                               this,                                 // Target object who receives the calback when a notification is raised
                               "onMenuCommand",                      // Method name invoked when a notification is raised
                               null);                                // No user data required //
    }


    /**
     * Label icon for the menu item.
     * @After  void
     **/
    public String
    getItemIcon( String itemToken, Object object ) {
        return null;
    }


    /**
     * Label for the menu item.
     * @After  void
     **/
    public String
    getItemLabel( String itemToken, Object object ) {
        // The same label is returned for every token, and "Remove" is the only token.
        return "Remove";
    }


    /**
     * Returns true if the menu item is a submenu.
     * @After  void
     **/
    public boolean
    isSubMenu( String itemToken, Object object ) {
        return false;
    }


    /**
     * Returns true if the menu item is a checkbox.
     * @After  void
     **/
    public boolean
    isCheckBox( String itemToken, Object object ) {
        return false;
    }


    /**
     * Returns true if the menu item is a checked.
     * @After  void
     **/
    public boolean
    isChecked( String itemToken, Object object ) {
        return false;
    }


    /**
     * Enumerating the menu item tokens.
     * @After  void
     **/
    public Enumeration
    getItems( String itemToken, Object object ) {
        Vector<String> tokens = new Vector<String>();

        tokens.addElement( "Remove" );
        
        return tokens.elements();
    }


   /**
    * Implements the callback that is invoked when an item should be executed.
    * @After  void
    * @CB
    **/
    public void
    onMenuCommand( CATDialog dialog, CATNotification notification, Object user ) {
        WSTrace trace =
            WSTraceMgr.startMethod( TRACE_NAME, 
                                    "SecAuthAdminMenuModel::onMenuCommand" );
       
        try {
            CATTable table =  (CATTable)dialog;
            String[ ] keysSelected = table.getSelectedKeys();
            // With no row selected, nothing is removed and no notification is sent.
            if (keysSelected == null || keysSelected.length == 0)
                return;
            CATMenuNotification event = (CATMenuNotification)notification;
            // The command value is not used, because "Remove" is the only item.
            event.getCommand();

            // Get the key model and create new data model
            SimpleKeyTableModel tableModel = (SimpleKeyTableModel)table.getKeyModel();
            // The table's key model must be a SimpleKeyTableModel, or this cast throws. There is
            // no catch, so exceptions propagate after the trace ends.
            SimpleDataObject[] dataTmp = tableModel.getData();
            int dataLength = dataTmp.length;
            // Exactly one row is removed. With several rows selected, only keysSelected[0] is
            // dropped.
            SimpleDataObject[] data = new SimpleDataObject[dataLength - 1];   //remove the only selection one for the moment
            
            // Keep every line except the selected one (keys are hexadecimal row indexes)
            int j = 0;
            for( int i = 0; i < dataLength ; i++ ){
            	// Keys are hexadecimal row indexes from SimpleKeyTableModel.getKeys, so key "a" is
            	// row 10.
            	if( i != Integer.parseInt(keysSelected[0], 16) ){
	                data[j] = dataTmp[i];
                    j++;
            	}
            }

            // Refresh the table
            tableModel.setData( data );
            tableModel.refreshContent();
            // The model is set again after refreshContent so the table reads the new rows.
            table.setKeyModel( tableModel ); 

            _myNotif = new LCASecAuthRemoveNotification( table.getSession(), null );
            CATHookup.getHookup( _myNotif.getSession() ).sendNotification( _myNotif );
    	       
        }
        finally {
            trace.endMethod();
        }
    }

}
