/*
 * Sets the Decimal base to its setminplaces operation and stores NAME and PLACES in jspParams,
 * with PLACES kept as a string.
 */
package com.zalralix.basic.jsp.decimal;

import com.zalralix.basic.seed.Decimal;

public class SetMinplaces extends Decimal {
	public SetMinplaces() { 	 
  	setMethod(setminplaces);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setPlaces(String myPlaces) {
    jspParams.setValString("PLACES", myPlaces);
  }
}
