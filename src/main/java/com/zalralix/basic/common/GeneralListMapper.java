package com.zalralix.basic.common;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.basic.interfaces.IListBasic;

import java.util.Hashtable;

/**
 * Exposes a chosen subset of the wrapped list's columns, under output names. Reads translate
 * output names back to the source names. If columns is null, every call passes straight through.
 */
public class
GeneralListMapper
implements IListBasic
  {
    private IListBasic wrappedList;
    private Hashtable mapTable = null;
    private String[] finalColumns = null;
    private String[] finalIndColumns = null;

    private String[] columnNames;
    private String[] outputNames;

    /**
     * outputs, if given, must be at least as long as columns. A null entry keeps the source name.
     */
    public
    GeneralListMapper(IListBasic list, String[] columns, String[] outputs)
      {
        int i;
        int count;

        wrappedList = list;
        columnNames = columns;
        outputNames = outputs;
        if (columns != null)
          {
            String columnName;
            String outputName;

            mapTable = new Hashtable();
            Hashtable outTable = new Hashtable();
            for (i = 0; i < columns.length; i++)
              {
                columnName = columns[i];
                outputName = null;
                if (outputs != null)
                  outputName = outputs[i];
                if (outputName == null)
                  {
                    outputName = columnName;
                  }
                // The key is the output name and the value is the source name. If two entries
                // share an output name, the later one wins.
                mapTable.put(outputName, columnName);
                outTable.put(columnName, outputName);
              }
            count = 0;
            for (i = 0; i < list.numColumns(); i++)
              {
                String listColumn;

                listColumn = list.getColumnName(i);
                // A wrapped column is exposed only if it is mapped, and under its output name.
                if (outTable.get(listColumn) != null)
                  count++;
              }
            // Counts first so the array can be made its exact size, then fills it on a second
            // pass.
            finalColumns = new String[count];
            count = 0;
            for (i = 0; i < list.numColumns(); i++)
              {
                String listColumn;

                listColumn = list.getColumnName(i);
                if (outTable.get(listColumn) != null)
                  finalColumns[count++] = (String) outTable.get(listColumn);
              }

            count = 0;
            for (i = 0; i < list.numIndirectColumns(); i++)
              {
                String listColumn;

                listColumn = list.getIndirectColumnName(i);
                if (outTable.get(listColumn) != null)
                  count++;
              }
            // Indirect columns are filtered the same way as plain columns, keeping the wrapped
            // list's order.
            finalIndColumns = new String[count];
            count = 0;
            for (i = 0; i < list.numIndirectColumns(); i++)
              {
                String listColumn;

                listColumn = list.getIndirectColumnName(i);
                if (outTable.get(listColumn) != null)
                  finalIndColumns[count++] = (String) outTable.get(listColumn);
              }
          }
      }

    /**
     * Returns true if the current row is past the
     * last row in the list, false otherwise.
     *
     * @return true only if moveTo() has returned false.
     */
    public boolean
    atEnd()
      {
        return wrappedList.atEnd();
      }

    /**
     * Returns an the current row number or -1 if no move has
     * ever occurred. Presumably this value is
     * used to save the list position.
     *
     * @return the current row number or -1
     */
    public int
    currentRow()
      {
        return wrappedList.currentRow();
      }

    /**
     * Releases all memory held by the list. This method never throws
     * an exception.
     */
    public void
    flush()
      {
        wrappedList.flush();
      }

    /**
     * Returns the number of columns in this result set.
     *
     * @return number of columns
     */
    public int
    numColumns()
      {
        if (mapTable == null)
          return wrappedList.numColumns();
        else
          return finalColumns.length;
      }

    /**
     * Returns the column name at the specified column, or
     * null if the column is not a valid number.
     *
     * @param i column number to return
     * @return column name
     */
    public String
    getColumnName(int i)
      {
        if (mapTable == null)
          return wrappedList.getColumnName(i);
        else
          return finalColumns[i];
      }

    /**
     * Returns a new list that references the same
     * result set as this list except that it starts
     * "before" the first row.
     *
     * @param x The name of the list to create
     * @return the cloned list
     */
    public IList
    clone(String x)
      {
        // The mapping is rebuilt against the cloned list, using the same name arrays.
        return new GeneralListMapper(
            (IListBasic) wrappedList.clone(x),
            columnNames, outputNames);
      }

    /**
     * Returns the column data for the current row,
     * assuming the column is an indirect column, otherwise
     * an exception is thrown.
     *
     * @param columnName name of column to be retrieved
     * @return byte array of data for current cell
     * @throws NoSuchFieldException if column name is not valid
     */
    public byte[]
    getFileData(String columnName)
      throws NoSuchFieldException
      {
        String mapValue;

        if (mapTable == null)
          return wrappedList.getFileData(columnName);

        mapValue = (String)mapTable.get(columnName);
        if (mapValue == null)
          throw new NoSuchFieldException("No such column: " + columnName);
        return wrappedList.getFileData(mapValue);
      }

    /**
     * Returns the column string data for the current row,
     * assuming the column is an indirect column, otherwise
     * an exception is thrown.
     *
     * @param columnName name of column to be retrieved
     * @return string data from cell
     * @throws NoSuchFieldException if column name is not valid
     */
    public String
    getFileString(String columnName)
    throws NoSuchFieldException
      {
        String mapValue;

        if (mapTable == null)
          return wrappedList.getFileString(columnName);

        mapValue = (String)mapTable.get(columnName);
        if (mapValue == null)
          throw new NoSuchFieldException("No such column: " + columnName);
        return wrappedList.getFileString(mapValue);
      }

    /**
     * Returns the column string data for the current
     * row or
     * throws an exception if the column name is not valid.
     *
     * @param columnName name of column to be retrieved
     * @return string data of cell
     * @throws NoSuchFieldException if column name is not valid
     */
    public String
    getValue(String columnName)
      throws NoSuchFieldException
      {
        String mapValue;

        if (mapTable == null)
          return wrappedList.getValue(columnName);

        mapValue = (String)mapTable.get(columnName);
        if (mapValue == null)
          throw new NoSuchFieldException("No such column: " + columnName);
        return wrappedList.getValue(mapValue);
      }

    /**
     * Returns the column data for the current
     * row or
     * throws an exception if the column name is not valid.
     * The type of returned object is dependent on the list
     * and column type defined.
     *
     * @param columnName name of column to be retrieved
     * @return cell data as an object
     * @throws NoSuchFieldException if column name is not valid
     */
    public Object
    getObject(String columnName)
      throws NoSuchFieldException
      {
        String mapValue;

        if (mapTable == null)
          return wrappedList.getObject(columnName);

        mapValue = (String)mapTable.get(columnName);
        if (mapValue == null)
          throw new NoSuchFieldException("No such column: " + columnName);
        return wrappedList.getObject(mapValue);
      }

    /**
     * Returns the indirect column name at the specified column.
     *
     * @param index number of indirect column to be retrieved
     * @return indirect column name
     */
    public String
    getIndirectColumnName(int index)
      {
        if (mapTable == null)
          return wrappedList.getIndirectColumnName(index);

        // Indexes out of range throw ArrayIndexOutOfBoundsException, rather than returning null as
        // the unmapped path may.
        return finalIndColumns[index];
      }

    /**
     * Returns the name for the list.
     *
     * @return list name
     */
    public String
    getName()
      {
        return wrappedList.getName();
      }

    /**
     * Determines if a list has data.  A list with no
     * data occurs as the result of an element tag where no
     * rows are retrieved, but
     * the user still needs a list object since the list
     * is requested by another element tag that requires
     * a list object.
     *
     * @return true if there is data in the list
     */
    public boolean
    hasData()
      {
        return wrappedList.hasData();
      }

    /**
     * Moves to the specified row or returns false if
     * row is out of range.
     *
     * @param i row number, must be in bounds
     * @return true if row is in bounds
     */
    public boolean
    moveTo(int i)
      {
        return wrappedList.moveTo(i);
      }

    /**
     * Moves to the specified row.  First argument can be:<br>
     * <br>
     *       ABS_FIRST = 1, // Move to first row <br>
     *  ABS_LAST = 2; // Move to last row <br>
     *  REL_ROW = 3; // Move by a relative number of rows
     */
    public boolean
    moveToRow(int how, int i)
      {
        return wrappedList.moveToRow(how, i);
      }

    /**
     * Returns the number of indirect columns in this result set.
     *
     * @return number of indirect columns
     */
    public int
    numIndirectColumns()
      {
        if (mapTable == null)
          return wrappedList.numIndirectColumns();
        else
          return finalIndColumns.length;
      }

    /**
     * Returns the number of rows in the list, or 0 for empty lists.
     *
     * @return number of rows
     */
    public int
    numRows()
      {
        return wrappedList.numRows();
      }

    /**
     * Renames a new list to a new name. If the Elements
     * used by this list are destroyed, and the original
     * list still exists, it still exists under the new
     * name.
     *
     * @param x new name of list
     */
    public void
    rename(String x)
      {
        wrappedList.rename(x);
      }

    /**
     * Return true if a string column with the give name
     * exists in this list. Basicaly, this method non-destructively tests
     * to see if you can safely call getValue() on the list.
     *
     * @param item Column to search for
     * @return true if String found, otherwise false
     */
    public boolean
    stringInList(String item)
      {
        String mapValue;

        if (mapTable == null)
          return wrappedList.stringInList(item);

        mapValue = (String)mapTable.get(item);
        return mapValue != null && wrappedList.stringInList(mapValue);
      }

    /**
     * Gets an FTVAL containing the byte data or filename
     * of the given indirect column.
     *
     * @param columnName Name of indirect column
     * @return byte data or filename for the cell of the indirect column
     * @exception NoSuchFieldException Attribute does not exist.
     */
    public FTVAL
    getFileContents(String columnName)
      throws NoSuchFieldException
      {
        String mapValue;

        if (mapTable == null)
          return wrappedList.getFileContents(columnName);

        mapValue = (String)mapTable.get(columnName);
        if (mapValue == null)
          throw new NoSuchFieldException("No such column: " + columnName);
        return wrappedList.getFileContents(mapValue);
      }
  }
