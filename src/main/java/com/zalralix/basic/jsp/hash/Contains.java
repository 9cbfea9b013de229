/*
 * Selects the inherited contains method when constructed and keeps the value, varname and name
 * attributes as the string parameters VALUE, VARNAME and NAME.
 */
package com.zalralix.basic.jsp.hash;

import com.zalralix.basic.seed.Hash;

public class Contains extends Hash
{
	public Contains()
	{
		setMethod(contains);
	}
	
	public void setValue(String myValue)
	{
		jspParams.setValString("VALUE", myValue);
	}
	
	public void setVarname(String myVarname)
	{
		jspParams.setValString("VARNAME", myVarname);
	}
	
	public void setName(String myName)
	{
		jspParams.setValString("NAME", myName);
	}
}
