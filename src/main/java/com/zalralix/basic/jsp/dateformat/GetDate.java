/*
 * Sets the DateFormat base to its GETDATE_TAG operation and stores NAME, VALUE, VALUETYPE and
 * VARNAME in jspParams, with VALUETYPE kept as a separate string beside VALUE.
 */
package com.zalralix.basic.jsp.dateformat;

import com.zalralix.basic.seed.DateFormat;

public class GetDate extends DateFormat {
	public GetDate() { 	 
  	setMethod(GETDATE_TAG);
  }  
  public void setName(String myName) {
    jspParams.setValString("NAME", myName);
  }
  public void setValue(String myValue) {
    jspParams.setValString("VALUE", myValue);
  }
  public void setValuetype(String valueType) {
    jspParams.setValString("VALUETYPE", valueType);
  }
  public void setVarname(String myVarname) {
    jspParams.setValString("VARNAME", myVarname);
  }
}
