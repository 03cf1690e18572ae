/*
 * Lists the screen sizes a session type supports, either as the raw size codes from the session
 * library or as display names from ITerminalConstants.SCREEN_SIZES. Only the 3270 and CICS gateway
 * types yield sizes; any other type gets an empty array.
 */
package com.ibm.etools.terminal.common;

import com.ibm.eNetwork.beans.HOD.Session;

import java.util.Enumeration;
import java.util.TreeSet;

/**
 * Dynamically detect the supported screen sizes.
 */
public class TerminalScreenSizes {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-B75 " +
		"AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2001, 2008 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	
	public static final String SESSION_3270 = "1";
	public static final String SESSION_CICS_GW = "4";
	
	
	public static String [] listScreenSizes(String sessionType, boolean displayNames) {
		String[] result;
		// sessionType must be non-null, since equals is called on it.
		if (sessionType.equals(SESSION_3270 ) || sessionType.equals(SESSION_CICS_GW)) {
			// The TreeSet orders the codes by the comparator and drops any it treats as equal.
			TreeSet screensizes = new TreeSet(new CodePageComparator());
			Enumeration enumer = Session.listScreenSizes(sessionType);
			while(enumer.hasMoreElements()) {
				String item = (String)enumer.nextElement();
				screensizes.add(item);
			}
			result = convertToStrings(screensizes.toArray());
			if (displayNames) {
				for (int i=0; i < result.length; i++){
					Integer integer =  new Integer(result[i]);
					// Each code is parsed as a number and offset by two, so code "2" maps to
					// SCREEN_SIZES[0]; a non-numeric code throws NumberFormatException.
					result[i] = ITerminalConstants.SCREEN_SIZES[integer.intValue()-2];
				}
				return result;
			} else {
				return result;
			}
		} else {
			result = new String[0];			
		}
		return result;
	}
	
	private static String[] convertToStrings (Object[] objects) {
		String[] strings = new String[objects.length];
		for(int i=0; i < objects.length; i++){
			strings[i] = (String) objects[i];
		}
		return strings;
	}
}
