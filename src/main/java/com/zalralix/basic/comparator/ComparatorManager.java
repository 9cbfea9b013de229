package com.zalralix.basic.comparator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import com.zalralix.basic.util.gtrErrors;

/**
  * Implementation of the <strong>IComparatorManager</strong>.
  *
  * The <i>Comparators</i> table holds one row per comparator with the
  * columns <i>name</i>, <i>inputtype</i>, <i>inputargs</i> and <i>classname</i>.
  * The class named in <i>classname</i> is instantiated with the ICS context
  * and the parsed <i>inputargs</i>.
  *
  * @see COM.FutureTense.Interfaces.ICS
  * @see COM.FutureTense.Interfaces.FTValList
  * @see com.zalralix.basic.interfaces.AssetException
  * @see com.zalralix.basic.interfaces.IComparatorManager
  */
public class ComparatorManager extends com.zalralix.basic.common.BaseTable implements com.zalralix.basic.interfaces.IComparatorManager {
        /** The name of the table */
    protected final static String table = "Comparators";

        /** <strong>name</strong> column name */
    protected final static String nameField = "name";

        /** <strong>inputtype</strong> column name */
    protected final static String inputTypeField = "inputtype";

        /** <strong>inputargs</strong> column name */
    protected final static String inputArgsField = "inputargs";

        /** <strong>classname</strong> column name */
    protected final static String classField = "classname";


    /**
      * Create a new ComparatorManager.
      *
      * @param ics The ICS context
      */
    public ComparatorManager(COM.FutureTense.Interfaces.ICS ics)
    {
	super(ics, table);
    }

    /**
      * Locate a comparator by name.
      *
      * @param name The name of the comparator
      * @return The comparator, or <strong>null</strong> if not found
      *
      * @exception com.zalralix.basic.interfaces.AssetException Thrown if the SELECT fails
      *            or the comparator cannot be created
      */
    @Override
    public com.zalralix.basic.interfaces.IComparator findComparator(String name)
	throws com.zalralix.basic.interfaces.AssetException
    {
	// The name is passed through quoteSQLString before it is joined into the WHERE clause;
	// building the query without it would let a quote in the name break the statement.
	COM.FutureTense.Interfaces.IList list = querySQL("SELECT * FROM " + getTableName() +
							" WHERE " + nameField +
							"=" + quoteSQLString(name));
	// An empty result means no row has this name, and the caller gets null rather than an
	// exception.
	if (!list.hasData())
	    return null;

        // Every failure below sets errno -13000 on the ICS context before throwing, so callers can
        // inspect either the errno or the AssetException.
        try {
	    // move to the first row
	    list.moveToRow(3, 1);
	    String typeStr = list.getValue(classField);
	    String inputStr = list.getValue(inputArgsField);
	    COM.FutureTense.Interfaces.FTValList inputObj = new COM.FutureTense.Interfaces.FTValList();
	    // The inputargs column is parsed into name/value pairs, and these reach the comparator as
	    // its second constructor argument.
	    COM.FutureTense.Interfaces.Utilities.getParams(inputStr, inputObj, true);

	    // The classname column must name a class with a public constructor taking exactly (ICS,
	    // FTValList); getConstructor matches only public constructors with that exact parameter
	    // list.
	    Class comparatorClass = Class.forName(typeStr);
	    Class[] constrtypes = new Class[2];
	    constrtypes[0] = COM.FutureTense.Interfaces.ICS.class;
	    constrtypes[1] = COM.FutureTense.Interfaces.FTValList.class;
	    Constructor constr = comparatorClass.getConstructor(constrtypes);
	    Object[] inputs = new Object[2];
	    inputs[0] = getICS();
	    inputs[1] = inputObj;
	    Object comparator = constr.newInstance(inputs);
	    // If the constructed object does not implement IComparator, this cast throws
	    // ClassCastException, which is reported by the generic catch below.
	    return (com.zalralix.basic.interfaces.IComparator) comparator;

	} catch (java.lang.NoSuchFieldException e) {
	    getICS().SetErrno(gtrErrors.generalError);
	    throw new com.zalralix.basic.interfaces.AssetException(e.getMessage());
	} catch (ClassNotFoundException e) {
	    getICS().SetErrno(gtrErrors.generalError);
	    throw new com.zalralix.basic.interfaces.AssetException("No such comparator class: " + e.getMessage());
	} catch (InvocationTargetException e) {
	    // InvocationTargetException wraps whatever the comparator constructor itself threw, so the
	    // stack trace is printed to keep the underlying cause visible.
	    getICS().SetErrno(gtrErrors.generalError);
	    e.printStackTrace();
	    throw new com.zalralix.basic.interfaces.AssetException("Exception tossed in comparator constructor: " + e.getMessage());
        } catch (Exception e) {
	    getICS().SetErrno(gtrErrors.generalError);
	    throw new com.zalralix.basic.interfaces.AssetException("Can't find/invoke comparator constructor: " + e.getMessage());
	}
    }



    /**
      * List comparators that can handle a specific input type
      *
      * @param inputMimeType The MIME type of the input data
      * @return An IList of comparators
      *
      * @exception com.zalralix.basic.interfaces.AssetException Thrown if the SELECT fails
      */
    @Override
    public COM.FutureTense.Interfaces.IList listComparators(String inputMimeType)
	throws com.zalralix.basic.interfaces.AssetException
    {
	// Rows are matched on the exact inputtype string and sorted by name, so repeated calls list
	// the comparators in a stable order.
	return querySQL("SELECT * FROM " + getTableName() +
			" WHERE " + inputTypeField +
			"=" + quoteSQLString(inputMimeType) +
			" ORDER BY " + nameField + " ASC");
    }
}
