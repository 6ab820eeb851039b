/*
 * Finds objects tied to a security attribute. getParentMask reads the attribute's VENTITY
 * identifier and resolves it to the entity in the current session. It then resolves that entity's
 * VMASK identifier to the mask and returns the mask alone in a one-element array. getAttrACIs runs
 * SEC_GetAttributeACIsCmd with the attribute as "iAttrib" and returns its "acis" objects, or a new
 * empty array when execute reports failure.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class SECAdminGetAttributeInfo {
	static private final String TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	public ENOVIDataObject[] getParentMask(ENOVIDataObject iAttributeObject,
			ENOVILogonToken iToken) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"SecAdminEntityAttributes::getAttributeObjects");

		ENOVIDataObject retList[] = null;
		String commandName = "SEC_GetEntityMaskCmd";

		trace.println("EntityAttributesearch.runCommand: " + commandName);

		ENOVCommandFactory.createClientCommand(commandName, iToken);

		// attribute -> entity -> mask
		Object val = iAttributeObject.getAttrValue("VENTITY");
		// Follows attribute to entity to mask through stored byte identifiers; an entity that
		// does not resolve gives an empty array, as a mask that does not resolve does.
		ENOVIDataObject entityObj = LCAJDialogUtils.getDataObject(
				CATSession.getCurrentSession(), (byte[]) val);
		if (entityObj == null)
			return new ENOVIDataObject[0];
		// Both lookups cast the stored value to byte[], so VENTITY and VMASK must hold byte
		// arrays; resolution goes through the current session, not through the token.
		val = entityObj.getAttrValue("VMASK");

		ENOVIDataObject maskObj = LCAJDialogUtils.getDataObject(
				CATSession.getCurrentSession(), (byte[]) val);
		retList = new ENOVIDataObject[1];
		if (maskObj != null) {
			retList[0] = maskObj;
		} else
			retList = new ENOVIDataObject[0];

		return retList;
	}

	/**
	 * Returns the "acis" objects when execute succeeds, otherwise a new empty array.
	 */
	public ENOVIDataObject[] getAttrACIs(ENOVIDataObject iAttributeObject,
			ENOVILogonToken iToken) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
				"SecAdminEntityAttributes::getAttributeObjects");

		String commandName = "SEC_GetAttributeACIsCmd";
		ENOVTypeFactory.getTypeEngine(iToken);
		trace.println("EntityAttributesearch.runCommand: " + commandName);

		ENOVIClientCommand connectWSCmd = ENOVCommandFactory
				.createClientCommand(commandName, iToken);

		connectWSCmd.setParameter("iAttrib", iAttributeObject);

		boolean status = connectWSCmd.execute();
		if (status) {
			return connectWSCmd.getObjectResults("acis");
		}
		return new ENOVIDataObject[0];
	}

}
