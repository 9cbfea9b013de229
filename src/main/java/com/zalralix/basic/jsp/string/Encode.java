/*
 * Selects the encode method and maps eight attributes to string parameters with the same name in
 * upper case: varname, value, variable, ssvariable, property, list, column and filecolumn.
 */
package com.zalralix.basic.jsp.string;

import com.zalralix.basic.seed.TextFormat;

public class Encode extends TextFormat
{
	public Encode()
	{
		setMethod(encode);
	}
	
	/**
	 * The value-source attributes match those of the Stream tag, and VARNAME is the one key added
	 * here.
	 */
	public void setVarname(String myValue)
	{
		jspParams.setValString("VARNAME", myValue);
	}
	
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
