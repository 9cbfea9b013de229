/*
 * Selects the tostring method at construction and records the delim, varname and name attributes
 * as DELIM, VARNAME and NAME string parameters.
 */
package com.zalralix.basic.jsp.hash;

import com.zalralix.basic.seed.Hash;

public class Tostring extends Hash
{
	public Tostring()
	{
		setMethod(tostring);
	}
	
	public void setDelim(String myDelim)
	{
		jspParams.setValString("DELIM", myDelim);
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
