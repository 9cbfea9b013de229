/*
 * Sets the Currency base to its getsymbol operation, which gets just NAME and VARNAME through
 * jspParams and no VALUE.
 */
package com.zalralix.basic.jsp.currency;

import com.zalralix.basic.seed.Currency;

public class GetSymbol extends Currency {
	public GetSymbol() { 	 
  	setMethod(getsymbol);
  }  
  public void setName(String Name) {
    jspParams.setValString("NAME", Name);
  }
  public void setVarname(String Varname) {
    jspParams.setValString("VARNAME", Varname);
  }
}
