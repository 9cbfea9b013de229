/*
 * Sets the Decimal base to its getdecimal operation, and NAME, VALUE and VARNAME reach that
 * operation as strings stored in the inherited jspParams.
 */
package com.zalralix.basic.jsp.decimal;

import com.zalralix.basic.seed.Decimal;

public class GetDecimal extends Decimal {
	public GetDecimal() { 	 
  	setMethod(getdecimal);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setValue(String myValue) {
    jspParams.setValString("VALUE", myValue);
  }
  public void setVarname(String myVarname) {
    jspParams.setValString("VARNAME", myVarname);
  }
}
