/*
 * Sets the Decimal base to its getthousands operation and stores only NAME and VARNAME in
 * jspParams, with no value.
 */
package com.zalralix.basic.jsp.decimal;

import com.zalralix.basic.seed.Decimal;

public class GetThousands extends Decimal {
	public GetThousands() { 	 
  	setMethod(getthousands);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setVarname(String myVarname) {
    jspParams.setValString("VARNAME", myVarname);
  }
}
