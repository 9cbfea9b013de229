/*
 * Selects the inherited create method in its constructor and stores the column, list and name
 * attributes as COLUMN, LIST and NAME string parameters.
 */
package com.zalralix.basic.jsp.hash;

import com.zalralix.basic.seed.Hash;

public class Create extends Hash
{
	public Create()
	{
		setMethod(create);
	}
	
	public void setColumn(String myColumn)
	{
		jspParams.setValString("COLUMN", myColumn);
	}
	
	public void setList(String myList)
	{
		jspParams.setValString("LIST", myList);
	}
	
	public void setName(String myName)
	{
		jspParams.setValString("NAME", myName);
	}
}
