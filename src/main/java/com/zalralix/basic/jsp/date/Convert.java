/*
 * Sets the DateConverter base to its convert operation and stores VARNAME, TIMEZONE and each date
 * and time part it receives as a separate string in jspParams.
 */
package com.zalralix.basic.jsp.date;

import com.zalralix.basic.seed.DateConverter;

public class Convert extends DateConverter {
	public Convert() { 	 
  	setMethod(convert);
  }  
  public void setVarname(String myVarname) {
    jspParams.setValString("VARNAME", myVarname);
  }
  public void setMonth(String myMonth) {
    jspParams.setValString("MONTH", myMonth);
  }
  public void setDay(String myDay) {
    jspParams.setValString("DAY", myDay);
  }
  public void setYear(String myYear) {
    jspParams.setValString("YEAR", myYear);
  }
  public void setHour(String myHour) {
    jspParams.setValString("HOUR", myHour);
  }
  /**
   * AMPM is kept apart from HOUR as its own raw string, and this class parses none of the parts.
   */
  public void setAmpm(String myAmpm) {
    jspParams.setValString("AMPM", myAmpm);
  }
  public void setMinute(String myMinute) {
    jspParams.setValString("MINUTE", myMinute);
  }
  public void setTimezone(String myTimezone) {
    jspParams.setValString("TIMEZONE", myTimezone);
  }
}
