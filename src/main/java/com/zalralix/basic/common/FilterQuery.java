package com.zalralix.basic.common;

import com.zalralix.basic.interfaces.CompositeString;
import com.zalralix.basic.interfaces.IQuery;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Wraps another query and narrows only what getColumnNames and getColumnCount report. Every
 * query-building method passes straight through to the wrapped query without checking the allowed
 * names.
 */
public class FilterQuery implements IQuery
{

	private static final long serialVersionUID = 4157828125359137708L;
	protected IQuery baseQuery = null;

	protected Hashtable allowedColumns = new Hashtable();

	/**
	 * FilterQuery constructor (exposes only the passed-in list of column
	 * names of the base query)
	 * 
	 * @param baseQuery
	 *            implementation of IQuery to wrap with a filter
	 * @param allowedColumns
	 *            list of column names to allow access to in wrapped query
	 */
	public FilterQuery(IQuery baseQuery, String[] allowedColumns)
	{
		super();
		// The filter keeps its own duplicate of the passed query, not the query itself.
		this.baseQuery = baseQuery.duplicate();
		for (int i = 0; i < allowedColumns.length;)
		{
			String colname = allowedColumns[i++];
			// Names are stored as keys, so duplicates collapse to one entry. A null name throws
			// NullPointerException from Hashtable.
			this.allowedColumns.put(colname, colname);
		}
	}

	/**
	 * duplicate is the general clone method, where the clone is safely castable
	 * to IQuery interface type
	 * 
	 * @return the cloned IQuery
	 */
	@Override
	public IQuery duplicate()
	{
		String cols[] = new String[allowedColumns.size()];
		int i = 0;
		for (Enumeration keys = allowedColumns.keys(); keys.hasMoreElements();)
			cols[i++] = (String) keys.nextElement();
		// The constructor duplicates baseQuery again, so each copy gets its own wrapped query. The
		// allowed names come back in Hashtable order, which need not match the original array.
		return new FilterQuery(baseQuery, cols);
	}
	/**
	 * getQueryString runs the wrapped function of the same name
	 * 
	 * @param orderCriteria
	 *            items that can be added after the WHERE clause
	 * @return the query string
	 */
	@Override
	public String getQueryString(String orderCriteria) {
		return baseQuery.getQueryString(orderCriteria);
	}
	/**
	 * getInQueryString is a utility function that runs the wrapped function of
	 * the same name
	 * 
	 * @param queryColumnName
	 *            the name of the column to query
	 * @return the wrapped query
	 */
	@Override
	public String getInQueryString(String queryColumnName)
		{
		return baseQuery.getInQueryString(queryColumnName);
	}

	/**
	 * getQueryString is a utility function that runs the wrapped function of
	 * the same name
	 * 
	 * @param columnNames
	 *            the names of the columns to select
	 * @param outputNames
	 *            the column AS names of the columns to return (null has no AS)
	 * @param orderCriteria
	 *            items that can be added after the WHERE clause
	 * @param includeOutputNames
	 *            passed through to the wrapped query
	 * @return the wrapped query
	 */
	@Override
	public String getQueryString(String[] columnNames,
			String[] outputNames, String orderCriteria,
			boolean includeOutputNames)
		{
		return baseQuery.getQueryString(columnNames, outputNames, orderCriteria, includeOutputNames);
	}

	/**
	 * getQueryString is a utility function that runs the wrapped function
	 * of the same name
	 * 
	 * @param queryColumnNames
	 *            the name of the column to query
	 * @param outputNames
	 *            the column AS name of the column to return (null has no AS)
	 * @param subQueries
	 *            list of sub queries to join with constraints
	 * @param subqueryColumnNames
	 *            list of column names of sub queries
	 * @param joinQueryColumnNames
	 *            list of column names of this query used to join the sub queries
	 * @param orderCriteria
	 *            items that can be added after the WHERE clause
	 * @param includeOutputNames
	 *            passed through to the wrapped query
	 * @return the wrapped query
	 */
	@Override
	public String getQueryString(String[] queryColumnNames,
			String[] outputNames, IQuery[] subQueries,
			String[] subqueryColumnNames, String[] joinQueryColumnNames,
			String orderCriteria, boolean includeOutputNames)
	  {
		return baseQuery.getQueryString(queryColumnNames, outputNames, subQueries, subqueryColumnNames, joinQueryColumnNames, orderCriteria, includeOutputNames);
	}

	/**
	 * getCountQueryString is a utility function that runs the wrapped
	 * function of the same name
	 * 
	 * @param columnNames
	 *            the name of the columns to return count of
	 * @param countColumnName
	 *            the column AS name of the count
	 * @return the wrapped query's count query string
	 */
	@Override
	public String getCountQueryString(String[] columnNames,
			String countColumnName)
		{
		return baseQuery.getCountQueryString(columnNames, countColumnName);
	}

	/**
	 * getCountQueryString is a utility function that runs the wrapped
	 * function of the same name
	 * 
	 * @param queryColumnNames
	 *            the name of the columns to return count of
	 * @param countColumnName
	 *            the column AS name of the count
	 * @param subQueries
	 *            list of sub queries to join with constraints
	 * @param subqueryColumnNames
	 *            list of column names of sub queries
	 * @param joinQueryColumnNames
	 *            list of column names of this query used to join the sub queries
	 * @return the wrapped query's count query string
	 */
	@Override
	public String getCountQueryString(String[] queryColumnNames,
			String countColumnName, IQuery[] subQueries,
			String[] subqueryColumnNames, String[] joinQueryColumnNames)
		{
		return baseQuery.getCountQueryString(queryColumnNames, countColumnName, subQueries, subqueryColumnNames, joinQueryColumnNames);
	}

	/**
	 * getInClause is a utility function that runs the wrapped function of the
	 * same name
	 * 
	 * @param joinColumnName
	 *            the column to look for in the 'IN' clause
	 * @param queryColumnName
	 *            the column to use for the values of the 'IN' clause
	 * @return the 'IN' clause, ready to drop into a where clause
	 */
	@Override
	public CompositeString getInClause(CompositeString joinColumnName,
			String queryColumnName)
	{
		return baseQuery.getInClause(joinColumnName, queryColumnName);
	}
  	/**
  	 * getExistsClause runs the wrapped function of the same name
	 *
   	 * @param joinColumnName the column which will be used in the 'EXISTS' clause
   	 * @param queryColumnName the name of the column in the wrapped query which will be used to target the 'EXISTS' clause
	 * @return the 'EXISTS' sub-query
  	 */
	@Override
	public CompositeString getExistsClause(CompositeString joinColumnName, String queryColumnName)
		{
		return baseQuery.getExistsClause(joinColumnName, queryColumnName);
	}
  	/**
   	 * getMaxIDCount returns the table ID count of the wrapped query
   	 * 
   	 * @return the table ID count
   	 */
	@Override
	public int getMaxIDCount()
		{
		// Reporting the wrapped count means that, used as a subquery, this filter makes an outer
		// query skip the same table IDs as the unwrapped query would.
		return baseQuery.getMaxIDCount();
	}

	/**
	 * getColumnNames returns the allowed column names
	 * 
	 * @return an Enumeration of the column names
	 */
	@Override
	public Enumeration getColumnNames()
		{
		// Returns only the allowed names, in no fixed order.
		return allowedColumns.keys();
	}

	/**
	 * getColumnCount returns the number of allowed column names
	 * 
	 * @return the number of column names
	 */
	@Override
	public int getColumnCount()
		{
		return allowedColumns.size();
	}
}
