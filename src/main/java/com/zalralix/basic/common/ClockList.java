package com.zalralix.basic.common;

import COM.FutureTense.Interfaces.IList;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * <pre>
 * A simple IList subclass to allow for manipulation of date elements in CS.
 * It converts the passed in clock value into a Date object
 * and populates the dataset with the appropriate elements.
 * NOTE that these values are not live, they are computed each time the object
 * is created.
 * &lt;p&gt;
 * 
 * The clock value is a long int that represents
 * the number of milliseconds since January 1, 1970 GMT.
 * &lt;p&gt;
 * 
 * The following values define the IList columns.
 * The values are time zone and locale aware.
 * YEAR, MONTH, DAY_OF_MONTH, DAY_OF_WEEK return integers.
 * <ul>
 * 	<li> FULLDATE   = "fulldate"  </li>
 * 	<li> FULLTIME   = "fulltime"  </li>
 * 	<li> LONGDATE   = "longdate"  </li>
 * 	<li> LONGTIME   = "longtime"  </li>
 * 	<li> YEAR       = "year"      </li>
 * 	<li> MONTH      = "month"     </li>
 * 	<li> DAY_OF_MONTH = "dayofmonth"</li>
 * 	<li> DAY_OF_WEEK = "dayofweek"</li>
 * 	<li> HOUR       = "hour"      </li>
 * 	<li> MINUTE     = "minute"    </li>
 * 	<li> SECOND     = "second"    </li>
 * 	<li> AMPM       = "ampm"      </li>
 * 	<li> MILLISECOND= "millisecond" </li>
 * 	<li> CLOCK      = "clock"     </li>
 * </ul>
 * </pre>
 *
 */

public class ClockList extends BaseList
{
//Constant declarations
	public static String	FULLDATE = "fulldate";
	public static String	FULLTIME = "fulltime";
	public static String	LONGDATE = "longdate";
	public static String	LONGTIME = "longtime";
	public static String	YEAR = "year";
	public static String	MONTH = "month";
	public static String	DAY_OF_MONTH = "dayofmonth";
	public static String	DAY_OF_WEEK = "dayofweek";
	public static String	HOUR = "hour";
	public static String	MINUTE = "minute";
	public static String	SECOND = "second";
	public static String	AMPM = "ampm";
	public static String	MILLISECOND = "millisecond";
	public static String	CLOCK = "clock";
	
	//instance vars
	protected String		clockStr_;
	protected String		tzStr_;
	protected Locale		locale_;
	protected Calendar		cal_;
	protected Date			date_;
	
	/*constructors*/
	/*the count argument is ignored, the list always has one row*/
	public ClockList( int count )
	{
		// Leaves every field null. Only the three-argument constructor sets the date and calendar
		// that getValue reads.
		super( 1 );
	}
	
	//Constructor taking a clock value in ms, a time zone id and a locale
	public ClockList( String clockStr, String tzStr, Locale theLocale )
	{
		this(1);
		
		clockStr_ = clockStr;
		tzStr_ = tzStr;
		locale_ = theLocale;

		//var to hold, if any, the difference between timezones
		long tzAdjust = ( tzStr == null ) ? 0L  : TZAdjust.getAdjust( tzStr );
		
		// if there is no adjustment, report the zone as GMT
		if ( tzAdjust == 0L )
		{
			// With no zone, or with a zero adjustment, the label that later replaces GMT in
			// formatted times is GMT itself.
			tzStr_  = "GMT";
		}

		//try to create the java.util date from the passed in clock value
		//if it cannot be done, simply use the current time
		if ( clockStr_ != null && clockStr_.length() > 0 )
		{
			// Any exception, not only a malformed number, falls back to the current time.
			try
			{
				// clock value + difference between this zone and GMT
				date_ = new Date( Long.parseLong(clockStr_) + tzAdjust );
			}
			catch ( Exception e )
			{
				// now + difference between this zone and GMT
				date_ = new Date( (new Date()).getTime() + tzAdjust );
			}
		}
		else
		{
			// now + difference between this zone and GMT
			date_ = new Date( (new Date()).getTime() + tzAdjust );
		}

		//the clockStr, after processing, holds, in ms, the passed in time (or now), unadjusted
		clockStr_ = String.valueOf(date_.getTime() - tzAdjust);

		//Use GMT, since the zone adjustment is already applied to the date
		cal_ = Calendar.getInstance( TimeZone.getTimeZone("GMT") );
		// The date is already shifted, so the GMT calendar reports wall-clock fields for the
		// target zone. Example: clock 0 with an adjustment of 3600000 ms gives a date of 3600000,
		// which this calendar reports as hour 1.
		cal_.setTime(date_);
	}
	
	//methods

	
	/** clone implementation: e.g. Iterator.Create support */
	@Override
	public IList clone(String newName)
	{
		ClockList il = new ClockList(clockStr_, tzStr_, locale_);
		il.rename(newName);
		return il;
	}
	
	/**
	 * numColumns interface implementation
	 * @return	the number of columns this IList contains
	 */ 
	@Override
	public int numColumns()
	{
		// Must match the indices 0 to 13 handled by getColumnName.
		return 14;
	}

	/**
	 * getColumnName interface implementation
	 * @param	i column number
	 * @return	returns the column's string name or null if the specified value for <i>i</i> is out of bounds
	 */
	@Override
	public String getColumnName(int i)
	{
		if (0==i)
			return FULLDATE;
		else if (1==i)
			return FULLTIME;
		else if (2==i)
			return LONGDATE;
		else if (3==i)
			return LONGTIME;
		else if (4==i)
			return YEAR;
		else if (5==i)
			return MONTH;
		else if (6==i)
			return DAY_OF_MONTH;
		else if (7==i)
			return DAY_OF_WEEK;
		else if (8==i)
			return HOUR;
		else if (9==i)
			return MINUTE;
		else if (10==i)
			return SECOND;
		else if (11==i)
			return AMPM;
		else if (12==i)
			return MILLISECOND;
		else if (13==i)
			return CLOCK;
		else
		{
			return null;
		}
	}

	/**
	 * getObject interface implementation
	 * @param	columnName	The name of the column value to retrieve
	 * @return	the value of the specified column, this impl returns everything as a String
	 * @exception	java.lang.NoSuchFieldException	declared by the interface
	 */
	@Override
	public Object getObject(String columnName)
		throws NoSuchFieldException
	{
			return getValue(columnName);
	}
	
	// replace the GMT designator in the formatted value with the zone alias value supplied
	private String replaceTZ(String val)
	{
		int index = val.indexOf("GMT");
		if ( index == -1 )
			return val;
		else
		{
			// Only the first GMT is replaced, and 3 is the length of GMT. Example: 10:00:00 AM GMT
			// with the label EST becomes 10:00:00 AM EST.
			return val.substring(0,index) + tzStr_ + val.substring(index + 3);
		}
	}
	/**
	 * getValue interface implementation
	 * @param	columnName	The name of the column value to retrieve
	 * @return	the value of the specified column as a String, or null if no such column exists
	 * @exception	java.lang.NoSuchFieldException	declared by the interface
	 */
	@Override
	public String getValue(String columnName)
		throws NoSuchFieldException
	{
		if ( FULLDATE.equals( columnName ) )
		{
			DateFormat df;

			//if locale was not passed in, try default
			if ( locale_ != null )
				df = DateFormat.getDateInstance( DateFormat.FULL, locale_ );
			else
				df = DateFormat.getDateInstance( DateFormat.FULL );

			// set the Calendar for use with this formatter
			//it is GMT based for correct adjustment
			df.setCalendar(cal_);
			return df.format(date_);
		}
		else if ( FULLTIME.equals( columnName ) )
		{
			DateFormat df;

			if ( locale_ != null )
				df = DateFormat.getTimeInstance( DateFormat.FULL, locale_ );
			else
				df = DateFormat.getTimeInstance( DateFormat.FULL );

			// set the Calendar for use with this formatter
			//it is GMT based for correct adjustment, so the zone's long name in the
			//output is replaced here by the supplied zone alias
			df.setCalendar(cal_);
			String name = cal_.getTimeZone().getDisplayName( false, TimeZone.LONG, ( locale_ != null ) ? locale_ : Locale.getDefault( Locale.Category.FORMAT ) );
			return replaceTZ(df.format(date_).replace( name, "GMT" ));
		}
		else if ( LONGDATE.equals( columnName ) )
		{
			DateFormat df;

			if ( locale_  != null )
				df = DateFormat.getDateInstance( DateFormat.LONG, locale_ );
			else 
				df = DateFormat.getDateInstance( DateFormat.LONG );

			// set the Calendar for use with this formatter
			//it is GMT based for correct adjustment
			df.setCalendar(cal_);
			return df.format(date_);
		}
		else if ( LONGTIME.equals( columnName ) )
		{
			DateFormat df;

			if ( locale_ != null )
				df = DateFormat.getTimeInstance( DateFormat.LONG, locale_ );
			else
				df = DateFormat.getTimeInstance( DateFormat.LONG );

			// set the Calendar for use with this formatter
			//it is GMT based for correct adjustment, so the zone in the
			//output is replaced here by the supplied zone alias
			df.setCalendar(cal_);
			return replaceTZ(df.format(date_));
		}
		else if ( YEAR.equals( columnName ) )
		{
			return String.valueOf(cal_.get( Calendar.YEAR ));
		}
		else if ( MONTH.equals( columnName ) )
		{
			// correct for calendar's 0 based month
			return String.valueOf(cal_.get( Calendar.MONTH )+1);
		}
		else if ( DAY_OF_MONTH.equals( columnName ) )
		{
			return String.valueOf(cal_.get( Calendar.DAY_OF_MONTH));
		}
		else if( DAY_OF_WEEK.equals( columnName ) )
		{
			// Calendar numbering runs from 1 for Sunday to 7 for Saturday.
			return String.valueOf(cal_.get( Calendar.DAY_OF_WEEK ));
		}
		else if ( HOUR.equals( columnName ) )
		{
			// Calendar.HOUR is the 12-hour value, 0 to 11, so read it together with AMPM.
			return String.valueOf(cal_.get( Calendar.HOUR ));
		}
		else if ( MINUTE.equals( columnName ) )
		{
			return String.valueOf(cal_.get( Calendar.MINUTE ));
		}
		else if ( SECOND.equals( columnName ) )
		{
			return String.valueOf(cal_.get( Calendar.SECOND ));
		}
		else if ( AMPM.equals( columnName ) )
		{
			//0 = AM, 1 = PM
			return String.valueOf(cal_.get( Calendar.AM_PM ));
		}	
		else if ( MILLISECOND.equals( columnName ) )
		{
			return String.valueOf(cal_.get( Calendar.MILLISECOND ));
		}
		else if ( CLOCK.equals( columnName ) )
		{
			// The clock before the zone adjustment, so a clone built from it shows the same time.
			return clockStr_;
		}
		
		// An unknown column name yields null rather than NoSuchFieldException.
		return null;
	}

}
