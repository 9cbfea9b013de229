/*
 * Selects the inherited add method at construction and stores the name and value attributes as
 * NAME and VALUE string parameters.
 */
package com.zalralix.basic.jsp.hash;

import com.zalralix.basic.seed.Hash;

public class Add extends Hash
{
	public Add()
	{
		setMethod(add);
	}
	
	public void setValue(String myValue)
	{
		jspParams.setValString("VALUE", myValue);
	}
	
	public void setName(String myName)
	{
		jspParams.setValString("NAME", myName);
	}
}
