/*
 * Sets the Currency base to its rounddown operation, and VARNAME, VALUE and NAME reach that
 * operation as strings stored in the inherited jspParams.
 */
package com.zalralix.basic.jsp.currency;

import com.zalralix.basic.seed.Currency;

public class RoundDown extends Currency {
	public RoundDown() { 	 
  	setMethod(rounddown);
  }  
  public void setVarname(String varName) {
    jspParams.setValString("VARNAME", varName);
  }
  public void setValue(String myValue) {
    jspParams.setValString("VALUE", myValue);
  }
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
}
