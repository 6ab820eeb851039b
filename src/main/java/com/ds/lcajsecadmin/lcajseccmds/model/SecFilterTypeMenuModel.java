package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.catjdialog.CATDialog;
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
 * Menu model for the SecFilterTypeTable
 * This contextual menu lets the user set a line's type to Tree or Query,
 * or remove the selected line
 */
public class SecFilterTypeMenuModel implements CATMenuModel {


    /** The TRACE_NAME is the working scope for WSTrace calls. */
    private static final String TRACE_NAME =
        "SecAuthAdminMenuModel";

    protected LCASecAuthRemoveNotification _myNotif = null;


    /**
     * Constructor
     */
    public 
    SecFilterTypeMenuModel( CATTable table ) {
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
    	// The token itself is shown as the label, so the strings in getItems are the visible menu
    	// text.
    	return itemToken;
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
        tokens.addElement( "Tree" );
        tokens.addElement( "Query" );
        // onMenuCommand matches commands against these three strings.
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
            // With no row selected, no command changes the table.
            if (keysSelected == null || keysSelected.length == 0)
                return;
            CATMenuNotification event = (CATMenuNotification)notification;
            String command = event.getCommand();

            // Get the key model and create new data model
            SimpleKeyTableModel tableModel = (SimpleKeyTableModel)table.getKeyModel();
            SimpleDataObject[] dataTmp = tableModel.getData();            
            SimpleDataObject[] data;
            int j = 0;
            // "Remove" is matched ignoring case. "Tree" and "Query" below must match exactly.
            if (command.equalsIgnoreCase("Remove")) 
            {            	
	            int dataLength = dataTmp.length;
	            // The new array is one row shorter: only the first selected key is removed.
	            data = new SimpleDataObject[dataLength - 1];   //remove the only selection one for the moment
	            // setData is called before the array is filled. This works because setData keeps
	            // the array reference and does not copy it.
	            tableModel.setData( data ); 
	            // Keep every line except the selected one (keys are hexadecimal row indexes)
	            for( int i = 0; i < dataLength ; i++ ){
	            	// Keys are hexadecimal row indexes, so key "a" is row 10.
	            	if( i != Integer.parseInt(keysSelected[0], 16) ){
		                data[j] = dataTmp[i];
	                    j++;
	            	}
	            }
            }
            
            if (command.equals("Tree"))
            {
            	// Column 0 of the first selected row is set to the text "Tree".
            	tableModel.setCell( keysSelected[0], 0, "Tree");      	
            }
            
            if (command.equals("Query"))
            {
            	// Column 0 of the first selected row is set to the text "Query".
            	tableModel.setCell( keysSelected[0], 0, "Query");      	
            }
            
            tableModel.refreshContent();
            // The model is set again after refreshContent so the table reads the change.
            table.setKeyModel( tableModel ); 

        }
        finally {
            trace.endMethod();
        }
    }

}
