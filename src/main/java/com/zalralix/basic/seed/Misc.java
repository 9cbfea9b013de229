package com.zalralix.basic.seed;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import java.util.Hashtable;

/**
 * Tag handler for list and object helpers: getlistcolumnnames, callmain, checkobjectexists,
 * base64encode and listtoxml.
 */
public class Misc extends BaseSeed {

	protected static final int getlistcolumnnames = 1;

	protected static final int callmain = 2;

	protected static final int checkobjectexists = 4;

	protected static final int base64encode = 5;

	protected static final int listtoxml = 6;

	static Hashtable mMethods = new Hashtable();

	static {
		mMethods.put("getlistcolumnnames", new Integer(getlistcolumnnames));
		mMethods.put("callmain", new Integer(callmain));
		mMethods.put("checkobjectexists", new Integer(checkobjectexists));
		mMethods.put("base64encode", new Integer(base64encode));
		mMethods.put("listtoxml", new Integer(listtoxml));
	}

	@Override
	protected String worker(ICS ics, FTValList vIn, FTValList vOut) throws Exception {
		switch (mMethod) {
		default: {
			throw new Exception("Invalid tag method!");
		}
		}
	}

	@Override
	protected Hashtable getMethodHash() {
		return mMethods;
	}
}
