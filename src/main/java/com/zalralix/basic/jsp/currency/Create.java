/*
 * Sets the Currency base to its create operation and passes ISOCURRENCY, SEPARATOR and NAME to it
 * as strings through the inherited jspParams.
 */
package com.zalralix.basic.jsp.currency;

import com.zalralix.basic.seed.Currency;

public class Create extends Currency {
	public Create() { 	 
  	setMethod(create);
  }  
  public void setIsocurrency(String isoCurrency) {
    jspParams.setValString("ISOCURRENCY", isoCurrency);
  }
  public void setSeparator(String separator) {
    jspParams.setValString("SEPARATOR", separator);
  }
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
}
