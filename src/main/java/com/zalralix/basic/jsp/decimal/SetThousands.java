/*
 * Sets the Decimal base to its setthousands operation and stores NAME and VALUE in jspParams, each
 * kept as a string.
 */
package com.zalralix.basic.jsp.decimal;

import com.zalralix.basic.seed.Decimal;

public class SetThousands extends Decimal {
	public SetThousands() { 	 
  	setMethod(setthousands);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setValue(String myValue) {
    jspParams.setValString("VALUE", myValue);
  }
}
