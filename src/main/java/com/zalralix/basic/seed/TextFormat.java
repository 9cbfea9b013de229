package com.zalralix.basic.seed;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.IList;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.LogFactory;

/**
 * TextFormat is a utility to 
 *  - convert the values of a CS List column to a comma separated string and put it in a variable
 *  - calculate the length of a string and put it in a variable
 *  - store a string as an object and read it back
 *  - HTML encode a value and stream it or put it in a variable
 *  - hex encode the UTF-8 bytes of a string
 *  - handle string sort
 *  - stream binary data
 *  - handle escaping javascript
 * 
 * <p><b>Example:</b>
 *  i)  Convert the values of a list column to a string, put it in a variable
 *		<pre>
 *		&lt;cs:ftcs&gt;
 *		&lt;OMTF:TextFormat method='tostring' LIST='myList' VARNAME='myVar'/&gt; 
 *		&lt;/cs:ftcs&gt;
 *		</pre>
 *  ii)  Calculate the length of a string, put the result in a variable
 *		<pre>
 *		&lt;cs:ftcs&gt;
 *		&lt;OMTF:TextFormat method='length' 
 *						VALUE='abcdef' 
 *						VARNAME='myVar'/&gt; 
 *		&lt;/cs:ftcs&gt;
 *		</pre>
 *  iii)  Store a string as an object
 *		<pre>
 *		&lt;cs:ftcs&gt;
 *		&lt;OMTF:TextFormat method='toobject' 
 *						VALUE='abcdef' 
 *						VARNAME='myObject'/&gt; 
 *		&lt;/cs:ftcs&gt;
 *		</pre>
 *  iv)  Hex encode the UTF-8 bytes of a string and put it into a variable
 *		<pre>
 *		&lt;cs:ftcs&gt;
 *		&lt;OMTF:TextFormat method='utf8encode' 
 *						VALUE='abcdef' 
 *						VARNAME='myVar'/&gt; 
 *		&lt;/cs:ftcs&gt;
 *		</pre>	
 *  v)  Calculate the length of a string (utf8 encoded), put the result in a variable
 *		<pre>
 *		&lt;cs:ftcs&gt;
 *		&lt;OMTF:TextFormat method='utf8length' 
 *						VALUE='abcdef' 
 *						VARNAME='myVar'/&gt; 
 *		&lt;/cs:ftcs&gt;
 *		</pre>
 *  vi)  Parse a string by delimiter and sort it
 *		<pre>
 *		&lt;cs:ftcs&gt;
 *		&lt;OMTF:TextFormat method='sort' 
 *						DELIM=',' 
 *						VALUE='1,2,3' 
 *						VARNAME='myVar'/&gt;  
 *		&lt;/cs:ftcs&gt;
 *		</pre>
 *  vii) Stream the binary data of a list column
 *      <pre>
 *      &lt;cs:ftcs&gt;
 *      &lt;OMTF:TextFormat method='streambinary' LIST='mylist' COLUMN='blobField'/&gt;
 *      &lt;/cs:ftcs&gt;
 *      </pre> 
 */
public class TextFormat extends BaseSeed {

    /** Method ids */
    protected static final int tostring = 1;
    protected static final int length = 2;
    protected static final int toobject = 3;
    protected static final int fromobject = 4;
    protected static final int stream = 5;
    protected static final int utf8encode = 6;
    protected static final int utf8length = 7;
    protected static final int sort = 8;
    protected static final int encode = 9;
    protected static final int streambinary = 10;
    protected static final int jsescape = 11;

    /** Methods hash */
    static Hashtable mMethods = new Hashtable();

        /** Argument names */
    protected static final String ellipsis = "ELLIPSIS";
    protected static final String delim = "DELIM";
    protected static final String filecolumn = "FILECOLUMN";

    // Build methods list of this tag.
    static {
        mMethods.put("tostring", new Integer(tostring));
        mMethods.put("length", new Integer(length));
        mMethods.put("toobject", new Integer(toobject));
        mMethods.put("fromobject", new Integer(fromobject));
        mMethods.put("stream", new Integer(stream));
        mMethods.put("utf8encode", new Integer(utf8encode));
        mMethods.put("utf8length", new Integer(utf8length));
        mMethods.put("sort", new Integer(sort));
        mMethods.put("encode", new Integer(encode));
        mMethods.put("streambinary", new Integer(streambinary));
        mMethods.put("jsescape", new Integer(jsescape));
    }

    /**
     * Joins up to maxCount values of fieldName, one per row, with ", ". Rows are visited from 1
     * upward until moveToRow fails. With maxCount 2 and rows a,b,c and ellipsis on, the result is
     * "a, b, ...".
     */
    private static String BuildList(IList sourceList, String fieldName, int maxCount, boolean ellipsis)
            throws NoSuchFieldException {
        StringBuffer sb = new StringBuffer();
        int count = sourceList.numRows();
        int i = 0;
        boolean commaNeeded = false;
        // Mode 3 is passed with 1-based row numbers. The loop leaves the list's current row moved
        // and does not restore it.
        while (sourceList.moveToRow(3, i++ + 1)) {
            // i has already moved one past the row just reached, so i - 1 counts the rows appended
            // so far. The cap is checked before appending, so exactly maxCount values are kept.
            if (i - 1 == maxCount) {
                // The ellipsis is added only when rows remain past the cap. If the list holds
                // exactly maxCount rows, no "..." is added.
                if (i - 1 != count && ellipsis) {
                    if (commaNeeded)
                        sb.append(", ");
                    sb.append("...");
                    return sb.toString();
                } else {
                    return sb.toString();
                }
            }
            if (commaNeeded) {
                sb.append(", ");
            }
            sb.append(sourceList.getValue(fieldName));
            commaNeeded = true;
        }
        return sb.toString();
    }

	/** Html Escape the provided String */
	private static final String AMPPOUND = "&#";
	private static final String SEMI=";";
	/**
	 * Replaces < > & " ' and every control char below 32 with a decimal numeric entity, for
	 * example '<' becomes "&#60;". All other chars pass through unchanged, including non-ASCII
	 * ones. A null input throws.
	 */
	public static String EncodeString(String input) {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<input.length(); i++) {
			char x = input.charAt(i);
			if( (x == '<') || (x == '>') || (x == '&') || (x == '"') || (x == '\'') || 
				(x < 32)) {
				sb.append(AMPPOUND);
				sb.append(Integer.toString(x));
				sb.append(SEMI);
			} else {
				sb.append(x);
			}
		}
		return sb.toString();
	}

    /**
     * Worker method.
     * @param ics ICS object
     * @param vIn FTValList object
     * @param vOut FTValList object
     * @return String
     * @throws Exception if the function was not able to continue
     */
    @Override
    protected String worker(ICS ics, FTValList vIn, FTValList vOut) throws Exception {
        switch (mMethod) {
        case tostring:
        {
            IList sourceList = getRequiredList(ics, vIn, "LIST");
            // Optional argument, just takes first by default
            String fieldName = vIn.getValString("FIELD");
            // When FIELD is not given, the first column is used.
            if (fieldName == null)
                fieldName = sourceList.getColumnName(0);
                String rvalVarName = getRequiredString(vIn, "VARNAME");
                // MAXCOUNT defaults to 1, so by default only the first row's value is output.
                int maxCount = getOptionalInteger(vIn, "MAXCOUNT", 1);
                boolean ellipSis = getOptionalBoolean(vIn, "ELLIPSIS", true);
                ics.SetVar(rvalVarName, BuildList(sourceList, fieldName, maxCount, ellipSis));
                break;
        }
        case toobject:
            ics.SetObj(getRequiredString(vIn, "VARNAME"), getRequiredString(vIn, "VALUE"));
            break;
        case fromobject:
            // The stored object is cast to String. An object of another type stored under VALUE
            // makes this throw ClassCastException.
            ics.SetVar(getRequiredString(vIn, "VARNAME"), (String) ics.GetObj(getRequiredString(vIn, "VALUE")));
            break;
        case length:
        {
            String stringVal = getRequiredString(vIn, "VALUE");
            // Counts UTF-16 chars rather than bytes or code points. A surrogate pair counts as 2;
            // utf8length gives the byte count instead.
            ics.SetVar(getRequiredString(vIn, "VARNAME"), stringVal.length());
            break;
        }
        case stream:
        case encode: {
            doHtmlEncode(ics, vIn, vOut);
            break;
        }
        case utf8encode:
        {
            // hex encode the utf-8 bytes of the string
            String stringVal = getRequiredString(vIn, "VALUE");
            byte[] b = null;
            b = stringVal.getBytes("UTF-8");
            StringBuffer convert = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // The high nibble is written first, and & 0xF removes sign extension from negative
                // bytes. Each byte becomes two lowercase hex digits, for example 0xC3 becomes
                // "c3".
                char ch = Character.forDigit((b[i] >> 4) & 0xF, 16);
                convert.append(ch);
                ch = Character.forDigit(b[i] & 0xF, 16);
                convert.append(ch);
            }
            ics.SetVar(getRequiredString(vIn, "VARNAME"), convert.toString());
            break;
        }
        case utf8length:
        {
            // utf-8 encode the string and return length
            String stringVal = getRequiredString(vIn, "VALUE");
            ics.SetVar(getRequiredString(vIn, "VARNAME"), stringVal.getBytes("UTF-8").length);
            break;
        }
        case sort:
        {
            String stringVal = getRequiredString(vIn, "VALUE");
            // An empty VALUE sets an empty result and never reads DELIM, so DELIM is needed only
            // for non-empty input.
            if (stringVal == null || "".equals(stringVal)) {
                ics.SetVar(getRequiredString(vIn, "VARNAME"), "");
            } else {
                // sort the delimited tokens and join them with the same delimiter
                String delimVal = getRequiredString(vIn, "DELIM");
                // Every char in DELIM acts as a separator, and empty tokens are dropped. Output
                // tokens are joined with the whole DELIM string, so a multi-char DELIM changes the
                // text. For example, "b,,a" with "," gives "a,b".
                StringTokenizer st = new StringTokenizer(stringVal, delimVal);
                String[] stringList = new String[st.countTokens()];
                int i;
                for (i = 0; i < stringList.length; i++) {
                    stringList[i] = st.nextToken();
                }
                // Sorting is lexicographic, not numeric: "10" sorts before "9".
                java.util.Arrays.sort(stringList);
                StringBuffer output = new StringBuffer(stringList.length > 0 ? stringList[0] : "");
                for (i = 1; i < stringList.length; i++) {
                    output.append(delimVal).append(stringList[i]);
                }
                ics.SetVar(getRequiredString(vIn, "VARNAME"), output.toString());
            }
            break;
        }
        case streambinary: {
            // When CGI is given, it takes priority over LIST.
            String cgiName = getOptionalString(vIn, "CGI");
            if (cgiName == null) {
                IList fileList = getRequiredList(ics, vIn, "LIST");
                String filenameVal = getOptionalString(vIn, "FILENAME");
                String columnName = getOptionalString(vIn, "COLUMN");
                if (columnName == null) {
                    columnName = "urlvalue";
                }
                int oldPos = fileList.currentRow();
                // Streams the first row whose COLUMN value equals FILENAME, or the first row when
                // FILENAME is absent. If nothing matches, nothing is written.
                for (int i = 0; fileList.moveToRow(3, i + 1); i++) {
                    String x = fileList.getValue(columnName);
                    if (filenameVal != null && !x.equals(filenameVal)) {
                        continue;
                    }
                    byte[] fileData = fileList.getFileData(columnName);
                    ics.StreamBinary(fileData, 0, fileData.length);
                    break;
                }
                // The list's row position from before the loop is restored so that callers
                // iterating the list are not disturbed.
                fileList.moveToRow(3, oldPos);
            } else {
                // go with the cgi name, then.
                byte[] fileData = ics.GetBin(cgiName);
                ics.StreamBinary(fileData, 0, fileData.length);
            }
            break;
        }
        case jsescape: {
            // Reads the variable named by VARIABLE, not a literal value. When that variable is
            // unset, nothing is set or streamed.
            String varName = getRequiredString(vIn, "VARIABLE");
            String stringVal = ics.GetVar(varName);
            if (stringVal != null) {
                String escStr = org.apache.commons.lang.StringEscapeUtils.escapeJavaScript(stringVal);
                // When VARNAME is given, the result goes into that variable. Otherwise it is
                // streamed into the page.
                if (getOptionalString(vIn, "VARNAME") != null) {
                    ics.SetVar(getOptionalString(vIn, "VARNAME"), escStr);
                } else {
                    ics.StreamEvalBytes(escStr);
                }
            }
            break;
        }
        default:
            throw new Exception("Invalid tag method!");
        }
        return null;
    }

    /**
     * The source is picked by the first argument present, in this order: VALUE, VARIABLE (var,
     * then CGI), SSVARIABLE, PROPERTY, LIST. If no source yields a value, nothing is streamed or
     * set.
     */
    protected void doHtmlEncode(ICS ics, FTValList vIn, FTValList vOut) throws Exception {
        String encodeString = null;
        String name = getOptionalString(vIn, "VALUE");
        if (name == null) { // arg not found
        	name = getOptionalString(vIn, "VARIABLE");
        	if(name != null) {
        		encodeString = ics.GetVar(name);
        		if(encodeString == null) {
        			FTVAL valObj;
    				valObj = ics.GetCgi(name);
    				if(valObj != null) {
    					encodeString = valObj.toString();
    				}
        		}
        	} else {
                name = getOptionalString(vIn, "SSVARIABLE");
            	if(name != null) {
            		encodeString = ics.GetSSVar(name);
            	} else {
    	        	name = getOptionalString(vIn, "PROPERTY");
    	        	if(name != null) {
    	        		encodeString = ics.GetProperty(name);
    	        	}else {
    	        		name = getOptionalString(vIn, "LIST");
        	        	if(name != null) {
        	        		IList myList = ics.GetList(name, false);
        	        		if(myList!=null) {
        		        		String columnName = getOptionalString(vIn, "COLUMN");
        		        		if(columnName != null) {
        		        			try {
        		        				encodeString = myList.getValue(columnName);
        		        			}catch(NoSuchFieldException nsfe) {
    		    						LogFactory.getLog("com.fatwire.logging.cs").warn("Failure formatting text " +
    		    								"in IList named :" + name + " for field: " + columnName, nsfe);
        		        			}
        		        		}
        		        		// When both are given, FILECOLUMN overrides COLUMN. A missing
        		        		// field is logged, and the earlier value is kept.
        		        		columnName = getOptionalString(vIn, "FILECOLUMN");
        		        		if(columnName != null) {
        		        			try {
        		        				encodeString = myList.getFileString(columnName);
        		        			}catch(NoSuchFieldException nsfe) {
    		    						LogFactory.getLog("com.fatwire.logging.cs").warn("Failure formatting text " +
    		    								"in IList named :" + name + " for field: " + columnName, nsfe);
        		        			}
        		        		}
        	        		}
        	        	}
    	        	}
            	}
        	}
        } else { // arg found, go with name;
        	encodeString = name;
        }
        // do the encode and stream/setvar as requested
        if(encodeString != null) {
        	// Only stream and encode reach this method.
        	switch (mMethod) {
	        	case stream: {
	                ics.StreamEvalBytes(EncodeString(encodeString));
	        		break;
	        	}
	        	case encode: {
	                ics.SetVar(getRequiredString(vIn, "VARNAME"), EncodeString(encodeString));
	        		break;
	        	}
	        	default:
	                throw new Exception("Invalid tag method!");
        	}
        }
    }

    /**
     * Used by getMethod to retrieve method hash.
     * @see BaseSeed#getMethodHash()
     */
    @Override
    protected Hashtable getMethodHash() {
        return mMethods;
    }

}
