/*
 * Sets the Decimal base to its create operation and stores NAME and LOCALE as strings in the
 * inherited jspParams.
 */
package com.zalralix.basic.jsp.decimal;

import com.zalralix.basic.seed.Decimal;

public class Create extends Decimal {
	public Create() { 	 
  	setMethod(create);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setLocale(String myLocale) {
    jspParams.setValString("LOCALE", myLocale);
  }
}
