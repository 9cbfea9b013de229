/*
 * Selects the base64encode method and keeps the list, column and varname attributes as LIST,
 * COLUMN and VARNAME string parameters for that call.
 */
package com.zalralix.basic.jsp.misc;

import com.zalralix.basic.seed.Misc;

public class Base64Encode extends Misc
{
    public Base64Encode()
    {
        setMethod(base64encode);
    }

    public void setList(String myList)
    {
        jspParams.setValString("LIST", myList);
    }

    public void setColumn(String myColumn)
    {
        jspParams.setValString("COLUMN", myColumn);
    }

    public void setVarname(String myVarname)
    {
        jspParams.setValString("VARNAME", myVarname);
    }
}
