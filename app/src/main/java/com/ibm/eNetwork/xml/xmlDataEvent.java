/*
 * Carries the session and screen that xmlAppData passes to its data listeners.
 */
package com.ibm.eNetwork.xml;

public class xmlDataEvent {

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

	private xmlSession xmlsession;

	private xmlScreen xmlscreen;

	/**
	 * xmlAppData passes the same two objects on every event, so a kept event shows the next screen
	 * once a new PSEvent rebuilds it.
	 */
	public xmlDataEvent(xmlSession xss, xmlScreen xsc) {
		xmlsession = xss;
		xmlscreen = xsc;
	}

	public xmlScreen getXMLScreen() {
		return xmlscreen;
	}

	public xmlSession getXMLSession() {
		return xmlsession;
	}

}
