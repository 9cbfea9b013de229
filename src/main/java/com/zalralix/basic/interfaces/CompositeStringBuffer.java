package com.zalralix.basic.interfaces;

import java.util.ArrayList;

/**
 * < br/ >
 * The comsositeStringBuffer class allows users to create instances of a string
 * buffer. This string buffer allows the storage and manipulation of a string of
 * mixed content, integers and string values. Intermixed string values and
 * integer values are appended to an array list for storage. the integers
 * representing offsets from a default base value. In this way, a common string
 * can be shared by a large number of CompositeStringBuffers through a
 * offset/value at a specified point in the string. Utility methods are provided
 * to alter and then build the values from the array, as well as several of the
 * usual methods for checking emptyness, size, etc. When users wish to build a
 * complete string of the contents buy passing and incrementing the integer base
 * value, thereby supplying the offset or index to the start of the resulting
 * string containing the object values.
 * 
 * <br />
 * The contents are kept in a java.util.ArrayList; the methods are listed below:
 * 
 * @method int getLength() - returns the length of the
 *         CompositeStringBuffer
 * @method Object getObjectAt(int i) - returns an object at the offset i
 * @method ComositeStringBuffer appendReference(int val) - appends an
 *         Integer to the CompositeStringBuffer
 * @method ComositeStringBuffer append(String val) - appends a String
 *         to the CompositeStringBuffer
 * @method ComositeStringBuffer append(char val) - appends a single char
 *         to the CompositeStringBuffer
 * @method ComositeStringBuffer append(StringBuffer val) - appends a
 *         StringBuffer to the CompositeStringBuffer
 * @method ComositeStringBuffer append(CompositeString val) - appends
 *         a CompositeString to the CompositeStringBuffer
 * @method void flush() - calls toString() on the lastBuffer and adds it to
 *         the objectArray
 * @method StringBuffer makeBuffer() - creates a new instance of StringBuffer
 *         if there is not current instance and returns it
 */
public class CompositeStringBuffer {
	/**
	 * array that stores objects of mixed content
	 */
	protected ArrayList objectArray = new ArrayList();

	/**
	 * The buffer used to add non-reference modes to this buffer
	 */
	protected StringBuffer lastBuffer = null;

	/**
	 * returns the length of objectArray after flushing
	 * 
	 * @see flush()
	 * @return int - the length of the objectArray
	 */
	public int getLength() {
		flush();

		return (objectArray.size());
	}

	/**
	 * returns the object stored at the specified index
	 * 
	 * @param index
	 *            int
	 * @see flush()
	 * @return Object stored at the specified index
	 */
	public Object getObjectAt(int index) {
		flush();

		return objectArray.get(index);
	}

	/**
	 * appendReference(int : refValue) appends a new instance of Integer to the
	 * end of objectArray.
	 * 
	 * @param refValue
	 *            int - offset from the base value
	 * @return this -- the current CompositeStringBuffer Object
	 */
	public CompositeStringBuffer appendReference(int refValue) {
		// Flushing before the reference keeps the pending text ahead of the number and stops the
		// text from merging across it.
		flush();
		objectArray.add(new Integer(refValue));

		return (this);
	}

	/**
	 * append(String : value) gets the current StringBuffer by calling
	 * makeBuffer() and appends the specified string value to the buffer
	 * 
	 * @param value
	 *            String
	 * @see makeBuffer(), StringBuffer
	 * @return this
	 */
	public CompositeStringBuffer append(String value) {
		makeBuffer().append(value);

		return (this);
	}

	/**
	 * append(char : value) gets the current StringBuffer by calling
	 * makeBuffer() and appends the specified char value to the buffer
	 * 
	 * @param value
	 *            char
	 * @see makeBuffer(), StringBuffer
	 * @return this
	 */
	public CompositeStringBuffer append(char value) {
		makeBuffer().append(value);

		return (this);
	}

	/**
	 * append(StringBuffer : value) gets the current StringBuffer by
	 * calling makeBuffer() and appends the specified StringBuffer value to this
	 * buffer
	 * 
	 * @param value
	 *            StringBuffer
	 * @see makeBuffer(), StringBuffer
	 * @return this
	 */
	public CompositeStringBuffer append(StringBuffer value) {
		makeBuffer().append(value);

		return (this);
	}

	/**
	 * append(CompositeString : value) appends the specified CompositeString
	 * value to this buffer. If the Object in the array is an Integer it appends
	 * it via the appendReference(i) method and if it is a String it appends it
	 * using the append(String i) method. We can have Integers and Strings mixed
	 * up in a CompositeStringBuffer.
	 * 
	 * @param value
	 *            CompositeString
	 * @see appendReference(int i) and append(String i)
	 * @return this
	 */
	public CompositeStringBuffer append(CompositeString value) {
		int i = 0;

		// Copies the source element by element and keeps the references as references; any element
		// that is not an Integer must be a String or the cast fails.
		while (i < value.getLength()) {
			Object x = value.getObjectAt(i++);

			if (x instanceof Integer) {
				appendReference(((Integer) x).intValue());
			} else {
				append((String) x);
			}
		}

		return (this);
	}

	/**
	 * flush() checks if there is a current lastBuffer lastBuffer, and if so it
	 * calls the toString() on that lastBuffer's object and adds it to this
	 * CompositeStringBuffer and resets lastBuffer to null.
	 * 
	 */
	public void flush() {
		if (lastBuffer != null) {
			objectArray.add(lastBuffer.toString());
			lastBuffer = null;
		}
	}

	/**
	 * makeBuffer() checks if there is a current lastBuffer not null and if not
	 * it creates a new instance of StringBuffer and stores it in the variable
	 * lastBuffer, and returns it.
	 * 
	 * @return StringBuffer
	 */
	public StringBuffer makeBuffer() {
		if (lastBuffer == null) {
			lastBuffer = new StringBuffer();
		}

		return (lastBuffer);
	}
}
