/*
 * Selects the length method at construction and records varname and value as VARNAME and VALUE
 * string parameters.
 */
package com.zalralix.basic.jsp.string;

import com.zalralix.basic.seed.TextFormat;

public class Length extends TextFormat
{
	public Length()
	{
		setMethod(length);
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
