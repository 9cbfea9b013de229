package com.zalralix.basic.jsp.url;

import com.zalralix.basic.seed.URL;

/**
 * The <KBD>com.zalralix.basic.jsp.url.Unpack</KBD> tag is a custom tag used for unpacking a URL list object-object.
 * 
 * @sm.misc.markup SM
 * @sm.class.o COM.FutureTense.Util.ftDocument
 * @sm.class.desc The <KBD>com.zalralix.basic.jsp.url.Unpack</KBD> tag is a custom tag used for unpacking a URL
 *               list-type object. When the page is requested on Content Server, the actual file is removed from the
 *               list and inserted into the page, whereas the path is saved in the URL object-object.
 * @sm.attr name="VALUE" val="5" req="y" desc="Name of element in page object with file to copy to UNIX directory" io="i"
 *          validation="UNSPECIFIED_VALUE"
 * @sm.attr name="INFO" val="INFO" io="i" desc="Check the <CODE>DataManager Install Guide</CODE> for info about this tag"
 * @sm.attr name="VARNAME" val="5" req="y" desc="Name of element of page object associated with URL to unpack" io="i"
 * @sm.cat jsp
 */
public class Unpack extends URL {
    {
        // Mode 2 selects unpacking in the inherited URL handler; Pack uses mode 1 with the same
        // keys.
        setMethod(unpack);
    }

    /**
     * @sm.attr val="5" req="y" desc="Name of element in page object with file to copy to UNIX directory"
     */
    public void setValue(String myValue) {
        // Stored under "VALUE", the element whose file is copied out.
        jspParams.setValString("VALUE", myValue);
    }

    /**
     * @sm.attr val="5" req="y" desc="Name of element of page object associated with URL to unpack"
     */
    public void setVarname(String myVarname) {
        // Stored under "VARNAME", the element tied to the URL being unpacked.
        jspParams.setValString("VARNAME", myVarname);
    }
}
