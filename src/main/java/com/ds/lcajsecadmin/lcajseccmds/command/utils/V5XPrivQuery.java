/*
 * Implements a query that keeps its criteria locally and sends them to the server command
 * SEC_GetV5XPrivResultsCmd as named parameters. initialize resets the criteria and loads the query
 * type for the given type name. The addCriteria calls then record attribute and value pairs in
 * _queryTable and their insertion order in _queryKeys. doCommand runs the command and caches the
 * returned objects in _V5Results, which runQuery counts and getQueryResults wraps as extended data
 * objects of the loaded type. initialize must come before any result retrieval, because the
 * wrapping step reads _type.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.utils;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;

import java.util.Hashtable;
import java.util.Vector;

public class V5XPrivQuery implements ENOVIQuery
{
	protected ENOVILogonToken _token;
	protected ENOVIType _type;
	protected ENOVIQuery 	_baseQuery = null;
	protected String		_granteeType = null; //capture the type the user is searching on
	/**
	 * Maps each attribute name to its last expression; a repeated name overwrites its value here
	 * while _queryKeys gains a second entry.
	 */
	protected Hashtable 	_queryTable = new Hashtable();
	protected Vector 		_queryKeys = new Vector();	
	/**
	 * Sent as the text "true" or "false" in the caseSensitive parameter.
	 */
	protected String 		_caseSensitivity = "true";
	
	/**
	 * Raw results of the last doCommand run; null before any run or after a failed one.
	 */
	public ENOVIDataObject[] _V5Results = null;	
	
	public V5XPrivQuery(ENOVILogonToken iToken)
	{
		super();
		_token = iToken;

	}
	

	public boolean initialize(String iType)
	{
	
		System.err.println("Inside Query initialisation");
		_queryKeys = new Vector();
		_queryTable = new Hashtable();		
		// Resolved with the query mask; getQueryResults later uses this type's web type name to
		// wrap the results.
		_type =  ENOVTypeFactory.getTypeEngine(_token).getType(iType, ENOVTypeMask.QUERY_MASK);
		ENOVIAttribute attribute = _type.getAttribute("V5XBaseWebType");
		String webAlias = attribute.getAlias();
		return true;
		
	}
	
	public void setCaseSensitive(boolean iCaseSensitive)
	{
		System.err.println("Inside setCaseSensitive : iCaseSensitive = " + iCaseSensitive);
		if (iCaseSensitive == true)
			_caseSensitivity = "true";
		else
			_caseSensitivity = "false";
							
	}
		
	
	
	public void setGetAllVersions(boolean iAllVersions)
							{	
	}

	public boolean addCriteria(String iAttrId, String iExpression)
	{
		System.err.println("Inside addCriteria 1: iAttrId = " + iAttrId + " ,iExpression=" + iExpression) ;
		_queryTable.put(iAttrId, iExpression);
		_queryKeys.add(iAttrId);
		return true;
	}
	
	public boolean addCriteria(ENOVIAttribute iAttribute, String iExpression)
	{
		System.err.println("Inside addCriteria 2: iAttrId = " + iAttribute.getName() + " ,iExpression=" + iExpression) ;
		_queryTable.put(iAttribute.getName(), iExpression);
		_queryKeys.add(iAttribute.getName());		
		return true;
	}
	
	public boolean addCriteria(String iAttrId, String iExpression, int iRow)
	{
		System.err.println("Inside addCriteria 3: iAttrId = " + iAttrId + " ,iExpression=" + iExpression + " ,iRow=" + iRow) ;
		// The row index is only logged and rows are not kept apart, so the same attribute on two
		// rows keeps only the later expression.
		_queryTable.put(iAttrId, iExpression);
		_queryKeys.add(iAttrId);
		return true;
	}
	
	public boolean addCriteria(ENOVIAttribute iAttribute, String iExpression, int iRow)
	{		
		System.err.println("Inside addCriteria 4: iAttrId = " + iAttribute.getName() + " ,iExpression=" + iExpression + " ,iRow=" + iRow) ;
		if (( (iAttribute.getName()).equals("Type")) == true )
			_granteeType = iExpression;	
		
		_queryTable.put(iAttribute.getName(), iExpression);
		_queryKeys.add(iAttribute.getName());		
		return true;
	}
	
	public boolean addCriteria(ENOVIAttribute iAttribute, String iOperator, String iOperand, int iRow)
	{
		System.err.println("Inside addCriteria 4: iAttrId = " + iAttribute.getName() + " ,iOperator=" + iOperator + " ,iOperand=" + iOperand + " ,iRow=" + iRow) ;
		
		try {
			// Only the operand is recorded; the operator is logged but not sent to the command.
			_queryTable.put(iAttribute.getName(), iOperand);
			_queryKeys.add(iAttribute.getName());		
		} 
		catch (Exception e){
		}
		return true;
	}

	public String getQueryXml()
	{
		System.err.println("Inside getQueryXml()") ;
		return _baseQuery.getQueryXml();
	}
	public boolean setOrderBy(String iAttrId, boolean iAscending)
	{
		return true;
	}


	public boolean setOrderBy(ENOVIAttribute iAttribute, boolean iAscending)
	{
		return true;
	}

	public int runQuery() throws ENOVWebException
	{
		System.err.println("Inside runQuery") ;
		// A successful run returns the number of cached results; a failed run returns 0.
		if (doCommand() == true)
			return _V5Results.length;
		else 
			return 0;
	}

	
	public boolean doCommand()
	{		
		String command = "SEC_GetV5XPrivResultsCmd";
				
		System.err.println("Inside doCommand.") ;							

		ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, _token);
		int size = _queryKeys.size();		
		String[] keys = new String[size];		
		_queryKeys.copyInto(keys);		
				
		// Each recorded key becomes a command parameter, and a key added twice is set twice with
		// the same latest value. With no criteria the loop never runs, so no caseSensitive
		// parameter is sent.
		for (int i=0; i < keys.length; i++)
		{				
				
			System.err.println("key = " + keys[i] + " , value = " + ((_queryTable.get(keys[i])).toString()));
			cmd.setParameter(keys[i], (_queryTable.get(keys[i])).toString());			
			cmd.setParameter("caseSensitive", _caseSensitivity);
		}		

		boolean bResult = cmd.execute();
		if( bResult )	
		{
			_V5Results =  cmd.getObjectResults("results");			
		}
		else
			_V5Results = null;		

		return bResult;
	}
	
	public ENOVIDataObject[] getQueryResults(int iStartingElement, int iNumElements) throws ENOVWebException
	{
		System.err.println("Inside getQueryResults. - 1");	
		ENOVIDataObject[] objArray = null;
		ENOVIDataObject[] oDataObjects =  new ENOVIDataObject[0];
		System.err.println("startingElement: " + iStartingElement + ", numElements =" + iNumElements );	
				
		boolean bResult = true;
		
		// Results cached by runQuery or an earlier call are reused; the command runs only when
		// nothing is cached.
		if (_V5Results == null)
        {
			System.err.println("inside _V5Results is null.");				
			bResult = doCommand();	
		}
		
		if (bResult == true)
        {
			// For example, with 10 cached results, a start of 8 and a count of 5 are clipped to 2,
			// so elements 8 and 9 are copied. A start beyond the result count gives a negative
			// array size, so callers must keep the start within range.
			int numOfelements = iNumElements;
			if (iNumElements > (_V5Results.length - iStartingElement))
			{
				numOfelements = _V5Results.length - iStartingElement;	
			}
			objArray = new ENOVIDataObject[numOfelements];			
			int k = 0;
			int j = iStartingElement;			
			for (j = iStartingElement ; j < iStartingElement + numOfelements; j++)
			{
				if (j < _V5Results.length)
				{
					objArray[k++] = _V5Results[j];	
				}				
			}					
		}
		else
		{
			System.err.println("Returning no results ***");			
			// On command failure returns an empty array.
			return oDataObjects;
		}
			
			if (_V5Results == null)
			{
				System.err.println("Returning null V5Results- 2");
				return null;
			}
			else
			{
				return V5XtendedDataObject.createFrom(objArray, _type.getWebTypeName(), ENOVTypeMask.READ_MASK, _token);			
			}		
	}

	/**
	 * Unlike the paged form, this always reruns the command, replacing any cached results before
	 * wrapping all of them.
	 */
	public ENOVIDataObject[] getQueryResults() throws ENOVWebException
	{		
		boolean bResult = doCommand();	
		ENOVIDataObject[] oDataObjects =  new ENOVIDataObject[0];
				
		System.err.println("Inside getQueryResults. - 2");
		if (bResult == true)
        {
			if (_V5Results == null)
			{
				return null;
			}
			else
			{
				oDataObjects =  V5XtendedDataObject.createFrom(_V5Results, _type.getWebTypeName(), ENOVTypeMask.READ_MASK, _token);
			}		
		}
		else
		{
			return oDataObjects;
		}
		
		return oDataObjects;

		
	}
}
