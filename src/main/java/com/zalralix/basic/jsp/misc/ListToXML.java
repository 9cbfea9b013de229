/*
 * Selects the listtoxml method at construction and records the list, namespace and varname
 * attributes as LIST, NAMESPACE and VARNAME string parameters.
 */
package com.zalralix.basic.jsp.misc;

import com.zalralix.basic.seed.Misc;

public class ListToXML extends Misc
{
    public ListToXML()
    {
        setMethod(listtoxml);
    }

    public void setList(String myList)
    {
        jspParams.setValString("LIST", myList);
    }

    public void setNamespace(String myNamespace)
    {
        jspParams.setValString("NAMESPACE", myNamespace);
    }

    public void setVarname(String myVarname)
    {
        jspParams.setValString("VARNAME", myVarname);
    }
}
