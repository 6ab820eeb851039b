package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.catjdialog.CATColumnSort;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.model.TableModelBase;

import java.util.Vector;

/**
 * Table model over a Vector whose elements are String[] rows. It reports a fixed five columns.
 */
public class ProcessTableModel extends TableModelBase {


	private static final String TRACE_NAME =
		   "ProcessTableModel";

	/**
	 * Each element must be a String[] long enough for every column index that is read.
	 */
	protected Vector _data;
	protected String[] _columnNames;
	protected CATDialog _dialog;
    protected ENOVILogonToken _token;

	/**************************************************************************
	 * ProcessTableModel
	 *
	 **************************************************************************/
	public
	ProcessTableModel(CATDialog          dialog,
				      Vector        vector,
                      ENOVILogonToken token)
	{
		// This constructor leaves _columnNames null, so every column title is an empty string.
		WSTrace trace = 
			WSTraceMgr.startMethod( TRACE_NAME, 
									"ProcessTableModel");
		try{
			_dialog = dialog;
			_data = vector;
            _token = token;
		}
		finally {
			trace.endMethod();
		}
	}

	/**************************************************************************
	 * ProcessTableModel
	 *
	 **************************************************************************/
	public
	ProcessTableModel(Vector vector, String[] columnNames)
	{
		WSTrace trace = 
			WSTraceMgr.startMethod( TRACE_NAME, 
									"ProcessTableModel");
		try{
			_columnNames = columnNames;
			_data = vector;
		}
		finally {
			trace.endMethod();
		}
	}
	
	
	/**************************************************************************
	 * getCell
	 * 
	 **************************************************************************/
	public String
	getCell(int row, int col)
	{
       // A row that is not a String[] throws ClassCastException. A column index past the row
       // length throws ArrayIndexOutOfBoundsException.
       String[] rep = (String[])_data.elementAt(row);

        // Five spaces are appended to every value, so "abc" displays as "abc     ".
        return rep[col] + "     ";
        
    }
    
	/**************************************************************************
	 * getColumnCount
	 *   Returns the number of columns in the list of columns displayed by this
	 *   model.
	 *
	 * @return
	 *   Number of model columns.
	 *
	 **************************************************************************/
	public int
	getColumnCount()
	{
        // Fixed at five whatever the length of _columnNames, so every row needs at least five
        // entries.
        return 5;
	}

	/**************************************************************************
	 * getColumnTitle
	 *   Returns the column title to be displayed in the header of the specified
	 *   column.
	 *
	 * @param col
	 *   Column index.
	 *
	 * @return
	 *   The column title.
	 *
	 **************************************************************************/
	public String
	getColumnTitle(int col)
	{
		// Titles past the end of _columnNames, or any title when _columnNames is null, come back
		// as "".
		if(_columnNames !=null && _columnNames.length > col)
			return _columnNames[col];
		else
			return "";
		
	
	}

	/**************************************************************************
	 * getRowCount
	 *   Returns the number of rows in this model.
	 *
	 * @return
	 *   Number of rows.
	 *
	 **************************************************************************/
	public int
	getRowCount()
	{
		// A null vector counts as zero rows.
		if(_data!=null)
			return _data.size();
		else
			return 0;
	}
	
	public Vector
	getData()
	{
		// Returns the live vector. sortColumn empties this vector and then replaces _data, so a
		// reference taken earlier ends up empty.
		return _data;
	}
	
	/**************************************************************************
	 * isColumnSortable
	 *   Indicates whether the specified date column can be sorted.
	 *
	 * @param col
	 *   Column index.
	 *
	 * @return
	 *   True or false.
	 *
	 **************************************************************************/
	public boolean
	isColumnSortable(int col)
	{
		return true;
	}
	
	/**************************************************************************
	 * sortColumn
	 *   Sort the rows by one column into a new vector.
	 *
	 **************************************************************************/
	public void
	sortColumn(CATColumnSort catColumnSort)
	{
		// Selection sort. Each pass finds the smallest value (or the largest when descending)
		// among the remaining rows, moves that row to a new vector, and removes it from _data.
		// With "b","a","c" ascending, the passes pick "a", then "b", then "c".
		WSTrace trace = 
			WSTraceMgr.startMethod(TRACE_NAME, "ProcessTableModel.sortColumn");
		
		try {
			
			// A null sort request leaves the data unchanged.
			if (catColumnSort == null) return;

			boolean ascending = catColumnSort._ascending;
			int     ncol = catColumnSort._col;
			Vector  dataSorted = new Vector ();
			String tabSort[] = null;
			
			// The count is taken once, because _data shrinks by one row on every pass.
			int nbRows = _data.size();
			
			for (int i = 0; i < nbRows; i++)
			{   				    
				String tmpcell = ((String[])_data.elementAt(0))[ncol];
				int find_index = 0;

				for(int count=1; count<_data.size(); count++)
				{
					tabSort  = (String[])_data.elementAt(count);
					
				
					// order the column increasely
					if(ascending)
					{
						// Strict comparison keeps the earliest of equal values, so ties keep their
						// order. String.compareTo orders by character code, so "10" comes before
						// "9" and "Z" before "a".
						if((tmpcell.compareTo(tabSort[ncol])) > 0)
						{
							tmpcell      = tabSort[ncol];
							find_index   = count;
						}
					}   
					
					// order the column decreasely
					else
					{
						if((tmpcell.compareTo(tabSort[ncol])) < 0)
						{
							tmpcell      = tabSort[ncol];
							find_index   = count;
						}
					}   
				}
			
				dataSorted.addElement(_data.elementAt(find_index));
			    _data.removeElementAt(find_index);
			}

			// The original vector, now empty, is replaced by the sorted one.
			_data = dataSorted;
			
		} catch ( Throwable anError ) {
			// Any Throwable is printed and not rethrown.
			anError.printStackTrace ();
		}
		finally {
			trace.endMethod();
		}
	
	}
 
}
