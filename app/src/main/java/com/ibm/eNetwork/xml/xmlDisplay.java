/*
 * Hashtable of per-screen display strings; xmlAppData appends each field's colour hex digits and
 * extended attribute characters under these keys, in field order.
 */
package com.ibm.eNetwork.xml;

import java.util.Hashtable;

public class xmlDisplay extends Hashtable {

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

	public final static String BACKGROUND = "Background";
	public final static String FOREGROUND = "Foreground";
	public final static String EXFIELD = "ExtendedFieldAttributes";

}
