package com.zalralix.basic.common;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.IList;
import COM.FutureTense.Interfaces.Utilities;

import com.zalralix.basic.interfaces.IListBasic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * This class is used to make a copy of an IList or IListBasic
 * object. The column values and the contents of the indirect
 * columns are held in memory; if requested, the file contents
 * are copied to temporary files that are deleted on flush().
 */

public class
GeneralListCopy
extends BaseList
  {
    /**
     * Copies any IList or IListBasic into memory. Cells are stored in a GeneralListHash keyed by
     * (row, column). Indirect columns also keep an FTVAL, which can point at a temp file that
     * flush() deletes.
     */
    private String[] columnNames;
    private int columnCount;
    private String[] indColumnNames;
    private int indColumnCount;
    private boolean[] isURLColumn;
    private GeneralListHash hashTable;
    private Hashtable columnHash;

    /**
     * Temp files to delete
     *
     */
    private Set<String> tempFilesToDelete = new HashSet<String>();

    /**
     * Used only as a throwaway key in an FTValList, so that an FTVAL can be made from a file path.
     */
    private final static String DOH = "DOH!";
    /**
     * Buffer size in bytes for each read when copying file contents to a temp file.
     */
    private final static int MAX_COPY = 16384;

    /**
     * Copies all rows of the given list.
     */
    public
    GeneralListCopy(IList theList)
      {
        this (theList, (Hashtable) null);
      }

    /**
     * Copies all rows of the given list, optionally
     * copying the file contents to temporary files.
     */
    public
    GeneralListCopy(IList theList, boolean copyFiles)
      {
        this (new GeneralListWrapper(theList), (Hashtable) null, copyFiles);
      }

    /**
     * Takes a hashtable whose values are the indexes
     * of the rows to copy. Can be null to copy all rows.
     */
    public
    GeneralListCopy(IList theList, Hashtable rowsToCopy)
      {
        this(new GeneralListWrapper(theList), rowsToCopy);
      }

    /**
     * Copies all rows of the given list.
     */
    public
    GeneralListCopy(IListBasic theList)
      {
        this (theList, (Hashtable) null);
      }

    /**
     * Copies all rows of the given list, optionally
     * copying the file contents to temporary files.
     */
    public
    GeneralListCopy(IListBasic theList, boolean copyFiles)
      {
        this (theList, (Hashtable) null, copyFiles);
      }

    /**
     * Takes a hashtable whose values are the indexes
     * of the rows to copy. Can be null to copy all rows.
     */
    public
    GeneralListCopy(IListBasic theList, Hashtable rowsToCopy)
      {
        this (theList, rowsToCopy, false);
      }

    /**
     * Takes a hashtable whose values are the indexes
     * of the rows to copy. Can be null to copy all rows.
     * If copyFiles is set, the file contents are copied
     * to temporary files.
     */
    public
    GeneralListCopy(IListBasic theList, Hashtable rowsToCopy, boolean copyFiles)

      {
        super(0);
        Integer rowInt;
        int i;
        int j;
        FTVAL value;

        hashTable = new GeneralListHash();
        columnHash = new Hashtable();

        columnCount = theList.numColumns();
        // If there are no columns, nothing else is set up. columnNames and indColumnNames stay
        // null, and getColumnName on such a list would throw.
        if (columnCount == 0)
          return;

        columnNames = new String[columnCount];
        isURLColumn = new boolean[columnCount];
        for (i = 0; i < columnCount; i++)
          {
            String colname;

            colname = theList.getColumnName(i);
            columnNames[i] = colname;
            isURLColumn[i] = false;
            columnHash.put(colname, new Integer(i));
          }
        indColumnCount = theList.numIndirectColumns();
        indColumnNames = new String[indColumnCount];
        for (i = 0; i < indColumnCount; i++)
          {
            String colname;

            colname = theList.getIndirectColumnName(i);
            indColumnNames[i] = colname;
            // An indirect column name may carry a leading "@". The marker is removed so the name
            // matches a plain column name. If no plain column matches, the cast result is null and
            // unboxing it throws NullPointerException.
            if (colname.startsWith("@"))
              colname = colname.substring(1);
            isURLColumn[((Integer)columnHash.get(colname)).intValue()] = true;
          }

        try
          {
            // 3 = relative row move
            for (i = 0; theList.moveToRow(3, i + 1); i++)
              {
                // rowsToCopy holds the row indexes to keep. Rows not in its
                // values are skipped. Rows that are kept are renumbered densely, using count.
                if (rowsToCopy != null)
                  {
                    rowInt = new Integer(i);
                    if (!rowsToCopy.contains(rowInt))
                      continue;
                  }

                for (j = 0; j < columnCount; j++)
                  {
                    String colname;
                    String outputValue;

                    colname = columnNames[j];
                    outputValue = theList.getValue(colname);
                    value = null;
                    // File contents are read only for URL columns whose string value is not empty.
                    // In every other case the FTVAL stays null.
                    if (outputValue != null &&
                        outputValue.length() > 0 &&
                        isURLColumn[j])
                        {
                          value = theList.getFileContents(colname);
                          if (copyFiles)
                            {
                              try
                                {
                                  InputStream is = value.getStream();
                                  try
                                    {
                                      File file = Utilities.createTempFile(true);

                                      String outputFile = file.getAbsolutePath();
                                      // The path is recorded before the copy is written. That way
                                      // flush() also deletes a partly written file if the copy
                                      // fails.
                                      tempFilesToDelete.add(outputFile);
                                      OutputStream os = new FileOutputStream(file);
                                      try
                                        {
                                          byte[] data = new byte[MAX_COPY];
                                          int amt;
                                          while (true) {
                                             amt = is.read(data);
                                             // End of stream - done
                                             if (amt == -1) break;

                                             // Else, output to the FileOutputStream
                                             os.write(data, 0, amt);
                                          }
                                          // Outside of while loop, means OK
                                          FTValList list = new FTValList();
                                          // This points the cell at the temp file instead of the
                                          // source list's file, so the copy outlives the source.
                                          list.setValBLOBFile(DOH, outputFile);
                                          value = list.getVal(DOH);
                                        }
                                      // Always do finally of FileOutputStream
                                      finally
                                        {
                                          os.close();
                                        }
                                    }
                                  // Always do finally of InputStream
                                  finally
                                    {
                                      is.close();
                                    }
                                }
                              catch (Exception e)
                                {
                                  e.printStackTrace();
                                  // If the copy fails, the cell keeps its string value but has no
                                  // file contents.
                                  value = null;
                                }
                            }
                        }
                    hashTable.put(count, j, outputValue, value);
                  }
                count++;
              }
          }
        catch (NoSuchFieldException e)
          {
            // If getValue fails partway through, the copy stops. It keeps the rows it finished,
            // along with any columns already stored for the row in progress.
            ;
          }
      }

    public IList
    clone(String name)
      {
        // Builds a full second copy through the IListBasic constructor. Copied file contents are
        // copied again to the clone's own temp files, so flushing either list leaves the other's.
        GeneralListCopy il = new GeneralListCopy(this, (Hashtable) null, !tempFilesToDelete.isEmpty());
        il.rename(name);
        return (il);
      }

    public void
    flush()
      {
        // Clean up all the temp files in the set
        for (String tempFilePath : tempFilesToDelete) {
           Utilities.deleteFile(tempFilePath);
        }

        hashTable = null;
        columnHash = null;
        columnNames = null;
        indColumnNames = null;
        columnCount = 0;
        indColumnCount = 0;
        super.flush();
      }

    public String
    getColumnName(int i)
      {
        // Negative indexes are not range-checked and throw ArrayIndexOutOfBoundsException.
        if (i < columnCount)
          return columnNames[i];
        else
          return null;
      }

    public String
    getIndirectColumnName(int i)
      {
        if (i < indColumnCount)
          return indColumnNames[i];
        else
          return null;
      }

    private int
    getColumnID(String columnName)
      throws NoSuchFieldException
      {
        Integer x = (Integer) columnHash.get(columnName);
        if (x == null)
          throw new NoSuchFieldException("Bad field: " + columnName);
        return x.intValue();
      }

    public String
    getFileString(String columnName)
      throws NoSuchFieldException
      {
        // Uses the platform default charset. If the cell has no FTVAL, getFileData throws
        // NullPointerException.
        return new String(getFileData(columnName));
      }

    public byte[]
    getFileData(String columnName)
      throws NoSuchFieldException
      {
        return hashTable.getBytes(currentRow, getColumnID(columnName)).getBlob();
      }

    public Object
    getObject(String columnName)
      throws NoSuchFieldException
      {
        FTVAL value = getFileContents(columnName);
        if (value == null)
          return getValue(columnName);
        return value.getBlob();
      }

    public FTVAL
    getFileContents(String columnName)
      throws NoSuchFieldException
      {
        return hashTable.getBytes(currentRow, getColumnID(columnName));
      }

    public String
    getValue(String columnName)
      throws NoSuchFieldException
      {
        return hashTable.getString(currentRow, getColumnID(columnName));
      }

    public int
    numColumns()
      {
        return columnCount;
      }

    public int
    numIndirectColumns()
      {
        return indColumnCount;
      }
  }
