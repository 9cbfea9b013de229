// Stand-in for the host's Utilities: static string, file and date helpers.
package COM.FutureTense.Interfaces;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Comparator;
import java.util.StringTokenizer;
import java.util.Vector;

public class Utilities {
	public static boolean goodString(String s) {
		return s != null && s.length() > 0;
	}

	public static String replaceAll(String src, String what, String with) {
		return src == null ? null : src.replace(what, with);
	}

	/** Parses "a=b&c=d" into the list, URL-decoding names and values when asked. */
	public static boolean getParams(String params, FTValList list, boolean decode) {
		if (params == null) {
			return false;
		}
		StringTokenizer st = new StringTokenizer(params, "&");
		while (st.hasMoreTokens()) {
			String pair = st.nextToken();
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (decode) {
				try {
					name = URLDecoder.decode(name, "UTF-8");
					value = URLDecoder.decode(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					return false;
				}
			}
			list.setValString(name, value);
		}
		return true;
	}

	/** Sorts longest first, so a word comes before any word that is its prefix. */
	public static Vector sortWords(Vector words) {
		Vector v = new Vector(words);
		v.sort(Comparator.comparingInt((Object o) -> -o.toString().length()));
		return v;
	}

	public static String osSafeSpec(String spec) {
		return spec.replace('\\', '/').replace('/', File.separatorChar);
	}

	public static File createTempFile(boolean deleteOnExit) throws IOException {
		File f = File.createTempFile("ftval", ".tmp");
		if (deleteOnExit) {
			f.deleteOnExit();
		}
		return f;
	}

	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	/** Parses "yyyy-mm-dd hh:mm:ss[.f]", or a date alone; null when it is neither. */
	public static Calendar calendarFromJDBCString(String s) {
		try {
			Timestamp t = Timestamp.valueOf(s.trim().length() == 10 ? s.trim() + " 00:00:00" : s.trim());
			Calendar c = Calendar.getInstance();
			c.setTime(t);
			return c;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
