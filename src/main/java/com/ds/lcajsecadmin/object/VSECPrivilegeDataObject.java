/*
 * Adds derived attributes to a wrapped privilege object, computed on demand in getAttrValue. For
 * "grantee", "process_group", "process", "data_group" and "Type", it looks up related objects
 * through SECAdminPrivilegeAttributes using the wrapped privilege and the logon token. It keeps
 * only the first result and returns that object's name or type in a one-element String array.
 * "authorization" maps the stored integer code to text, and every other attribute falls through to
 * the parent class. Nothing is cached, so each call repeats its lookup.
 */
package com.ds.lcajsecadmin.object;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminPrivilegeAttributes;

public class VSECPrivilegeDataObject extends V5XtendedDataObject {

	/**
	 * The parent keeps the relationship and token, which getAttrValue reads back through
	 * getInternalDataObject and getLogonToken.
	 */
	public VSECPrivilegeDataObject(ENOVIDataObject iRelationship, ENOVIType iInformationType, 
			  					   ENOVILogonToken iLogonToken) {
    	super(iRelationship, iInformationType, iLogonToken);
    }


	// DRV - Derived attributes
    @Override
	public Object getAttrValue(ENOVIAttribute iAttribute) {
		// The ID is matched with case-sensitive equals, so "type" does not reach the "Type" branch
		// and gets the inherited value instead.
		String id = iAttribute.getID();
		Object attrValue = null;
		if (id.equals("grantee")) {
			ENOVIDataObject roleObject = null;
			ENOVIDataObject privilege = super.getInternalDataObject();
			ENOVIDataObject[] grantees = null;
			if (privilege != null) {
				grantees =
					SECAdminPrivilegeAttributes.getGranteeObject(privilege, getLogonToken());
			}
			// If the lookup returns null or an empty array, attrValue stays null. A null first
			// element still gives an array holding the empty string.
			if (grantees != null && grantees.length > 0) {
				roleObject = grantees[0];  // one grantee only
				String granteeName = "";
				if (roleObject != null) {
					granteeName = roleObject.getObjectName();
				}
				String[] granteeLabels = new String[1];
				granteeLabels[0] = granteeName;
				attrValue = granteeLabels;
			}
		}
		else if (id.equals("process_group")) {
			ENOVIDataObject pgObject = null;
			ENOVIDataObject privilege = super.getInternalDataObject();
			ENOVIDataObject[] pgs = null;
			if (privilege != null) {
				pgs =
					SECAdminPrivilegeAttributes.getProcObject(privilege, getLogonToken());
			}
			if (pgs != null && pgs.length > 0) {
				pgObject = pgs[0];  // one process group only
				String pgName = "";
				if (pgObject != null) {
					pgName = pgObject.getObjectName();
				}
				String[] pglabels = new String[1];
				pglabels[0] = pgName;
				attrValue = pglabels;
			}
		}
		else if (id.equals("process")) {
			ENOVIDataObject proc = null;
			ENOVIDataObject privilege = super.getInternalDataObject();
			ENOVIDataObject[] procs = null;
			if (privilege != null) {
				// The process relation, the same lookup as "process_group".
				procs =
				SECAdminPrivilegeAttributes.getProcObject(privilege, getLogonToken());
			}
			if (procs != null && procs.length > 0) {
				proc = procs[0];  // one process only
				String procName = "";
				if (proc != null) {
					procName = proc.getObjectName();
				}
				String[] proclabels = new String[1];
				proclabels[0] = procName;
				attrValue = proclabels;
			}
		}
		else if (id.equals("data_group")) {
			String[] datalabels = null;
			ENOVIDataObject datagroup = null;
			ENOVIDataObject privilege = super.getInternalDataObject();
			ENOVIDataObject[] dgs = null;
			if (privilege != null) {
				dgs = SECAdminPrivilegeAttributes.getDGObjects(privilege, getLogonToken());
				}
			if (dgs != null && dgs.length > 0) {
				datagroup = dgs[0];  // one data group only
				String dgName = "";
				if (datagroup != null) {
					dgName = datagroup.getObjectName();
				}
				datalabels = new String[1];
				datalabels[0] = dgName;
				attrValue = datalabels;
			}
		}
		else if (id.equals("authorization")) {
			// Convert authorization code into text value
			int auth = ((Integer)super.getAttrValue(iAttribute));
			// The stored value is unboxed from Integer first, so a null value throws before this
			// switch. Example: 0 gives "Revoked", 1 gives "Granted", and any other value, such as
			// 2 or -1, gives "Public".
			switch (auth) {
			case 0:
				attrValue = "Revoked";
			    break;
			case 1:
				attrValue = "Granted";
			    break;
			default:
				attrValue = "Public";
			}
			if (attrValue == null) {
				attrValue = "unknown";
			}
		}
		
		else if (id.equals("Type")) {
			// For Privilege, get the TYPE (Not the subtype) of the Grantee
			ENOVIDataObject roleObject = null;
			ENOVIDataObject privilege = super.getInternalDataObject();
			ENOVIDataObject[] grantees = null;
			if (privilege != null) {
				grantees =
					SECAdminPrivilegeAttributes.getGranteeObject(privilege, getLogonToken());
			}
			if (grantees != null && grantees.length > 0) {
				roleObject = grantees[0];  // one grantee only
				String granteeType = "";
				if (roleObject != null) {
					granteeType = roleObject.getObjectType();
				}
				String[] granteeTypeL = new String[1];
				granteeTypeL[0] = granteeType;
				attrValue = granteeTypeL;
		}
		}

		else {
			// IDs not handled above return the parent's value unchanged.
			attrValue = (super.getAttrValue(iAttribute));
		}
    	// A null result means a derived lookup found nothing, so callers must allow for null.
    	return attrValue;
    }	
}
