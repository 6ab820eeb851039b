/*
 * Wraps a string array from the caller and returns that same array reference.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.utils;

public class SimpleDataObject
{
	private String[] _data;
	
	public SimpleDataObject(String data[])
	{
		_data = data;
	}
	
	public String[] getData()
	{
		return _data;
	}

}
