/*
 * Keeps a byte array and a length exactly as given; nothing checks that the length fits the array.
 */
package com.ibm.eNetwork.xml;

import java.io.Serializable;

class xmlData implements Serializable {
	public final static String copyright = "Licensed Materials - Property of IBM "
			+ "5724-B75 "
			+ "AIMCSFM00 "
			+ "5724T07 "
			+ "(C) Copyright "
			+ "IBM Corp. "
			+ "2001, 2008 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	byte[] buffer;
	int length;

	/**
	 * Stores the caller's array reference, so later changes to that array show through getBuffer.
	 */
	xmlData(byte[] buf, int len) {
		this.buffer = buf;
		this.length = len;

	}

	byte[] getBuffer() {
		return buffer;
	}

	int getLength() {
		return length;
	}

}
