package com.zalralix.basic.seed;

import COM.FutureTense.Interfaces.FTValList;
import COM.FutureTense.Interfaces.ICS;

import java.net.URLEncoder;
import java.util.Hashtable;

public class URL extends BaseSeed {

	/** Method ids */
	public static final int pack   = 1;
	public static final int unpack = 2;

	/** Methods hash */
	static Hashtable mMethods = new Hashtable();

	// Build methods list of this tag.
	static {
		mMethods.put("pack", new Integer(pack));
		mMethods.put("unpack", new Integer(unpack));
	}

	/**
	 * Worker method.
	 * @param ics ICS object
	 * @param vIn FTValList object
	 * @return Pseudo-JSP stream (null)
	 * @throws Exception if the function was not able to continue
	 */
	@Override
	protected String worker(ICS ics, FTValList vIn, FTValList vOut) throws Exception {
	    switch (mMethod) {
	        case pack:
				{
					String string = getRequiredString(vIn, "VALUE");
					// Encodes UTF-8, as unpack decodes. Spaces become "+".
					setVar(ics, vIn, "VARNAME", java.net.URLEncoder.encode(string, "UTF-8"));
					break;
				}
	        case unpack:
				{
					String string   = getRequiredString(vIn, "VALUE");
					String unpacked = decode(string);
					setVar(ics, vIn, "VARNAME", unpacked);					
					break;
				}
	        default:
	            throw new Exception("Invalid tag method!");
	    }
	    return null;	
	}

	/**
	 * Used by getMethod to retrieve method hash.
	 * @see BaseSeed#getMethodHash()
	 */
	@Override
	protected Hashtable getMethodHash() {
		return mMethods;
	}

	/**
	 * Decodes an encoded string.
	 * "+" is decoded to a space and each run of "%" followed by two hex
	 * digits is decoded as the UTF-8 bytes it stands for.
	 * @param encoded String to be decoded
	 * @return Decoded string
	 * @throws Exception if the string contains an invalid escape
	 */
	private String decode(String encoded) throws Exception {
		if (encoded == null) return null;

		int    currentPosition = 0;
		int    index;
		int    length;
		String decoded;
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

		index = 0; 
		length = encoded.length(); 
		decoded = new String(); 
		// Replacing '+' leaves the length unchanged, so length still matches the encoded string.
		encoded = encoded.replace('+',' ');
	
		while ((index = encoded.indexOf('%',currentPosition)) != -1) { 
			// A '%' must have two chars after it. A trailing "%" or "%4" throws.
			if (index > length-3) {
				throw new Exception("Invalid encoding at position "+index+" in \""+encoded+"\"");
			}
			if (index != currentPosition) {
				decoded += bytes.toString("UTF-8") + encoded.substring(currentPosition,index);
				bytes.reset();
			}
			currentPosition = index+3;
			Integer hex; 
			try {
				hex = Integer.valueOf(encoded.substring(index+1,index+3),16);
			}
			catch (NumberFormatException e) {
				throw new Exception("Invalid encoding at position "+index+" in \""+encoded+"\"");
			}
			bytes.write(hex.intValue());
		}
		decoded += bytes.toString("UTF-8");
		if (currentPosition != length) {
			decoded += encoded.substring(currentPosition,length);
		}
		return decoded;
	}

}
