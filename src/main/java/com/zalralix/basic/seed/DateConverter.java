package com.zalralix.basic.seed;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.Interfaces.Utilities;

import com.zalralix.basic.common.ClockList;
import com.zalralix.basic.common.TZAdjust;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

/**************************************************************************************************
 * This class implements the date converter Seed.
 **************************************************************************************************
 */
public class DateConverter extends BaseSeed {

	// Supported methods
	protected static final int convert = 1;
	protected static final int clocklist = 2;
	protected static final int defaulttz = 3;
	protected static final int getclienttimelong = 4;
	protected static final int getutctimelong = 5;
	/**
	 * Maps each lowercase tag method name to its case label in worker; a name absent here has no
	 * case to reach.
	 */
	static Hashtable mMethods = new Hashtable();
	static {
		mMethods.put("convert", new Integer(convert));
		mMethods.put("clocklist", new Integer(clocklist));
		mMethods.put("defaulttz", new Integer(defaulttz));
		mMethods.put("getclienttimelong", new Integer(getclienttimelong));
		mMethods.put("getutctimelong", new Integer(getutctimelong));
	}

	// Attributes
	protected static final String clock = "CLOCK";
	protected static final String timezone = "TIMEZONE";
	protected static final String minute = "MINUTE";
	protected static final String hour = "HOUR";
	protected static final String ampm = "AMPM";
	protected static final String day = "DAY";
	protected static final String month = "MONTH";
	protected static final String year = "YEAR";
	protected static final String localestring = "LOCALE";
	protected static final String clienttimeinmillisecond = "CLIENTTIMEINMILLISECOND";
	protected static final String utctimeinmillisecond = "UTCTIMEINMILLISECOND";

	/**
	 * Main worker to determine method to call.
	 * 
	 * @param ics
	 *            reference to the ICS
	 * @param vIn
	 *            the input arguments
	 * @param vOut
	 *            the output arguments
	 * @return String with seed output
	 * @exception Exception
	 *                thrown by subroutines
	 */

	protected String worker(ICS ics, FTValList vIn, FTValList vOut)
			throws Exception {
		switch (mMethod) {
		case clocklist:
			ics.RegisterList(getRequiredString(vIn, "LISTVARNAME"),
					new ClockList(vIn.getValString(clock), vIn
							.getValString(timezone),
							(Locale) getOptionalObject(ics, vIn, localestring)));
			break;
		case convert: {
			String tz = vIn.getValString(timezone);

			// Calendar instance represents a date with GMT timezone
			// for its internal computation
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

			// Absent TIMEZONE means the fields are read as GMT with no offset.
			long tzAdjust;
			if (tz == null) {
				tzAdjust = 0;
			} else {
				tzAdjust = TZAdjust.getAdjust(tz);
			}
			String ampmString = vIn.getValString(ampm);
			String hourString = vIn.getValString(hour);
			int hourValue;
			if (hourString == null) {
				hourValue = 0;
			} else {
				hourValue = Integer.parseInt(hourString);
			}
			String minuteString = vIn.getValString(minute);
			int minuteValue;
			if (minuteString == null) {
				minuteValue = 0;
			} else {
				minuteValue = Integer.parseInt(minuteString);
			}
			// Only the exact lowercase "pm" shifts the hour; "PM" or "am" leave it unchanged. An
			// hour of 12 with "pm" becomes 24, which the calendar rolls into the next day.
			if (ampmString != null && ampmString.compareTo("pm") == 0) {
				hourValue += 12;
			}
			// Starting from the epoch leaves the milliseconds at zero, since cal.set below does
			// not touch that field.
			cal.setTime(new Date(0));

			// Date set is for year, month, day, hour, minute
			// with GMT timezone
			cal.set(Integer.parseInt(getRequiredString(vIn, year)), Integer
					.parseInt(getRequiredString(vIn, month)), Integer
					.parseInt(getRequiredString(vIn, day)), hourValue,
					minuteValue, 0);
			// The fields are first read as GMT wall time; subtracting the zone adjustment gives
			// the instant for that wall time in TIMEZONE.
			setVar(ics, vIn, "VARNAME", Long.toString(cal.getTime().getTime()
					- tzAdjust));
			break;

		}
		case defaulttz:
			setVar(ics, vIn, "VARNAME", getDefaultZone());
			break;

		// The offset comes from the session variable clientTimezoneOffset, not from the tag input.
		case getutctimelong:
			// Converts non-GMT timezone to GMT
			setVar(ics, vIn, "VARNAME", getTimeInTargetZone(vIn
					.getValString(clienttimeinmillisecond),
					ics.GetSSVar("clientTimezoneOffset"), "GMT"));
			break;

		case getclienttimelong:
			// Converts GMT to non-GMT timezone
			setVar(ics, vIn, "VARNAME", getTimeInTargetZone(vIn
					.getValString(utctimeinmillisecond), "GMT", ics
					.GetSSVar("clientTimezoneOffset")));
			break;

		default:
			throw new Exception("Invalid tag method!");
		}
		return null;
	}

	// methods

	/**
	 * Get the Hashtable of supported methods
	 * 
	 * @return Hashtable of "known" methods
	 */

	protected Hashtable getMethodHash() {
		return mMethods;
	}

	/**
	 * Method to get the timezone of the server
	 * 
	 * @return string with the timezone/offset
	 */

	private String getDefaultZone() {
		// The offset includes daylight saving time in force now, so the result can differ across
		// the year.
		Calendar zone = Calendar.getInstance();
		int offsetval = zone.get(Calendar.ZONE_OFFSET)
				+ zone.get(Calendar.DST_OFFSET);
		StringBuffer serverZone = new StringBuffer();
		if (offsetval >= 0) {
			serverZone.append('+');
		} else {
			serverZone.append('-');
			offsetval = -offsetval;
		}
		// Offset is turned into minutes, then written as one digit each for hour tens, hour units,
		// minute tens and minute units. For example, -19800000 ms gives 330 minutes and "-05:30".
		offsetval /= 60000;
		int digit = 0;
		digit = offsetval / 600;
		serverZone.append(digit);
		offsetval -= digit * 600;
		digit = offsetval / 60;
		serverZone.append(digit);
		offsetval -= digit * 60;
		serverZone.append(':');
		digit = offsetval / 10;
		serverZone.append(digit);
		offsetval -= digit * 10;
		serverZone.append(offsetval);
		return serverZone.toString();
	}

	/**
	 * Method to convert the time from one timezone to another
	 * 
	 * @param timeInSourceZone
	 *            time in milliseconds in the source timezone
	 * @param sourceZone
	 *            string timezone offset
	 * @param targetZone
	 *            string timezone offset
	 * @return time in milliseconds converted to the target timezone
	 */

	private String getTimeInTargetZone(String timeInSourceZone,
			String sourceZone, String targetZone) {
		// An empty or missing target zone falls back to the server's current offset.
		if (!Utilities.goodString(targetZone)) {
			targetZone = getDefaultZone();
		}
		long tzAdjustSource = TZAdjust.getAdjust(sourceZone);
		long tzAdjustTargetZone = TZAdjust.getAdjust(targetZone);
		Long ret = null;
		if (tzAdjustSource > tzAdjustTargetZone) {
			long diff = tzAdjustSource - tzAdjustTargetZone;
			// A non-numeric timeInSourceZone makes the Long constructor throw
			// NumberFormatException.
			ret = (new Long(timeInSourceZone)) - new Long(diff);
			return ret.toString();

		} else {
			long diff = tzAdjustTargetZone - tzAdjustSource;
			ret = (new Long(timeInSourceZone)) + new Long(diff);
			return ret.toString();
		}
	}

}
