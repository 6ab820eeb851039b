package com.ds.lcajsecadmin.lcajseccmds.rules;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVISettings;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRCommandRulePredicate;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRObjectContext;
import com.dassault_systemes.pprnblcabase.pprcommand.PPRRuleContext;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.Hashtable;

/**
 * Determines whether or not the current user is an administrator
 */
public class IsAdminRule
                         extends PPRCommandRulePredicate {

    // Constants
    private static final String   TRACE_NAME         = "PPRJNavigatorCommonUI.PPRNCUICmds.PPRProperties";
    // Private variables
    private static Hashtable      _supportedAdapters = null;

    // Lifecycle

    public IsAdminRule() {}

    // Overriden methods
    /**
     * Overriden method that evaluates the boolean predicate
     * 
     * @param iContext
     *            Context Base UID
     * @param iRuleCtxt
     *            Context from the predicate defined in the declarativeproperties file
     * @param iHandlersContext
     *            Handlers Context
     */
    public boolean evaluate(PortalUID iContext, PPRRuleContext iRuleCtxt, PPRObjectContext iHandlersContext) {
        // The decision depends only on the session's logon token.
        ENOVILogonToken lToken = LCAJDialogUtils.getLogonToken(iRuleCtxt.getSession());
        return (isAdmin(lToken));
    }

    /**
     * Returns true only when the server command answers "1"; any exception, including a null
     * token, yields false rather than propagating.
     */
    public static boolean isAdmin( ENOVILogonToken token ) {
    	try {
    		ENOVISettings settings = token.getSettings();
    		if ( settings != null ) {
    			// cached result from a previous check
    			Boolean ret = (Boolean)settings.getSettingsValue("IsAdmin");
    			// A cached Boolean in the token settings short-circuits the server round trip, so
    			// the result is fixed for the life of those settings.
    			if ( ret != null ) {
    				return ret;
    			}
    		}
    		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("SEC_IsAdminCmd", token);
    		boolean res = false;
        	// A failed execute leaves res false, and that false is still cached below.
        	if ( cmd.execute() ) {
        		String ret = cmd.getStringResult("IsAdmin");
        		// A null result after a successful execute throws here and lands in the catch,
        		// returning false without caching.
        		res = ret.equals("1");
        	}
        	// This repeated read does nothing with its result.
        	cmd.getStringResult("IsAdmin");
        	// Without settings nothing is cached and each call goes back to the server.
        	if ( settings != null ) {
        		if ( res ) {
        			settings.setSettingsValue( "IsAdmin", Boolean.TRUE );
        		} else {
        			settings.setSettingsValue( "IsAdmin", Boolean.FALSE );
        		}
        	}
    		return res;	
    	} catch ( Exception e ) {
    		// Failures are logged and reported as "not admin", so callers cannot tell an error
    		// from a denial.
    		WSTraceMgr.printError(e);
    		return false;
    	}
    	
    }
}
