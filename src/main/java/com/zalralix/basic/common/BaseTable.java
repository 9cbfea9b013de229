package com.zalralix.basic.common;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.fatwire.cs.core.db.PreparedStmt;
import com.fatwire.cs.core.db.StatementParam;
import com.zalralix.basic.interfaces.AssetException;
import com.zalralix.basic.interfaces.IListBasic;
import com.zalralix.basic.util.BasicProperties;
import com.zalralix.basic.util.gtrErrors;

import java.util.Enumeration;

/**
* This is a base class for creating auxiliary information into the assets.  It
* stores the ICS pointer and a table name.
*/
public class BaseTable {

	/**
	 * Default target of every statement here, and the base of the cache key for querySQL.
	 */
	private String tableName;
	private ICS ics;

	protected static final String COMMA="," ;
	protected static final String STAR="*" ;

	public final static String FW_TABLE_PREFIX	  = "FW_";

  /**
   * Constructor.
   *
   * @param ics Pointer to ICS
   * @param tableName Name of the table used by this class.
   */
  public BaseTable(ICS ics, String tableName) {
		this.ics = ics;
  	this.tableName = tableName;
	}

  public String getTableName()
  {
    return tableName;
  }

  /**
  * Retrieve ICS from derived classes.
  *
  * @return ICS pointer.
  */
  protected ICS getICS() {
  	return ics;
  }

  /**
  * Execute one or more SQL statements for this class's table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE) on a single table.
  * @throws AssetException Error with database access or update
  */
  protected void executeSQL(String stmt)
    throws AssetException {
    executeSQL(stmt, tableName);
  }

  /**
  * Execute one or more SQL statements for the given table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE) on a single table.
  * @param tn Name of the table the statement works on.
  * @throws AssetException Error with database access or update
  */
  protected void executeSQL(String stmt, String tn)
    throws AssetException {
  	IList rows;
  	StringBuffer sqlError = new StringBuffer();
  	String listName;
  	int sqlErrorNo;

  	/* Clear the error stack */
 		ics.ClearErrno();
 		rows = ics.SQL(tn, stmt, null, -1, false, sqlError);
  	if (rows == null) {
  		sqlErrorNo = ics.GetErrno();
  		// Error -502 is not treated as a failure; clearing it keeps later GetErrno checks from
  		// seeing it.
  		if (sqlErrorNo != -502) {
  			throw new AssetException("SQL statement failed " + sqlErrorNo + ":" + sqlError);
      }
  		else {
  			/* Error -502 is tolerated, just keep on going */
  			ics.ClearErrno();
      }
    }
    else {
      // Results of an executed statement are not needed, so the list is emptied and its name
      // unregistered to free it.
      listName = rows.getName();
      rows.flush();
      ics.RegisterList(listName, null);
    }
    // Runs after success and after a tolerated -502, so the catalog for tn is flushed after every
    // statement that does not throw.
    flushTable(tn);
  }

  protected void flushTable()
    throws AssetException {
    flushTable(tableName);
  }

  protected void flushTable(String tn)
    throws AssetException {
    int sqlErrorNo;

  	ics.ClearErrno();
    if (!ics.FlushCatalog(tn)) {
      sqlErrorNo = ics.GetErrno();
  		throw new AssetException("Flush catalog failed; error: " + sqlErrorNo);
    }
  }

  // Utility method to run a catalog manager command
  protected void callCatalogManager(FTValList fargs)
  	throws AssetException {
    int result;

    ics.ClearErrno();
    // The errno is cleared first so that a stale error is not blamed on this call.
    if (!ics.CatalogManager(fargs)) {
	 		result = ics.GetErrno();
    	throw new AssetException("Error: errno=" + result +
    							" on call to catalog manager for table '" + tableName + "'");
    }
    else { /* verify there will be no nasty errors propagating */
	 		result = ics.GetErrno();
	 		// A call can report success and still leave a negative errno, so that case is treated
	 		// as failure too.
	 		if (result < 0) {
    		throw new AssetException("Error: errno=" + result +
    				" on call to catalog manager for table '" + tableName + "'");
	 		}
    }
  }

  // Utility method to run a count query and return its first column as a number
  protected int countSQL(String stmt)
    throws AssetException {

    return countSQL(stmt,null,false) ;
  }

  // Utility method to run a count query and return its first column as a number
  protected int countSQL(String stmt,String extraTables)
    throws AssetException {

    return countSQL(stmt,extraTables,true) ;
  }

  // Utility method to run a count query and return its first column as a number
  protected int countSQL(String stmt,String extraTables,boolean cached)
    throws AssetException {
		IList rows;
		String colName;
	  
	// The cached path gets a registered list from querySQL and does not discard it; the uncached
	// path owns its raw list and discards it in the finally block.
	if (cached) 
	{
		rows = querySQL(stmt,extraTables,true);
		try {
	    	// Absolute move to row 1. A non-numeric value makes parseInt throw
	    	// NumberFormatException, which is not caught here.
	    	rows.moveToRow(3, 1);
	    	colName = rows.getColumnName(0);
	    	return Integer.parseInt(rows.getValue(colName));
		}
		catch (NoSuchFieldException e) {
	    	// A missing column sets errno -13000 before being wrapped as an AssetException.
	    	ics.SetErrno(gtrErrors.generalError);
			throw new AssetException(e.getMessage());
		}
	}
	else 
	{
		rows = querySQLRaw(stmt);
		try {
	    	rows.moveToRow(3, 1);
	    	colName = rows.getColumnName(0);
	    	return Integer.parseInt(rows.getValue(colName));
		}
		catch (NoSuchFieldException e) {
	    	ics.SetErrno(gtrErrors.generalError);
			throw new AssetException(e.getMessage());
		}
		finally {
			discardList(rows);
		}
 	}
  }

  /**
  * Execute one or more SQL statements for this class's table but do not make a copy.
  * The caller is responsible for discarding the returned list.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE)on a single table.
  * @return Resulting records as a list of columns and columns of row data.
  * @throws AssetException Error with database access or update
  */
  protected IListBasic querySQLRaw(String stmt)
    throws AssetException {
    StringBuffer sqlError = new StringBuffer();
    COM.FutureTense.CS.IList rows;
    int sqlErrorNo;

    /* Clear the error stack */
    ics.ClearErrno();
    rows = (COM.FutureTense.CS.IList)ics.SQL(tableName, stmt, null, -1, false, sqlError);
    if (rows == null) {
      sqlErrorNo = ics.GetErrno();
	  throw new AssetException("SQL statement failed " + sqlErrorNo + ":" + sqlError);
    }

    /* Clear any remaining errors now */
    ics.ClearErrno();
    return new GeneralListWrapper(rows);
  }

  /**
  * Destroy a ICS list object so that no temporary tables get left around,
  * and also increase memory management.
  *
  * @param rows The list which was created using executeSQL, selectTo, or someone
  * who just likes to chew up ICS server memory instead of taking out the trash.
  */
  public void discardList(IList rows)
  {
    String resultName;

    // The name is read first; the list is then emptied and its registration cleared.
    resultName = rows.getName();
    rows.flush();

    ics.RegisterList(resultName, null);
  }

  /**
  * Simple select based on the match of other columns.
  *
  * @param returnColumns Columns to return
  * @param matchColumns Mapping of column names to the values they must match
  * @param orderColumns Columns to order by
  * @return Resulting records as a list of columns and columns of row data
  * @throws AssetException if select query fails.
  */
  protected IListBasic querySQL(String returnColumns,FTValList matchColumns,String orderColumns)
  	throws AssetException
  {
    return querySQL(returnColumns,matchColumns,orderColumns,true) ;
  }

  /**
  * Simple select based on the match of other columns.
  *
  * @param returnColumns Columns to return
  * @param matchColumns Mapping of column names to the values they must match
  * @return Resulting records as a list of columns and columns of row data
  * @throws AssetException if select query fails.
  */
  protected IListBasic querySQL(String returnColumns,FTValList matchColumns)
  	throws AssetException
  {
    return querySQL(returnColumns,matchColumns,null) ;
  }

  /**
  * Simple select of all columns based on the match of other columns.
  *
  * @param matchColumns Mapping of column names to the values they must match
  * @return Resulting records as a list of columns and columns of row data
  * @throws AssetException Error with database access or update
  */
  protected IListBasic querySQL(FTValList matchColumns)
  	throws AssetException
  {
    return querySQL(STAR,matchColumns) ;
  }

  /**
  * Simple select based on the match of other columns.
  *
  * @param returnColumns Columns to return
  * @param matchColumns Mapping of column names to the values they must match
  * @param orderColumns Columns to order by
  * @param isCached Whether the result may be cached
  * @return Resulting records as a list of columns and columns of row data
  * @throws AssetException if select query fails.
  */
  protected IListBasic querySQL(String returnColumns,FTValList matchColumns,String orderColumns,boolean isCached)
  	throws AssetException
  {
    Enumeration keys;
    StringBuffer matchList = new StringBuffer() ;
    boolean first = true ;
    String key ;

		COM.FutureTense.CS.IList rows;
    StringBuffer sqlError = new StringBuffer();
    String resultName;
    int sqlErrorNo;
    IListBasic newRows;

 		// Match values travel to SelectTo as ICS variables, so they are set inside a pushed scope;
 		// the finally block pops it even on an early return or exception.
 		ics.PushVars() ;
 		try {
	    	keys = matchColumns.keys() ;
	    	while (keys.hasMoreElements()) {
	    		key = (String)keys.nextElement() ;
	    		// Only the names go into matchList; SelectTo reads each value from the variable of
	    		// the same name.
	    		ics.SetVar(key,matchColumns.getVal(key)) ;
	    		if (first)
	    			first = false ;
	    		else 
	    			matchList.append(",") ;
	    		matchList.append(key) ;
	    	}
	
	    	rows = (COM.FutureTense.CS.IList)ics.SelectTo(tableName, returnColumns, matchList.toString(), orderColumns, -1, null,isCached,sqlError);
	    	if (rows == null) {
	      		sqlErrorNo = ics.GetErrno();
	      		// Error -101 is treated as "no rows": the error is cleared and an empty list
	      		// returned instead of throwing.
	      		if (sqlErrorNo == -101) {
	      			/* No rows: clear the error and return an empty list */
	      			ics.ClearErrno();
		      		return new GeneralListWrapper(new SingleStringList(0,"dummy")) ;
	      		}
	      		throw new AssetException("SQL statement failed " + sqlErrorNo + ":" + sqlError);
	    	}
	
	    	/* Clear any remaining errors now */
	    	ics.ClearErrno();
	
	    	resultName = rows.getName() ;
	
	    	// Uncached results are copied and the source list emptied and unregistered; cached
	    	// results are only unregistered and the live list wrapped.
	    	if (!isCached) {
	    		newRows = new GeneralListCopy(rows);
	      		/* Since this was a direct temporary table to start with, we need to take out the trash */
	      		rows.flush();
	      		ics.RegisterList(resultName, null);
	      		return newRows;
	    	}
	    	else {
	      		ics.RegisterList(resultName, null);
	      		return new GeneralListWrapper(rows);
	    	}
    	}
 		finally {
 			ics.PopVars() ;
 		}
  }

  /**
  * Execute one or more SQL statements for this class's table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE)on a single table.
  * @return Resulting records as a list of columns and columns of row data.
  * @throws AssetException Error with database access or update
  */
  protected IListBasic querySQL(String stmt)
    throws AssetException {
    return querySQL(stmt, null, true);
  }

  /**
  * Execute one or more SQL statements for this class's table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE)on a single table.
  * @return Resulting records as a list of columns and columns of row data.
  * @throws AssetException Error with database access or update
  */
  protected IListBasic querySQL(String stmt,String extraTables)
    throws AssetException {
    return querySQL(stmt, extraTables, true);
  }

  /**
  * Execute one or more SQL statements for this class's table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE)on a single table.
  * @return Resulting records as a list of columns and columns of row data.
  * @throws AssetException Error with database access or update
  */
  protected IListBasic querySQL(String stmt, boolean isCached)
    throws AssetException {
    return querySQL(stmt, null, isCached);
  }

  /**
  * Execute one or more SQL statements for this class's table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE)on a single table.
  * @return Resulting records as a list of columns and columns of row data.
  * @throws AssetException Error with database access or update
  */
  protected IListBasic querySQL(String stmt, String tn, boolean isCached)
    throws AssetException {
    COM.FutureTense.CS.IList rows;
    StringBuffer sqlError = new StringBuffer();
    String resultName;
    int sqlErrorNo;
    IListBasic newRows;
    String cacheKey = tableName ;

    /* Clear the error stack */
    ics.ClearErrno();
    
    // Extra table names join the cache key: tableName "A" and tn "B,C" give "A,B,C".
    if (tn!=null && tn.length()>0)
    	cacheKey += "," + tn ;
    
    rows = (COM.FutureTense.CS.IList)ics.SQL(cacheKey, stmt, null, -1, isCached, sqlError);
    if (rows == null) {
      sqlErrorNo = ics.GetErrno();
      throw new AssetException("SQL statement failed " + sqlErrorNo + ":" + sqlError);
    }

    /* Clear any remaining errors now */
    ics.ClearErrno();

    resultName = rows.getName() ;

    if (!isCached) {
      newRows = new GeneralListCopy(rows);
      /* Since this was a direct temporary table to start with, we need to take out the trash */
      rows.flush();
      ics.RegisterList(resultName, null);
      return newRows;
    }
    else {
      ics.RegisterList(resultName, null);
      return new GeneralListWrapper(rows);
    }
  }

  protected IListBasic querySQL(PreparedStmt pStmt, StatementParam pStmtParam, 
          boolean isCached) throws AssetException { 
		// An uncached result is copied and then flushed.
		IList rows = ics.SQL(pStmt, pStmtParam, isCached);
		if (rows == null)
			throw new AssetException("SQL statement failed " + ics.GetErrno());
        if (!isCached) 
        {
            IListBasic newRows = new GeneralListCopy(rows);
            rows.flush();
            return newRows;
        } 
        else
        {
            return new GeneralListWrapper(rows);
        } 
  }

  /**
  * Execute one or more SQL statements for this class's table.
  *
  * @param stmt Any query string (possibly SELECT, INSERT, UPDATE, or DELETE) on a single table.
  * @param idColumn Name of the column storing information to be deleted.
  * @throws AssetException Error with database access or update
  */
  protected void deleteSQL(String stmt, String idColumn)
    throws AssetException {
    IList rows;
    StringBuffer sqlError = new StringBuffer();
    String resultName;
    int i, sqlErrorNo;
    FTValList list;
    String colName;

    /* Clear the error stack */
    ics.ClearErrno();
    rows = ics.SQL(tableName, stmt, null, -1, false, sqlError);
    if (rows == null) {
      sqlErrorNo = ics.GetErrno();
      throw new AssetException("SQL statement failed " + sqlErrorNo + ":" + sqlError);
    }

    /* Clear any remaining errors now */
    ics.ClearErrno();
    resultName = rows.getName();
    // No matching rows means nothing to delete, so the list is discarded and no catalog call is
    // made.
    if (!rows.hasData()) {
      /* This was a direct temporary table to start with, need to take out the trash */
      rows.flush();
      ics.RegisterList(resultName, null);
      return;
    }

    list = new FTValList();

    // The selected IDs become numbered arguments: idColumn "id" with three rows gives id0, id1 and
    // id2.
    list.setValString("ftcmd", "deleterows");
    list.setValString("tablename", tableName);
    list.setValString("Delete uploaded file(s)", "yes");

    i=0;
    try {
      colName = rows.getColumnName(0);
      // Walks absolute rows 1, 2, ... until a move fails past the last row.
      while (rows.moveToRow(3, i + 1)) {
        list.setValString(idColumn + i, rows.getValue(colName));
        i++;
      }
    }
    catch (NoSuchFieldException e) {
      ics.SetErrno(gtrErrors.generalError);
      throw new AssetException(e.getMessage());
    }
    finally {
      /* This was a direct temporary table to start with, need to take out the trash */
      rows.flush();
      ics.RegisterList(resultName, null);
    }

    // The catalog manager is called only if at least one ID was collected.
    if (i > 0)
      callCatalogManager(list);
  }

  /**
  * Some text that you would like in a SQL statement, but that 
  * needs to be quoted we will go to the management class, and
  * have it taken care of for us.
  *
  * @param input The SQL text that needs to be quoted.
  * @return String that can be inserted into a SQL string.
  * @throws AssetException Error with database access to dbclass
  */
  protected String quoteSQLString(String input)
    throws AssetException
  {
  	return BasicProperties.quoteSQLString(ics,input) ;
  }

  /**
  * Have the management class encode a date for use in SQL.
  *
  * @param input Nicely formatted date that needs to be encoded for SQL
  * @return String that can be inserted into a SQL string.
  * @throws AssetException Error with database access to dbclass
  */
  protected String prepareSQLDate(String input)
  	throws AssetException
  {
  	return BasicProperties.prepareSQLDate(ics,input) ;
  }

}
