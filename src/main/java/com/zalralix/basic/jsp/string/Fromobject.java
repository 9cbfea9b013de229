/*
 * Selects the fromobject method and stores the varname and value attributes as VARNAME and VALUE
 * string parameters.
 */
package com.zalralix.basic.jsp.string;

import com.zalralix.basic.seed.TextFormat;

public class Fromobject extends TextFormat
{
	public Fromobject()
	{
		setMethod(fromobject);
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
