/*
 * Selects the stream method and maps seven attributes to upper-case string parameters: value,
 * variable, ssvariable, property, list, column and filecolumn.
 */
package com.zalralix.basic.jsp.string;

import com.zalralix.basic.seed.TextFormat;

public class Stream extends TextFormat
{
	public Stream()
	{
		setMethod(stream);
	}
	
	/**
	 * Unlike Encode, this tag has no varname setter, so it stores no VARNAME parameter of its own.
	 */
	public void setValue(String myValue)
	{
		jspParams.setValString("VALUE", myValue);
	}
	
	public void setVariable(String myValue)
	{
		jspParams.setValString("VARIABLE", myValue);
	}
	
	public void setSsvariable(String myValue)
	{
		jspParams.setValString("SSVARIABLE", myValue);
	}
	
	public void setProperty(String myValue)
	{
		jspParams.setValString("PROPERTY", myValue);
	}
	
	public void setList(String myValue)
	{
		jspParams.setValString("LIST", myValue);
	}
	
	public void setColumn(String myValue)
	{
		jspParams.setValString("COLUMN", myValue);
	}
	
	public void setFilecolumn(String myValue)
	{
		jspParams.setValString("FILECOLUMN", myValue);
	}
}
