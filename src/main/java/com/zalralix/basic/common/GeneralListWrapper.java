package com.zalralix.basic.common;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.IList;

import com.zalralix.basic.interfaces.IListBasic;

/**
 * Adapts an IList to IListBasic. Every call goes to the wrapped list, except the file accessors,
 * which return FTVALs.
 */
public class
GeneralListWrapper
implements IListBasic
  {
    private IList wrappedList;
    private FTValList consList = null;
    /**
     * Throwaway key in consList, used only to build FTVAL values.
     */
    private static final String DOH = "DOH!";

    public
    GeneralListWrapper(IList list)
      {
        wrappedList = list;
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
        return wrappedList.numColumns();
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
        return wrappedList.getColumnName(i);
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
        return new GeneralListWrapper(wrappedList.clone(x));
      }

    /**
     * Returns the column data for the current row,
     * assuming the column is an indirect column, otherwise
     * an exception is thrown.
     *
     * @param columnName Column name
     * @return byte array of data for current cell
     * @throws NoSuchFieldException if column name is not valid
     */
    public byte[]
    getFileData(String columnName)
      throws NoSuchFieldException
      {
        return wrappedList.getFileData(columnName);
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
        return wrappedList.getFileString(columnName);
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
        return wrappedList.getValue(columnName);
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
        return wrappedList.getObject(columnName);
      }

    /**
     * Returns the indirect column name at the specified column,
     * or null
     * if <code>index</code> is not a valid indirect column
     * number.
     *
     * @param index number of indirect column to be retrieved
     * @return indirect column name
     */
    public String
    getIndirectColumnName(int index)
      {
        return wrappedList.getIndirectColumnName(index);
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
     * Moves to the specified row. first argument can be:<br>
     * <br>
     *  ABS_FIRST = 1 // Move to first row <br>
     *  ABS_LAST = 2 // Move to last row <br>
     * REL_ROW = 3<br>
     * <br>
     * second argument specifires a relative number of rows to
     * move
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
        return wrappedList.numIndirectColumns();
      }

    /**
     * Returns the number of rows in the list.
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
     * @param x Name of the list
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
     * @return true if string found in list
     */
    public boolean
    stringInList(String item)
      {
        return wrappedList.stringInList(item);
      }

    /**
     * Returns the file name of the given column, or null
     * if the wrapped list does not provide one.
     *
     * @param columnName column to be retrieved
     * @return file name as a string
     * @exception NoSuchFieldException column not used by this object instance.
     */
    public String
    getFileName(String columnName)
      throws NoSuchFieldException
      {
        // Only a COM.FutureTense.CS.IList can report a file name. Any other list gets null.
        if (wrappedList instanceof COM.FutureTense.CS.IList)
          {
            COM.FutureTense.CS.IList x =
              (COM.FutureTense.CS.IList) wrappedList;
            try
              {
                return x.getFileName(columnName);
              }
            catch (IllegalArgumentException e)
              {
                return null;
              }
          }

        return null;
      }

   /**
     * Gets an FTVAL containing the byte data or filename
     * of the given indirect column.
     *
     * @param columnName Column name
     * @return byte data or filename for the cell of the indirect column
     * @exception NoSuchFieldException Attribute does not exist.
     */
    public FTVAL
    getFileContents(String columnName)
        throws NoSuchFieldException
      {
        if (wrappedList instanceof COM.FutureTense.CS.IList)
          {
            COM.FutureTense.CS.IList x = (COM.FutureTense.CS.IList) wrappedList;
            try
              {
                // One FTValList is reused for every call. Each call overwrites the same key, so a
                // caller should not assume an earlier returned FTVAL still matches its cell.
                if (consList == null)
                  {
                    consList = new FTValList();
                  }
                // For a COM.FutureTense.CS.IList, the FTVAL refers to the file by name and does
                // not read its bytes.
                consList.setValBLOBFile(DOH, x.getFileName(columnName));
                return consList.getVal(DOH);
              }
            catch (IllegalArgumentException e)
              {
                // A column the wrapped list rejects with IllegalArgumentException gives null
                // rather than an exception.
                return null;
              }
          }

        // Other lists are read into memory in full, and the byte array is wrapped as a BLOB value.
        byte[] bytes = wrappedList.getFileData(columnName);
        if (bytes == null)
          {
            return null;
          }

        if (consList == null)
          {
            consList = new FTValList();
          }
        consList.setValBLOB(DOH, bytes, bytes.length);
        return consList.getVal(DOH);
      }
  }
