/*
 * Selects the hasdata method at construction and keeps the varname and name attributes as VARNAME
 * and NAME string parameters.
 */
package com.zalralix.basic.jsp.hash;

import com.zalralix.basic.seed.Hash;

public class Hasdata extends Hash
{
	public Hasdata()
	{
		setMethod(hasdata);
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
