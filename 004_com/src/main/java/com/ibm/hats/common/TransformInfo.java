package com.ibm.hats.common;

import java.util.Hashtable;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Rendering information for a transformation, built from the attributes
 * of the current request.
 * 
 */
public class TransformInfo extends BaseInfo {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Constructor
	 * 
	 * @param request
	 *            the HttpServlet HttpServletRequest
	 */
	public TransformInfo(HttpServletRequest request) {
		// Every attribute is read with an unchecked cast, so an attribute stored under one of
		// these names with a different type throws ClassCastException here; a missing attribute
		// simply passes null.
		this(
			(TextReplacementList) ((ServletRequest) request).getAttribute(
				"TextReplacement"),
			(Hashtable) ((ServletRequest) request).getAttribute("GlobalVariables"),
			(Hashtable) ((ServletRequest) request).getAttribute(
				"SharedGlobalVariables"),
			(HostScreen) ((ServletRequest) request).getAttribute("HostScreen"),
			(String) ((ServletRequest) request).getAttribute("SessionNumber"),
			(Hashtable) ((ServletRequest) request).getAttribute(
				"ClassProperties"),
			(Hashtable) ((ServletRequest) request).getAttribute(
				"DefaultRendering"),
			(String) ((ServletRequest) request).getAttribute("KeyboardToggle"));
		// The client locale is computed only after the full constructor has run, because the
		// chained this(...) call must come first and passes no request to the base class.
		super.calcClientLocale(request);
	}

	/**
	 * Constructor
	 * 
	 * @param textreplace
	 *            implementation of the TextReplacement interface for this
	 *            application
	 * @param globalvar
	 *            hash table of global variables
	 * @param presentation
	 *            the HostScreen object for this request
	 * @param sessionnum
	 *            the session number for this request
	 */
	public TransformInfo(
		TextReplacementList textreplace,
		Hashtable globalvar,
		Hashtable sharedGVs,
		HostScreen presentation,
		String sessionnum,
		Hashtable render,
		Hashtable defaultRendering,
		String keytoggle) {
		// The request argument is null here, so this constructor keeps no request; callers that
		// need one use the constructor that takes a ServletRequest.
		super(
			textreplace,
			globalvar,
			sharedGVs,
			presentation,
			sessionnum,
			render,
			defaultRendering,
			null);
		// A null toggle overwrites the "0" default, so getKeyboardToggle then returns null.
		this.setKeyboardToggle(keytoggle);
	}	
	
	/**
	 * Constructor
	 * 
	 * @param textreplace
	 *            implementation of the TextReplacement interface for this
	 *            application
	 * @param globalvar
	 *            hash table of global variables
	 * @param presentation
	 *            the HostScreen object for this request
	 * @param sessionnum
	 *            the session number for this request
	 */
	public TransformInfo(
		TextReplacementList textreplace,
		Hashtable globalvar,
		Hashtable sharedGVs,
		HostScreen presentation,
		String sessionnum,
		Hashtable render,
		Hashtable defaultRendering,
		String keytoggle,
		boolean windowStatus,
		ServletRequest req,
		String appName) {
		super(
			textreplace,
			globalvar,
			sharedGVs,
			presentation,
			sessionnum,
			render,
			defaultRendering,
			req);
		this.setKeyboardToggle(keytoggle);
		this.setWindowStatusEnabled(windowStatus);
		this.setAppName(appName);
	}

	/**
	 * Field initializers run before the constructor body, so this "0" is in place before
	 * setKeyboardToggle replaces it.
	 */
	String keyboard_toggle = "0";
	/**
	 * set the keyboard's toggle state
	 * 
	 * @param toggle
	 */
	public void setKeyboardToggle(String toggle) {
		this.keyboard_toggle = toggle;
	}

	/**
	 * get the keyboard's toggle state
	 * 
	 * @return the String value of the keyboard's toggle state
	 */
	public String getKeyboardToggle() {
		return this.keyboard_toggle;
	}
	
	/**
	 * Stays true unless the eleven-argument constructor or the setter changes it.
	 */
	boolean windowStatus = true;
	String appName;
	
	/**
	 * set the Window Status Link Enabled state
	 * 
	 * @param enabled
	 */
	public void setWindowStatusEnabled(boolean enabled) {
		this.windowStatus = enabled;
	}

	/**
	 * Get the Window Status Link Enabled State
	 * 
	 * @return whether the Window Status Link is enabled
	 */
	public boolean isWindowStatusEnabled() {
		return this.windowStatus;
	}
	
	/**
	 * set the Application Name
	 * 
	 * @param appName
	 */	
	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Get the Application Name
	 * 
	 * @return the String name of the current application
	 */
	public String getAppName() {
		return this.appName;
	}

}
