/*
 * Sets the DateFormat base to its CREATE_TAG operation and stores NAME, LOCALE, DATESTYLE,
 * TIMESTYLE and TIMEZONEID as strings in jspParams.
 */
package com.zalralix.basic.jsp.dateformat;

import com.zalralix.basic.seed.DateFormat;

public class Create extends DateFormat {
	public Create() { 	 
  	setMethod(CREATE_TAG);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setLocale(String myLocale) {
    jspParams.setValString("LOCALE", myLocale);
  }
  /**
   * Style values are stored exactly as given, and this class does not check them.
   */
  public void setDatestyle(String dateStyle) {
    jspParams.setValString("DATESTYLE", dateStyle);
  }
  public void setTimestyle(String timeStyle) {
    jspParams.setValString("TIMESTYLE", timeStyle);
  }
  public void setTimezoneid(String timeZoneID) {
    jspParams.setValString("TIMEZONEID", timeZoneID);
  }
}
