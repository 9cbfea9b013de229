/*
 * Selects the create method and records the name and columns attributes as NAME and COLUMNS string
 * parameters for the inherited handling.
 */
package com.zalralix.basic.jsp.listobject;

import com.zalralix.basic.seed.ListObject;

public class Create extends ListObject
{
    public Create()
    {
        setMethod(create);
    }

    public void setName(String myName)
    {
        jspParams.setValString("NAME", myName);
    }
    
	public void setColumns(String myColumns)
	{
		jspParams.setValString("COLUMNS", myColumns);
	}
}
