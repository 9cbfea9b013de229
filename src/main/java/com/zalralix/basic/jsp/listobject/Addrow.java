/*
 * Selects the addrow method and copies the entries of attributes() into the string parameters
 * before the inherited end-tag handling runs.
 */
package com.zalralix.basic.jsp.listobject;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.basic.seed.ListObject;

import java.util.Iterator;
import java.util.Map;

public class Addrow extends ListObject
{
    public Addrow()
    {
        setMethod(addrow);
    }

    public void setName(String nameString)
    {
        jspParams.setValString("NAME", nameString);
    }

    @Override
    protected int doEndTag(ICS ics, boolean debug) throws Exception
    {
		// Each entry's key and toString() value become one parameter; an entry with a non-String
		// key or a null value throws and is dropped by the catch.
		Iterator it = attributes().entrySet().iterator();
		while(it.hasNext())
		{
			try
			{
				Map.Entry entry = (Map.Entry) it.next();
				jspParams.setValString((String) entry.getKey(), entry.getValue().toString());
			}
			catch (Exception e)
			{} // attributes that can't be added as string parameters are skipped
		}
		// The superclass end-tag logic is called only after the copy, so it sees the added
		// parameters.
		return super.doEndTag(ics, debug);
	}
}
