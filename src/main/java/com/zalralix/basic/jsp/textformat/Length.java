package com.zalralix.basic.jsp.textformat;

import com.zalralix.basic.seed.TextFormat;

/**
 * @sm.misc.markup MIS
 * @sm.class.o JSP
 * @sm.class.desc {<cssclass c="method">Length</cssclass>} accesses a list object and returns the integer number of
 *               elements in the object.
 * @sm.attr val="30" desc="The sum of the integer number of elements in the object and any sublists associated with the
 *           list object." io="r"
 * @sm.cat jsp
 */
public class Length extends TextFormat {
    {
        // Selects mode 2 for the inherited text-format handler; instance initializer runs before
        // any attribute setter is called.
        setMethod(length);
    }

    /** @sm.attr val="30" desc="The name of the element in the page object that contains the list name." io="i" */
    public void setVarname(String myVarname) {
        // Stored under the key "VARNAME", which the base tag reads when it runs.
        jspParams.setValString("VARNAME", myVarname);
    }

    /**
     * @sm.attr val="30" req="y"
     *           default="{<cssclass c="helper">list object name</cssclass>:NULL,<cssclass c="helper">list object
     *           element name</cssclass>:NULL,<cssclass c="helper">name of sublist</cssclass>:NULL}"
     */
    public void setValue(String myValue) {
        // Stored under the key "VALUE".
        jspParams.setValString("VALUE", myValue);
    }
}
