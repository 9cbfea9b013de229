package com.zalralix.basic.jsp.textformat;

import com.zalralix.basic.seed.TextFormat;

/**
 * @sm.misc.markup SM
 * @sm.class.o PHASE_RUNTIME, OBJECT_PAGE, PAGE_REVISION, PAGE_FIELD, MISC_MARKUP, EXTENSION_TAG
 * @sm.class.desc The {<cssclass c="method">Tostring</cssclass>} tag can access two objects within the same page object:
 *               a URL that needs to be unpacked into a file string on the file system, or a list object that needs to
 *               be printed out.
 * @sm.attr name="VARNAME" val="15" desc="Name of variable to contain the {@code _filestring_} or list object."
 * @sm.attr req="y" io="i" name="LIST" val="15" desc="Name of list object."
 * @sm.attr name="ELLIPSIS" val="3" io="i" default="..." desc="Character string added to a string that is too long."
 * @sm.attr name="FIELD" val="5" io="i" desc="Name of field within the URL to unpack."
 * @sm.attr name="INFO" val="INFO" io="i" desc="Check the {@code DataManager Install Guide} for info about this tag."
 * @sm.attr name="MAXCOUNT" val="5" io="i" req="n" desc="Maximum number of times to iterate over the list."
 * @sm.cat jsp
 */
public class Tostring extends TextFormat {
    {
        // Selects mode 1 for the inherited text-format handler, set before any attribute setter
        // runs.
        setMethod(tostring);
    }

    /**
     * @sm.attr val="15" req="y"
     *           desc="Name of variable to contain the {@code _filestring_} or list object."
     */
    public void setVarname(String myVarname) {
        // Each setter stores its attribute under the upper-case key named in the class doc, so the
        // keys must match exactly.
        jspParams.setValString("VARNAME", myVarname);
    }

    /** @sm.attr val="15" inc="INFO" */
    public void setList(String myList) {
        jspParams.setValString("LIST", myList);
    }

    /**
     * @sm.attr val="5" req="n" desc="Name of field within the URL to unpack."
     */
    public void setField(String myField) {
        jspParams.setValString("FIELD", myField);
    }

    /**
     * @sm.attr val="5" req="n" default="-1"
     */
    public void setMaxcount(String myMaxcount) {
        // Stored as text; the documented default of -1 is applied elsewhere, not here.
        jspParams.setValString("MAXCOUNT", myMaxcount);
    }

    /**
     * @sm.attr val="3" default="..."
     */
    public void setEllipsis(String myEllipsis) {
        // Stored under "ELLIPSIS"; the documented default is "...".
        jspParams.setValString("ELLIPSIS", myEllipsis);
    }
}
