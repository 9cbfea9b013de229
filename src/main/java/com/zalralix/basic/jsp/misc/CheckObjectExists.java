/*
 * Selects the checkobjectexists method at construction and stores the name and varname attributes
 * as NAME and VARNAME string parameters.
 */
package com.zalralix.basic.jsp.misc;

import com.zalralix.basic.seed.Misc;

public class CheckObjectExists extends Misc
{
    public CheckObjectExists()
    {
        setMethod(checkobjectexists);
    }

    public void setName(String myName)
    {
        jspParams.setValString("NAME", myName);
    }

    public void setVarname(String myVarname)
    {
        jspParams.setValString("VARNAME", myVarname);
    }
}
