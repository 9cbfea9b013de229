/*
 * Sets the Currency base to its readcurrency operation, and VARNAME, VALUE and NAME reach that
 * operation as strings stored in the inherited jspParams.
 */
package com.zalralix.basic.jsp.currency;

import com.zalralix.basic.seed.Currency;

public class ReadCurrency extends Currency {
	public ReadCurrency() { 	 
  	setMethod(readcurrency);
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
