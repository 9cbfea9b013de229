/*
 * Sets the DateConverter base to its defaulttz operation, and VARNAME is the one attribute it
 * stores.
 */
package com.zalralix.basic.jsp.date;

import com.zalralix.basic.seed.DateConverter;

public class Defaulttz extends DateConverter {
	public Defaulttz() { 	 
  	setMethod(defaulttz);
  }  
  public void setVarname(String myVarname) {
    jspParams.setValString("VARNAME", myVarname);
  }
}
