/*
 * Selects the create method of the locale base class and stores varname, country, language and
 * localename as VARNAME, COUNTRY, LANGUAGE and LOCALENAME string parameters.
 */
package com.zalralix.basic.jsp.locale;

import com.zalralix.basic.seed.LocaleMaker;

public class Create extends LocaleMaker
{
    public Create()
    {
        setMethod(create);
    }

    public void setVarname(String myVarname)
    {
        jspParams.setValString("VARNAME", myVarname);
    }

    public void setCountry(String myCountry)
    {
        jspParams.setValString("COUNTRY", myCountry);
    }

    public void setLanguage(String myLanguage)
    {
        jspParams.setValString("LANGUAGE", myLanguage);
    }

    /**
     * Because the setter is named setLocalename, the tag attribute is localename.
     */
    public void setLocalename(String myLocaleName)
    {
        jspParams.setValString("LOCALENAME", myLocaleName);
    }
}
