/*
 * Reads single objects linked to a privilege through three static helpers, so callers need no
 * instance. Each runs its own server command with the privilege as "iPriv" (SEC_GetPrivGranteeCmd,
 * SEC_GetPrivProcsCmd or SEC_GetPrivDGsCmd) and echoes the command name to the trace and to
 * standard error. Each then packs the single object result ("Grantee", "Processes" or "DGs") into
 * a one-element array. When execute reports failure, each returns an empty array instead, so a
 * length of zero marks a failed command.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class SECAdminPrivilegeAttributes
{

  static private final String TRACE_NAME="LCAJSecRels:SecAdminEntityAttributes";

  public static ENOVIDataObject[] getGranteeObject( ENOVIDataObject iPrivilegeObject, ENOVILogonToken iToken )
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SecAdminEntityAttributes::getGranteeObjects" ) ;
    
    ENOVIDataObject retList[] = null;
    String commandName = "SEC_GetPrivGranteeCmd";
    
    trace.println( "EntityAttributesearch.runCommand: " + commandName );
    System.err.println( "EntityAttributesearch.runCommand: " + commandName );

    ENOVIClientCommand connectWSCmd = ENOVCommandFactory.createClientCommand(commandName, iToken);
    connectWSCmd.setParameter( "iPriv", iPrivilegeObject );
    boolean status = connectWSCmd.execute();
    // The one-element array is allocated before the status check and is replaced by an empty array
    // on failure.
    retList= new ENOVIDataObject[1];
    if ( status ) 
      retList[0]=connectWSCmd.getObjectResult("Grantee");
    else 
      retList = new ENOVIDataObject[0];
    return retList;
  } 

  /**
   * Follows the same flow as getGranteeObject, with its own command and the "Processes" result
   * key.
   */
  public static ENOVIDataObject[] getProcObject( ENOVIDataObject iPrivilegeObject, ENOVILogonToken iToken )
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SecAdminEntityAttributes::getProcObjects" ) ;
    
    ENOVIDataObject retList[] = null;
    String commandName = "SEC_GetPrivProcsCmd";
    
    trace.println( "EntityAttributesearch.runCommand: " + commandName );
    System.err.println( "EntityAttributesearch.runCommand: " + commandName );

    ENOVIClientCommand connectWSCmd = ENOVCommandFactory.createClientCommand(commandName, iToken);      
    connectWSCmd.setParameter( "iPriv", iPrivilegeObject );
    boolean status = connectWSCmd.execute();
    retList= new ENOVIDataObject[1];
    if ( status ) 
      retList[0]=connectWSCmd.getObjectResult("Processes");
    else 
      retList = new ENOVIDataObject[0];
    return retList;
  } 

  public static ENOVIDataObject[] getDGObjects( ENOVIDataObject iPrivilegeObject, ENOVILogonToken iToken )
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SecAdminEntityAttributes::getDGObjects" ) ;
    
    ENOVIDataObject retList[] = null;
    String commandName = "SEC_GetPrivDGsCmd";
    
    trace.println( "EntityAttributesearch.runCommand: " + commandName );
    System.err.println( "EntityAttributesearch.runCommand: " + commandName );    

    ENOVIClientCommand connectWSCmd = ENOVCommandFactory.createClientCommand(commandName, iToken);      
    connectWSCmd.setParameter( "iPriv", iPrivilegeObject );
    boolean status = connectWSCmd.execute();
    retList= new ENOVIDataObject[1];
    if ( status ) 
    {
      ENOVIDataObject dataGroup = connectWSCmd.getObjectResult("DGs");
      // Success always gives length 1: a null "DGs" result leaves the single slot null rather than
      // shrinking the array.
      if ( dataGroup!=null )
        retList[0] = dataGroup;
      
      System.err.println("Returning non null attrlist");
    }  
    else 
      retList = new ENOVIDataObject[0];
    return retList;
  }

}
