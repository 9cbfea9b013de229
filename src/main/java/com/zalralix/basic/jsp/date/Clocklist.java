/*
 * Sets the DateConverter base to its clocklist operation and stores LISTVARNAME, CLOCK, TIMEZONE
 * and LOCALE as strings in jspParams.
 */
package com.zalralix.basic.jsp.date;

import com.zalralix.basic.seed.DateConverter;

public class Clocklist extends DateConverter {
	public Clocklist() { 	 
  	setMethod(clocklist);
  }  
  /**
   * The key that names the output here is LISTVARNAME, not the VARNAME key that the other classes
   * use.
   */
  public void setListvarname(String myListvarname) {
    jspParams.setValString("LISTVARNAME", myListvarname);
  }
  public void setClock(String myClock) {
    jspParams.setValString("CLOCK", myClock);
  }
  public void setTimezone(String myTimezone) {
    jspParams.setValString("TIMEZONE", myTimezone);
  }
  public void setLocale(String myLocale) {
    jspParams.setValString("LOCALE", myLocale);
  }
}
