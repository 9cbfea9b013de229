package com.zalralix.basic.seed;

import COM.FutureTense.Interfaces.FTVAL;
import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;
import COM.FutureTense.XML.Template.Seed;

import com.zalralix.basic.util.gtrErrors;
import com.zalralix.framework.util.ErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GetCGIVar Seed class, used to extract a value from a CGI parameter and
 * store it in a variable.
 */

public class GetCGIVar implements Seed {

	// Constants
	private static final String value = "VALUE";

	private static final String varname = "VARNAME";

	private static Log log = LogFactory.getLog("com.fatwire.logging.cs");

	public GetCGIVar() {
	}

	/**
	 * Errors are reported through ICS errno and ErrorCode instead of being thrown; null is
	 * returned on success.
	 */
	public String Execute(FTValList vin, FTValList vout) {
		ICS ics = null;
		String msg = null;
		String returnMsg = null;

		try {
			ics = (ICS) vin.getVal("_ICS").GetObj();
			if (ics == null) {
				throw new Exception("Input error to seed, null ICS");
			}
			// Clearing errno first means a nonzero value at the end came from this call.
			ics.ClearErrno();

			// Get the CGI parameter named by VALUE.
			FTVAL val = ics.GetCgi(getRequiredString(vin, value));

			// Store its string form in the variable named by VARNAME.
			String rval = null;
			if (val != null) {
				rval = val.toString();
			}
			// A missing CGI parameter removes VARNAME, as SetVar with null does.
			ics.SetVar(getRequiredString(vin, varname), rval);
			ics.ClearErrno();
		}

		catch (NoSuchFieldException e) {
			if (ics != null) {
				ics.SetErrno(gtrErrors.noSuchFieldError);
			}
			msg = getClass().getName() + " exception: " + e.getMessage();
			returnMsg = msg;
		}
		catch (Exception e) {
			msg = getClass().getName() + " exception: " + e.getMessage();
			log.error(msg, e);
		} catch (Error er) {
			msg = getClass().getName() + " exception: " + er.getMessage();
			log.error(msg, er);
		} finally {
			if (msg != null) {
				if (ics != null) {
					int errno = ics.GetErrno();
					// A failure that set no errno is given -100, and its message is then also
					// returned as an HTML comment.
					if (errno == 0) {
						errno = -100;
						returnMsg = msg;
					}
					ErrorCode.Set(ics, errno, msg);
					if (returnMsg != null) {
						return "<!-- " + returnMsg + " -->";
					}
				} else {
					log.error(msg);
				}
			}
		}
		return null;
	}

	/***********************************************************************************************
	 * Method to get a required 'String' field from the Input Field List.
	 * 
	 * @param vIn
	 *            Input field list
	 * @param name
	 *            name of the field
	 * @return String with the unwrapped value
	 * @exception Exception
	 *                is thrown if the field is not found
	 **********************************************************************************************/
	protected static final String getRequiredString(FTValList vIn, String name)
			throws Exception {
		String string = vIn.getValString(name);
		if (string == null)
			throw new Exception("Need a '" + name + "' field");
		return string;
	}

}
