/*
 * Reads what a security mask relates to by running one server command per method, each taking the
 * mask as "iMask". getEntityObjects runs SEC_GetMaskAttributesCmd and returns its "entities"
 * objects, and getContextList runs SEC_GetMaskContextsCmd and returns its "contexts" objects.
 * Either method returns a new empty array when execute reports failure, and neither keeps state
 * between calls.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class SECAdminMaskAttributes 
{
  static private final String TRACE_NAME="LCAJSecRels:SecAdminEntityAttributes";

  /**
   * The mask is passed to the command as given, and the result array is returned as the command
   * supplies it.
   */
  public ENOVIDataObject[] getEntityObjects( ENOVIDataObject iMaskAttributeObject, ENOVILogonToken iToken )
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SecAdminEntityAttributes::getAttributeObjects" ) ;
    
    String commandName = "SEC_GetMaskAttributesCmd";
    
    trace.println( "EntityAttributesearch.runCommand: " + commandName );
    
    ENOVIClientCommand connectWSCmd = ENOVCommandFactory.createClientCommand(commandName, iToken);      
    connectWSCmd.setParameter( "iMask", iMaskAttributeObject );
    
    boolean status = connectWSCmd.execute();
    if ( status  ) 
      return connectWSCmd.getObjectResults("entities");
    else
      return new ENOVIDataObject[0];
        
  }
 
  /**
   * Follows the same flow as getEntityObjects; only the command name and the result key differ.
   */
  public ENOVIDataObject[] getContextList( ENOVIDataObject iMaskAttributeObject, ENOVILogonToken iToken )
  {
    WSTrace trace = WSTraceMgr.startMethod( TRACE_NAME, "SecAdminEntityAttributes::getContextObjects" ) ;
    
    String commandName = "SEC_GetMaskContextsCmd";
    
    trace.println( "EntityAttributesearch.runCommand: " + commandName );
    
    ENOVIClientCommand connectWSCmd = ENOVCommandFactory.createClientCommand(commandName, iToken);      
    connectWSCmd.setParameter( "iMask", iMaskAttributeObject );
    
    boolean status = connectWSCmd.execute();
    if ( status  ) 
      return connectWSCmd.getObjectResults("contexts");
    else
      return new ENOVIDataObject[0];
        
  }
  
}
