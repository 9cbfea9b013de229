/*
 * Sets the Calculator base to its go operation and stores VARNAME, VALUE and NAME as strings in
 * the inherited jspParams.
 */
package com.zalralix.basic.jsp.calculator;

import com.zalralix.basic.seed.Calculator;

public class Go extends Calculator {
	public Go() { 	 
  	setMethod(go);
  }  
  public void setVarname(String myVarname) {
    jspParams.setValString("VARNAME", myVarname);
  }
  public void setValue(String myValue) {
    jspParams.setValString("VALUE", myValue);
  }
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
}
