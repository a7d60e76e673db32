/*
 * Serializable per-column result holder: names, types, lengths, and one Hashtable of values per
 * column.
 */
package itso.comms.rmi;

import java.io.Serializable;
import java.util.Hashtable;

public class QueryResults implements Serializable {
	 int columnCount;
	 int[] ColumnTypes;
	 int[] ColumnLengths;
	 String[] ColumnNames;
	 Hashtable[] Records;


	// constructor
	public QueryResults(int columnCount) {
		this.columnCount=columnCount;
		ColumnNames = new String[columnCount];
		ColumnTypes = new int[columnCount];
		ColumnLengths = new int[columnCount];
		// Only the array is created here; each Hashtable slot stays null until filled.
		Records = new Hashtable[columnCount];
	}
}
