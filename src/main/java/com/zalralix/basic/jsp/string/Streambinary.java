/*
 * Selects the streambinary method and stores the cgi, list, filename and column attributes as CGI,
 * LIST, FILENAME and COLUMN string parameters.
 */
package com.zalralix.basic.jsp.string;

import com.zalralix.basic.seed.TextFormat;

public class Streambinary extends TextFormat
{
	public Streambinary()
	{
		setMethod(streambinary);
	}
	
	public void setCgi(String myValue)
	{
		jspParams.setValString("CGI", myValue);
	}
	
	public void setList(String myValue)
	{
		jspParams.setValString("LIST", myValue);
	}
	
	public void setFilename(String myValue)
	{
		jspParams.setValString("FILENAME", myValue);
	}
	
	public void setColumn(String myValue)
	{
		jspParams.setValString("COLUMN", myValue);
	}
}
