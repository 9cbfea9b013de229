package com.zalralix.basic.querylist;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.basic.common.GeneralListMapper;
import com.zalralix.basic.common.GeneralListWrapper;
import com.zalralix.basic.common.SpecialTable;
import com.zalralix.basic.common.UnionQuery;
import com.zalralix.basic.interfaces.AssetException;
import com.zalralix.basic.interfaces.ICacheKeys;
import com.zalralix.basic.interfaces.IListBasic;
import com.zalralix.basic.interfaces.IQuery;
import com.zalralix.basic.interfaces.IQueryList;
import com.zalralix.basic.interfaces.QueryListFactory;
import com.zalralix.basic.util.gtrErrors;

import java.util.Enumeration;
import java.util.Hashtable;

public class QueryList implements IQueryList
{
    private IListBasic resultSet;
    private ICS ics;
    private IQuery query;
    private String orderCriteria;
    private ICacheKeys cacheKeys;
    private String urlTable;
    private static final String dummyResultName = "_DUMMYRESULT_";

    public QueryList(ICS ics,IQuery query,ICacheKeys cacheKeys,String urlTable)
    {
	this.resultSet = null;
	this.ics = ics;
	this.orderCriteria = null;
	this.query = query.duplicate();
	this.cacheKeys = cacheKeys;
	this.urlTable = urlTable;
    }

    public QueryList(ICS ics,
		     IQuery query,
		     String orderCriteria,
		     ICacheKeys cacheKeys,
		     String urlTable)
    {
	this.resultSet = null;
	this.ics = ics;
	this.orderCriteria = orderCriteria;
	this.query = query;
	this.cacheKeys = cacheKeys;
	this.urlTable = urlTable;
    }

    /**
     * constructs a query list using a single table name
     * @param ics the ICS pointer to use when executing the SQL statement
     * @param query the query to execute
     * @param urlTable the name of the table that will be referenced
     */
    public QueryList(ICS ics,IQuery query,String urlTable)
    {
	this.resultSet = null;
	this.ics = ics;
	this.orderCriteria = null;
	this.query = query;
	this.cacheKeys = QueryListFactory.makeCacheKey();
	this.cacheKeys.addKey(urlTable);
	this.urlTable = urlTable;
    }

    /**
     * constructor if result is already known; must supply this result only
     * @param values the result of a previously executed query
     */
    public QueryList(IListBasic values)
    {
	this.resultSet = values;
    }

    /**
     * constructor when result is known, and query and cache key are known too
     * @param query the query
     * @param cacheKeys the cache keys of referenced tables
     * @param values the result of executing the query
     */
    public QueryList(IQuery query,ICacheKeys cacheKeys,IListBasic values)
    {
	this.resultSet = values;
	this.query = query;
	this.cacheKeys = cacheKeys;
    }

    public IListBasic getResults() throws AssetException
    {
	return getResults(null,null); 
    }

    /*
     * get results (executes SQL if not yet executed)
     */
    public IListBasic getResults(String[] columnNames,String[] outputNames) throws AssetException
    {
	if (this.resultSet != null)
	{
	    if (columnNames == null)
		return this.resultSet;
	    return new GeneralListMapper(this.resultSet,columnNames,outputNames);
	}

	Enumeration x = this.cacheKeys.getKeys();
	String cacheKey;
	// The cache key starts with urlTable, followed by every other key once, in table order.
	if (this.urlTable != null)
	{
	    cacheKey = this.urlTable;
	    while (x.hasMoreElements())
	    {
		String key = (String)x.nextElement();
		if (!key.equals(this.urlTable))
		    cacheKey += ","+key;
	    }
	}
	else
	{
	    // With no urlTable at least one cache key is needed, or nextElement throws
	    // NoSuchElementException.
	    cacheKey = (String)x.nextElement();
	    while (x.hasMoreElements())
	    {
		String key = (String)x.nextElement();
		cacheKey += ","+key;
	    }
	}

	IList results;
	StringBuffer sqlError = new StringBuffer();
	this.ics.ClearErrno();
	String queryString = this.query.getQueryString(this.orderCriteria);
	// The result is registered under a fixed name and is released again below by registering null
	// under that name.
	results = this.ics.SQL(cacheKey,queryString,dummyResultName,
			       -1,true,sqlError);
	int sqlErrorNo = this.ics.GetErrno();
	if (results == null)
	    throw new AssetException("SQL statement '"+queryString+"' failed; "+
				     sqlErrorNo+":"+sqlError);

        // Errno -101 is accepted like 0; any other errno fails even when a list came back.
        if (sqlErrorNo != -101 && sqlErrorNo != 0)
        {
	    results.flush();
	    throw new AssetException("SQL statement failed "+
				     sqlErrorNo+":"+sqlError);
        }

	// otherwise, return wrapped list, and destroy the original
	this.ics.RegisterList(dummyResultName,null);
	this.resultSet = new GeneralListWrapper(results);
	// The cached result is kept unmapped, so later calls can map it again with different column
	// names.
	return new GeneralListMapper(this.resultSet,columnNames,outputNames);
    }

    /*
     * get the number of results, by using a count query rather than
     * dredging through actual results
     */
    public int getResultCount() throws AssetException
    {
	if (this.resultSet != null)
	{
	    return this.resultSet.numRows();
	}

	Enumeration x = this.cacheKeys.getKeys();
	String cacheKey;
	if (this.urlTable != null)
	{
	    cacheKey = this.urlTable;
	    while (x.hasMoreElements())
	    {
		String key = (String)x.nextElement();
		if (!key.equals(this.urlTable))
		    cacheKey += ","+key;
	    }
	}
	else
	{
	    cacheKey = (String)x.nextElement();
	    while (x.hasMoreElements())
	    {
		String key = (String)x.nextElement();
		cacheKey += ","+key;
	    }
	}

	IList results;
	StringBuffer sqlError = new StringBuffer();
	this.ics.ClearErrno();
	// The query's own columns are counted, so that a union or a DISTINCT query counts the rows its
	// results hold; the count lands in a column named "dummy", which is read back below.
	String[] columnNames = (String[])java.util.Collections.list(this.query.getColumnNames()).toArray(new String[0]);
	String queryString = this.query.getCountQueryString(columnNames,"dummy");
	results = this.ics.SQL(cacheKey,queryString,dummyResultName,
			       -1,true,sqlError);
	int sqlErrorNo = this.ics.GetErrno();
	if (results == null)
	    throw new AssetException("SQL statement '"+queryString+"' failed; "+
				     sqlErrorNo+":"+sqlError);

	// Registering null under the result name may change errno, so it is saved and restored around
	// that call.
	int errcode = this.ics.GetErrno();
	this.ics.RegisterList(dummyResultName,null);
	this.ics.SetErrno(errcode);
        if (sqlErrorNo != -101 && sqlErrorNo != 0)
        {
	    results.flush();
	    throw new AssetException("SQL statement failed "+
				     sqlErrorNo+":"+sqlError);
        }

	// A count query must yield exactly one row; anything else is reported with errno -13000.
	if (results.numRows() != 1)
	{
	    results.flush();
	    this.ics.SetErrno(gtrErrors.generalError);
	    throw new AssetException("SQL statement '"+queryString+"' should return 1 row; instead returned "+Integer.toString(results.numRows()));
	}

	try
	{
	    String intValue = results.getValue("dummy");
	    results.flush();
	    return Integer.parseInt(intValue);
	}
	catch (NoSuchFieldException e)
	{
	    this.ics.SetErrno(gtrErrors.noSuchFieldError);
	    throw new AssetException(e.getMessage());
	}
	catch (NumberFormatException e)
	{
	    this.ics.SetErrno(gtrErrors.noSuchFieldError);
	    throw new AssetException(e.getMessage());
	}
    }

    public IQuery getQuery()
    {
	return this.query;
    }

    public String getOrderCriteria()
    {
	return this.orderCriteria;
    }

    public ICacheKeys getCacheKeys()
    {
	return this.cacheKeys;
    }

    public String getUrlTable()
    {
	return this.urlTable;
    }

    /**
     * Union of both results where rows equal in every column except maxColumn are merged, keeping
     * the larger maxColumn value as a double; rows are copied with all columns.
     */
    public IQueryList mergeMax(IQueryList source,String maxColumn)
	throws AssetException
    {
	IListBasic list1 = getResults();
	IListBasic list2 = source.getResults();

	// we need to create a hash table with the values in either list, so
	// that we don't accidentally duplicate items in one of the lists.
	// later a union of the lists will take place
	try
	{
	    // hash table will have rows of list1
	    Hashtable hashTable = new Hashtable();

	    int i = 0;
	    int rowCount = list1.numRows();
	    for (; i < rowCount; i++)
	    {
		RowKey rk = new RowKey(list1,i,maxColumn);
		// Moves to the 1-based row i+1, since RowKey indexes are 0-based.
		list1.moveToRow(3,i+1);
		Double y = new Double(list1.getValue(maxColumn));
		Double x = (Double)hashTable.get(rk);
		if (x == null || y.doubleValue() > x.doubleValue())
		    hashTable.put(rk,y);
	    }

	    // now make sure that each item of list2 is in the hash table
	    i = 0;
	    // Starts with every list1 row; each list2 row not matching one adds a row.
	    int newRowCount = rowCount;
	    rowCount = list2.numRows();
	    for (; i < rowCount; i++)
	    {
		RowKey rk = new RowKey(list2,i,maxColumn);
		Double x = (Double)hashTable.get(rk);
		if (x == null)
		    newRowCount++;
		else
		{
		    Double y = new Double(list2.getValue(maxColumn));
		    if (y.doubleValue() > x.doubleValue())
			hashTable.put(rk,y);
		}
	    }

	    // fill the output list with the values in the hash table
	    // plus those unique values from list2
	    SpecialTable st = new SpecialTable(newRowCount);
	    int numColumns = list1.numColumns();
	    i = 0;
	    int k = 0;
	    // Loop ends when moveToRow fails past the last row.
	    while (list1.moveToRow(3,i+1))
	    {
		for (int j = 0; j < numColumns; j++)
		{
		    String colName = list1.getColumnName(j);
		    String value = list1.getValue(colName);
		    FTVAL filedata = null;
		    for (int z = 0; z < list1.numIndirectColumns(); z++)
		    {
			String indColName = list1.getIndirectColumnName(z);
			if (indColName.compareTo(colName) == 0)
			{
			    filedata = list1.getFileContents(colName);
			    break;
			}
		    }
		    if (colName.equals(maxColumn))
			value = hashTable.get(new RowKey(list1,i,maxColumn)).toString();
		    st.setColumn(k,colName,value,null,filedata);
		}
		i++;
		k++;
	    }

	    i = 0;
	    numColumns = list2.numColumns();
	    while (list2.moveToRow(3,i+1))
	    {
		RowKey rk = new RowKey(list2,i,maxColumn);
		if (hashTable.get(rk) == null)
		{
		    for (int j = 0; j < numColumns; j++)
		    {
			String colName = list2.getColumnName(j);
			String value = list2.getValue(colName);
			FTVAL filedata = null;
			for (int z = 0; z < list2.numIndirectColumns(); z++)
			{
			    String indColName = list2.getIndirectColumnName(z);
			    if (indColName.compareTo(colName) == 0)
			    {
				filedata = list2.getFileContents(colName);
				break;
			    }
			}
			st.setColumn(k,colName,value,null,filedata);
		    }
		    k++;
		}
		i++;
	    }

	    return new QueryList(st);
	}
	catch (NoSuchFieldException e)
	{
	    System.out.println("Field not found! "+e.getMessage());
	    e.printStackTrace();
	    throw new AssetException(e.getMessage());
	}
    }

    /**
     * With two queries the result is a new unexecuted union whose cache keys hold both sets;
     * otherwise both results are executed and rows equal in all columns appear once.
     */
    public IQueryList merge(IQueryList source) throws AssetException
    {
	if (getQuery() != null && source.getQuery() != null)
	{
	    // we have queries, so we can do a strict union
	    ICacheKeys newck = getCacheKeys().duplicate();
	    newck.merge(source.getCacheKeys());

	    UnionQuery uq = new UnionQuery();
	    try
	    {
		uq.addQuery(getQuery().duplicate());
		uq.addQuery(source.getQuery().duplicate());
	    }
	    catch (NoSuchFieldException e)
	    {
		e.printStackTrace();
		return null;
	    }

	    String newAddendum = "";
	    String thisAddendum = getOrderCriteria();
	    if (thisAddendum != null)
		newAddendum = thisAddendum;
	    thisAddendum = source.getOrderCriteria();
	    if (thisAddendum != null)
		newAddendum = thisAddendum;

	    String newUrlTable = null;
	    String thisUrlTable = getUrlTable();
	    if (thisUrlTable != null)
		newUrlTable = thisUrlTable;
	    thisUrlTable = source.getUrlTable();
	    if (thisUrlTable != null)
		newUrlTable = thisUrlTable;

	    return new QueryList(this.ics,uq,newAddendum,newck,newUrlTable);
	}

	// otherwise, let's do this the hard way
	IListBasic list1 = getResults();
	IListBasic list2 = source.getResults();

	// we need to create a hash table with the values in either list, so
	// that we don't accidentally duplicate items in one of the lists.
	// later a union of the lists will take place
	// hash table will have rows of list1
	Hashtable hashTable = new Hashtable();

	int i = 0;
	int rowCount = list1.numRows();
	// Only the presence of a key matters; the value is a marker.
	Integer marker = 1;
	for (; i < rowCount; i++)
	{
	    RowKey rk = new RowKey(list1,i);
	    hashTable.put(rk,marker);
	}

	// now make sure that each item of list2 is in the hash table
	i = 0;
	int newRowCount = rowCount;
	rowCount = list2.numRows();
	for (; i < rowCount; i++)
	{
	    RowKey rk = new RowKey(list2,i);
	    if (hashTable.get(rk) == null)
		newRowCount++;
	}

	// fill the output list with the values in the hash table
	// plus those unique values from list2
	try
	{
	    SpecialTable st = new SpecialTable(newRowCount);
	    int numColumns = list1.numColumns();
	    i = 0;
	    int k = 0;
	    while (list1.moveToRow(3,i+1))
	    {
		for (int j = 0; j < numColumns; j++)
		{
		    String colName = list1.getColumnName(j);
		    String value = list1.getValue(colName);
		    FTVAL filedata = null;
		    for (int z = 0; z < list1.numIndirectColumns(); z++)
		    {
			String indColName = list1.getIndirectColumnName(z);
			if (indColName.compareTo(colName) == 0)
			{
			    filedata = list1.getFileContents(colName);
			    break;
			}
		    }
		    st.setColumn(k,colName,value,null,filedata);
		}
		i++;
		k++;
	    }

	    i = 0;
	    numColumns = list2.numColumns();
	    // Only list2 rows with no equal row in list1 are appended, after all list1 rows.
	    while (list2.moveToRow(3,i+1))
	    {
		RowKey rk = new RowKey(list2,i);
		if (hashTable.get(rk) == null)
		{
		    for (int j = 0; j < numColumns; j++)
		    {
			String colName = list2.getColumnName(j);
			String value = list2.getValue(colName);
			FTVAL filedata = null;
			for (int z = 0; z < list2.numIndirectColumns(); z++)
			{
			    String indColName = list2.getIndirectColumnName(z);
			    if (indColName.compareTo(colName) == 0)
			    {
				filedata = list2.getFileContents(colName);
				break;
			    }
			}
			st.setColumn(k,colName,value,null,filedata);
		    }
		    k++;
		}
		i++;
	    }

	    return new QueryList(st);
	}
	catch (NoSuchFieldException e)
	{
	    System.out.println("Field not found! "+e.getMessage());
	    e.printStackTrace();
	    throw new AssetException(e.getMessage());
	}
    }
}
