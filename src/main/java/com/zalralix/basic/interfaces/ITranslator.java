package com.zalralix.basic.interfaces;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

/**
 * Looks up localized texts by source text and language, with forms that take an ICS or value list
 * and a default.
 */
public interface ITranslator {
    /**
     * install the class, for reasons of administration and
     * recovery, the install and deinstall methods are used to create
     * any necessary slots involved with using this class.  If you
     * wish to use install or deinstall, please call this method
     * directly before using any other method.
     */
    public void install() throws AssetException;

    /**
     * Removes whatever install created.
     */
    public void deinstall() throws AssetException;

    /**
     * a lookup method for localized texts
     *
     * @param locale locale to use
     * @param key key of the text to be translated
     * @return translated text
     * @exception AssetException 
     */
    public String getTranslation (String locale, String key) 
	throws AssetException;

    /**
     * a lookup method for localized texts
     *
     * @param ics Sitecatalog environment
     * @param key key of the text to be translated
     * @return translated text
     * @exception AssetException 
     */
    public String getTranslation (ICS ics, String locale, String key) 
	throws AssetException;
    
    /** a lookup method for localized texts
     *
     * @param values 
     * @return String translated text
     * @exception AssetException
     */
    public String getTranslation (FTValList values, String locale, String key)
	throws AssetException;

    /** a lookup method for localized texts
     *
     * @param ics the pointer to sitecatalog environment
     * @param locale locale for translation
     * @param key key of the text to be translated
     * @return translated text
     * @exception AssetException 
     */
    public String getTranslation (ICS ics, String locale, String key, String defaultLocale) 
	throws AssetException;
    
    /** a lookup method for localized texts
     *
     * @param values
     * @return translated text
     * @exception AssetException
     */
    public String getTranslation (FTValList values, String locale, String key,
				  String defaultLocale)
	throws AssetException;
    /**
     * a store method for localized texts
     */
    public void setTranslation (String locale, String key, String newTranslation)
	throws AssetException;
    
}
