/*
 * Selects the getlistcolumnnames method and stores the list and listvarname attributes as LIST and
 * LISTVARNAME string parameters for the inherited call.
 */
package com.zalralix.basic.jsp.misc;

import com.zalralix.basic.seed.Misc;

public class Getlistcolumnnames extends Misc
{
    public Getlistcolumnnames()
    {
        setMethod(getlistcolumnnames);
    }

    public void setList(String myList)
    {
        jspParams.setValString("LIST", myList);
    }

    public void setListvarname(String myListvarname)
    {
        jspParams.setValString("LISTVARNAME", myListvarname);
    }
}
