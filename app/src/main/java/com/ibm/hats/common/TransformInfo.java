package com.ibm.hats.common;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.util.HatsLocale;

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
		setRenderingRulesEngine(RenderingRulesEngine.getRenderingRulesEngine(request));
	}

	/**
	 * Constructor from the attributes of a request of the runtime (see
	 * TransformInfo(HttpServletRequest)).
	 * 
	 * @param request
	 *            the request
	 */
	public TransformInfo(IRequest request) {
		this(
			(TextReplacementList) request.getAttribute("TextReplacement"),
			(Hashtable) request.getAttribute("GlobalVariables"),
			(Hashtable) request.getAttribute("SharedGlobalVariables"),
			(HostScreen) request.getAttribute("HostScreen"),
			(String) request.getAttribute("SessionNumber"),
			(Hashtable) request.getAttribute("ClassProperties"),
			(Hashtable) request.getAttribute("DefaultRendering"),
			(String) request.getAttribute("KeyboardToggle"));
		if (getClassProperties() != null) {
			setClientLocale(HatsLocale.calcClientLocale(getClassProperties(), request));
		}
		setRenderingRulesEngine(RenderingRulesEngine.getRenderingRulesEngine(request));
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
	 * Constructor used by the runtime for the transformation of the current screen.
	 * 
	 * @param textreplace
	 *            the text replacements of the application and the screen
	 * @param globalvar
	 *            hash table of global variables
	 * @param sharedGVs
	 *            hash table of shared global variables
	 * @param presentation
	 *            the HostScreen object for this request
	 * @param sessionnum
	 *            the session number for this request
	 * @param render
	 *            the class settings of the application
	 * @param defaultRendering
	 *            the default rendering sets of the application
	 * @param keytoggle
	 *            the keyboard toggle state
	 * @param windowStatus
	 *            whether the window status link is enabled
	 * @param supportAllKeys
	 *            whether the keyboard support handles all host keys
	 * @param autoEraseFields
	 *            whether input fields are erased after the cursor when the user changes them
	 * @param suppressUnchangedData
	 *            whether unchanged field data is left out of the post
	 * @param req
	 *            the request; its locale is used when the application asks for it
	 * @param appName
	 *            the name of the application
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
		boolean supportAllKeys,
		boolean autoEraseFields,
		boolean suppressUnchangedData,
		IRequest req,
		String appName) {
		super(
			textreplace,
			globalvar,
			sharedGVs,
			presentation,
			sessionnum,
			render,
			defaultRendering,
			null);
		if (render != null) {
			setClientLocale(HatsLocale.calcClientLocale(render, req));
		}
		this.setKeyboardToggle(keytoggle);
		this.setWindowStatusEnabled(windowStatus);
		this.supportAllKeys = supportAllKeys;
		this.autoEraseFields = autoEraseFields;
		this.suppressUnchangedData = suppressUnchangedData;
		this.setAppName(appName);
	}

	boolean supportAllKeys = false;
	boolean autoEraseFields = false;
	boolean suppressUnchangedData = false;
	boolean isRtlCustomisation = false;
	boolean useDynamicCombinedScreens = false;
	/**
	 * The screens combined from several host screens, as ScreenAggregate objects by the
	 * identifier of the component that shows them.
	 */
	Hashtable combinedScreens = null;
	IRenderingRulesEngine renderingRulesEngine = null;

	public boolean getSupportAllKeys() {
		return supportAllKeys;
	}

	public boolean getAutoEraseFields() {
		return autoEraseFields;
	}

	public boolean getSuppressUnchangedData() {
		return suppressUnchangedData;
	}

	public void setIsRtlCustomisation(boolean isRtlCustomisation) {
		this.isRtlCustomisation = isRtlCustomisation;
	}

	/**
	 * Whether the transformation was made for a right-to-left screen.
	 */
	public boolean getIsRtlCustomisation() {
		return isRtlCustomisation;
	}

	/**
	 * The rendering rules (global rules) engine of the request, or null.
	 */
	public IRenderingRulesEngine getRenderingRulesEngine() {
		return renderingRulesEngine;
	}

	public void setRenderingRulesEngine(IRenderingRulesEngine renderingRulesEngine) {
		this.renderingRulesEngine = renderingRulesEngine;
	}

	public void setCombinedScreens(Hashtable combinedScreens) {
		this.combinedScreens = combinedScreens;
	}

	public Hashtable getCombinedScreens() {
		return combinedScreens;
	}

	/**
	 * The combined screen shown by the component with the given identifier, or null.
	 */
	public ScreenAggregate getCombinedScreen(String componentIdentifier) {
		if (combinedScreens == null || componentIdentifier == null) {
			return null;
		}
		return (ScreenAggregate) combinedScreens.get(componentIdentifier);
	}

	public void setUseDynamicCombinedScreens(boolean useDynamicCombinedScreens) {
		this.useDynamicCombinedScreens = useDynamicCombinedScreens;
	}

	public boolean isUseDynamicCombinedScreens() {
		return useDynamicCombinedScreens;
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
