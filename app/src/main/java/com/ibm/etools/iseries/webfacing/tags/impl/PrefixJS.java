package com.ibm.etools.iseries.webfacing.tags.impl;

import javax.servlet.jsp.JspWriter;

import com.ibm.as400ad.webfacing.common.Version;
import com.ibm.as400ad.webfacing.common.WebfacingConstants;

/**
 * The body tag implementation for Prefix JS tag 
 * 
 */
 
public class PrefixJS extends WFBodyTagSupport {

	public static final String Copyright = "(C) Copyright IBM Corporation 2004.  All Rights Reserved.";
	/**
	 * MT is restored on release so a pooled tag instance does not carry the previous function name
	 * into its next use.
	 */
	private String javascript = MT;
	
	public void release() {
		javascript = MT;
		super.release();
	}
	public int doEndTag() {
		try	{
			// Get the function name to be prefixed...
			String function = getFunction();
			// if no function name is found, simply return
			if ((null == function) || ((function = function.trim()).length()<=0)) {
				// return
			} else {
				// Otherwise, prefix the given JS function name...
				JspWriter out = pageContext.getOut();
				// Prints the untrimmed value from getFunction, not the trimmed local copy, so
				// surrounding whitespace reaches the output.
				out.print(prefixJS(getFunction()));
			}
		} catch (Throwable t) {
			// Any failure is logged and swallowed, so the page still continues to render.
			logMsg("ERR", 1, "Error prefixing JS :"+ t);
		}
		return EVAL_PAGE;
	}
	/**
	 * Returns the function.
	 * @return String
	 */
	public String getFunction() {
		return javascript;
	}

	/**
	 * Sets the function.
	 * @param function The function to set
	 */
	public void setFunction(String function) {
		javascript = function;
	}
	/**
	 * Returns the JavaScript version string.
	 * @return String
	 */
	private static String getVersion()
	{
		return Version.JSVersion;
	}
	/**
	 * JavaScript function prefix (Plain Version). 
	 * 
	 * @return String
	 */
	private static String getUniquePrefix()
	{
		// The unversioned prefix; nothing here calls it.
		return "c_i_e_i_w_";
	}
	/**
	 * JavaScript function prefix.
	 * 
	 * @return String
	 */
	private static String getUniqueVersionedPrefix()
	{
		return WebfacingConstants.JS_VERSIONED_PREFIX;
	}
	/**
	 * Returns a given JS name prefixed with this application's unique
	 * versioned prefix.
	 * 
	 * @param function String
	 * @return StringBuffer
	 */
	public static StringBuffer prefixJS(String function)	{
		StringBuffer result = new StringBuffer();
		result.append(PrefixJS.getUniqueVersionedPrefix());
		result.append(function);
		// Only the versioned prefix is used; the function is appended as given, with no
		// validation.
		return ( result );
	}
}
