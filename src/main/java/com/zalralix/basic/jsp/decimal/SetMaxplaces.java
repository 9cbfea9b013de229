/*
 * Sets the Decimal base to its setmaxplaces operation and stores NAME and PLACES in jspParams,
 * with PLACES kept as a string.
 */
package com.zalralix.basic.jsp.decimal;

import com.zalralix.basic.seed.Decimal;

public class SetMaxplaces extends Decimal {
	public SetMaxplaces() { 	 
  	setMethod(setmaxplaces);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setPlaces(String myPlaces) {
    jspParams.setValString("PLACES", myPlaces);
  }
}
