/*
 * Selects the toobject method at construction and keeps varname and value as VARNAME and VALUE
 * string parameters.
 */
package com.zalralix.basic.jsp.string;

import com.zalralix.basic.seed.TextFormat;

public class Toobject extends TextFormat
{
	public Toobject()
	{
		setMethod(toobject);
	}
	
	public void setVarname(String myVarname)
	{
		jspParams.setValString("VARNAME", myVarname);
	}
	
	public void setValue(String myValue)
	{
		jspParams.setValString("VALUE", myValue);
	}
}
