// Stand-in for the host's database Util: dates in JDBC text form.
package com.fatwire.cs.core.db;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	public static String formatJdbcDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
