/*
 * Selects the callmain method and records the classname and args attributes as string parameters.
 */
package com.zalralix.basic.jsp.misc;

import com.zalralix.basic.seed.Misc;

public class Callmain extends Misc
{
    public Callmain()
    {
        setMethod(callmain);
    }

    /**
     * The classname attribute is stored under the key CLASS, not CLASSNAME.
     */
    public void setClassname(String myClassname)
    {
        jspParams.setValString("CLASS", myClassname);
    }

    public void setArgs(String myArgs)
    {
        jspParams.setValString("ARGS", myArgs);
    }
}
