/*
 * Selects the tolist method at construction and stores the name and listvarname attributes as NAME
 * and LISTVARNAME string parameters.
 */
package com.zalralix.basic.jsp.listobject;

import com.zalralix.basic.seed.ListObject;

public class Tolist extends ListObject
{
    public Tolist()
    {
        setMethod(tolist);
    }

    public void setName(String myName)
    {
        jspParams.setValString("NAME", myName);
    }

    public void setListvarname(String myListvarname)
    {
        jspParams.setValString("LISTVARNAME", myListvarname);
    }
}
