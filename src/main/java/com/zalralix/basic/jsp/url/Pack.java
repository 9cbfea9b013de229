package com.zalralix.basic.jsp.url;

import com.zalralix.basic.seed.URL;

/**
 * The <KBD>com.zalralix.basic.jsp.url.Pack</KBD> tag is a custom tag used for packing a URL list object-object.
 * 
 * @sm.misc.markup SM
 * @sm.class.o PHASE_UPLOAD, PHASE_INSERTION, OBJECT_PAGE
 * @sm.class.desc The <KBD>com.zalralix.basic.jsp.url.Pack</KBD> tag is a custom tag used for packing a URL
 *               list-type object. When the page is inserted, the file whose name and path are stored in the list has
 *               its content inserted in the URL list column.
 * @sm.attr name="VALUE" val="5" req="y" desc="Name of element in page object whose value is a UNIX path to be uploaded"
 *          io="i"
 * @sm.attr name="INFO" val="INFO" io="i" desc="Check the <CODE>DataManager Install Guide</CODE> for info about this tag"
 * @sm.attr name="VARNAME" val="5" req="y" desc="Name of element of page object associated with URL to pack" io="i"
 * @sm.cat jsp
 */
public class Pack extends URL {
    {
        // Mode 1 selects packing in the inherited URL handler; Unpack uses mode 2 with the same
        // attribute keys.
        setMethod(pack);
    }

    /** @sm.attr val="5" inc="INFO" */
    public void setValue(String myValue) {
        // Stored under "VALUE", the element holding the path to upload.
        jspParams.setValString("VALUE", myValue);
    }

    /**
     * @sm.attr val="5" req="y" desc="Name of element of page object associated with URL to pack"
     */
    public void setVarname(String myVarname) {
        // Stored under "VARNAME", the element tied to the URL being packed.
        jspParams.setValString("VARNAME", myVarname);
    }
}
