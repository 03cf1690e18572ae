/*
 * Shared constants that give the tag library URIs of the JSF core and HTML libraries and two
 * extended libraries, each with a short prefix. JsfPageUtil.isJsfPage treats a page as JSF when a
 * taglib directive or jsp:root attribute carries URI_CORE.
 */
package com.ibm.hats.studio.misc;

public interface JsfTaglibs
{
	public static final String Copyright = "© "
			+ "Copyright Acme Tools Inc. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.JsfTaglibs";

	// URIs
	public static final String URI_CORE = "http://java.sun.com/jsf/core";
	public static final String URI_HTML = "http://java.sun.com/jsf/html";
	public static final String URI_EVENTS = "http://www.ibm.com/jsf/pagecode";
	public static final String URI_EXTENDED = "http://www.ibm.com/jsf/html_extended";

	// Prefixes
	public static final String PREFIX_CORE = "f";
	public static final String PREFIX_HTML = "h";
	public static final String PREFIX_EVENTS = "e";
	public static final String PREFIX_EXTENDED = "hx";
}
