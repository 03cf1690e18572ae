package com.ibm.hats.transform.context;

import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * This is the Context Attributes object.  It provides a receptacle to store the current transformation context, such
 * as the classLoader and pathInfo objects.
 */

public class ContextAttributes extends Hashtable {

	// Hats Server Runtime Logger
	public final static String ATTR_HSR_LOGGER = "hsrLogger";

	// The application's default locale.
	public final static String ATTR_APP_DEFAULT_LOCALE = "appDefaultLocale"; // This key should correspond to a java.util.Locale object.

	// Indicates that the transform being performed is to apply the default
	// rendering rules.
	public final static String ATTR_IN_DEFAULT_RENDERING = "inDefaultRendering";

	// Indicates that the transform being performed is in context of VCT.
	public final static String ATTR_IN_VCT_CONTEXT = "inVCTContext";

	// Indicates whether the runtime is on a Linux OS.
	public final static String ATTR_IN_LINUX_OS = "inLinuxOS";
	public final static String ATTR_IN_VISTA_OS = "inVistaOS";
	public final static String ATTR_IN_WIN_NEW_OS = "inWinNewOS"; // Windows NT 6 and later
	public final static String ATTR_IN_WINDOWS_CE_OS = "inWindowsCEOS";
	public final static String ATTR_IN_SCREEN_COMBINATION = "inScreenCombination";
	public final static String ATTR_IN_SUBFILE_RENDERING = "inSubfileRendering";

	// The handler to the ClassLoader that was used to load the current form's Class files.
	public final static String ATTR_CLASS_LOADER = "classLoader"; // This key should correspond to a ClassLoader object.

	// The client's locale.
	public final static String ATTR_CLIENT_LOCALE = "clientLocale"; // This key should correspond to a java.util.Locale object.

	// This document's codepage to be used to convert text to and from UNICODE.
	public final static String ATTR_CODEPAGE = "codepage"; // This key should correspond to an java.lang.Integer object.

	// The DBCS settings.
	public final static String ATTR_DBCS_SETTINGS = "dbcsSettings"; // This key should correspond to an IDBCSSettings object.

	// The FormID that identifies this form to server templates
	public final static String ATTR_FORM_ID = "formID"; // This key should correspond to a String object containing this document's form ID.

	// This key should correspond to a Hashtable containing name/value pairs 
	// that are to be used as global variables in the scripting context.
	public final static String ATTR_GLOBAL_VARIABLES = "globalVariables";

	// The bidi services.
	public final static String ATTR_HSR_BIDI_SERVICES = "hsrBidiServices"; // This key should correspond to an HsrBidiServices object.

	// Parameters for the transformation HTML.
	public final static String ATTR_PARMS_IN_TRANSFORM_HTML = "transformHTMLParams"; // This key should correspond to a Map object.

	// The handler to the pathInfo object that is used to resolve relative URLs for a form's resources.
	public final static String ATTR_PATH_INFO_OBJECT = "pathInfoObject"; // This key should correspond to an IPathInfo object.

	// The interface to the Rendering Rules Engine plugin object.
	public static final String ATTR_RENDERING_RULES_ENGINE = "renderingRulesEngine"; // This key should correspond to an IRenderingRulesEngine object.

	// The screen rendering orientation of the runtime, ie., ltr or rtl.
	public final static String ATTR_RUNTIME_RTL = "runtimeRTL"; // This key should correspond to a String object.

	// The scripting language used for the current application; defaults to javascript.
	public static final String ATTR_SCRIPT_LANGUAGE = "scriptLanguage"; // This key should correspond to a String object.

	//flag to disable the execution of scripts.
	public static final String ATTR_SCRIPTING_DISABLED = "scriptingDisabled"; // This key should correspond to a Boolean object.

	// This key should correspond to a Hashtable containing name/value pairs 
	// that are to be used as global variables in the scripting context and shared across Browser and Server scripting context.
	public static final String ATTR_SHARED_GLOBAL_VARIABLES = "sharedGlobalVariables"; // This key should correspond to a Hashtable containing name/value pairs of global variables.

	// The text replacement list
	public final static String ATTR_TEXT_REPLACEMENTS = "textReplacements"; // This key should correspond to a TextReplacementList object.

	// Option to determine if text replacement should be done or not.
	public final static String ATTR_APPLY_TEXT_REPLACEMENT = "applyTextReplacement"; // This key should correspond to a Boolean object.

	// Option to determine if rendering rules should be applied.
	public final static String ATTR_APPLY_RENDERING_RULES = "applyRenderingRules"; // This key should correspond to a Boolean object.

	// Left-to-right text orientation.
	public static final String LEFT_TO_RIGHT_TEXT = "ltr";

	// Right-to-left text orientation.
	public static final String RIGHT_TO_LEFT_TEXT = "rtl";

	/**
	 * Shared by every instance, since it is static.
	 */
	public static boolean anyLogging = false;

	/**
	 * Form ID used when none is stored; the web runtime sets its own at start.
	 */
	public static String defaultFormName = "HSRForm";

	/**
	 * Returns the table itself when it already is a ContextAttributes, otherwise a
	 * ContextAttributes holding a copy of its entries (null gives an empty one).
	 */
	public static ContextAttributes makeContextAttributes(Hashtable table) {
		if (table instanceof ContextAttributes)
			return (ContextAttributes) table;
		ContextAttributes attrs = new ContextAttributes();
		if (table != null)
			attrs.putAll(table);
		return attrs;
	}

	/**
	 * Index 0 to 15 maps to a color name, e.g. 4 gives "RED"; anything else throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getColor(int index) {
		String[] colorStrs = { "BLANK", "BLUE", "GREEN", "CYAN", "RED", "MAGENTA", "BROWN", "WHITE", "GRAY", "LBLUE", "LGREEN", "LCYAN", "LRED", "LMAGENTA", "YELLOW", "HWHITE" };
		return colorStrs[index];
	}

	/**
	 * Seeds English locales, code page 37, form ID "HSRForm", left-to-right and javascript so the
	 * getters have values from the start.
	 */
	public ContextAttributes() {
		super();
		setApplicationDefaultLocale(java.util.Locale.ENGLISH);
		setClientLocale(java.util.Locale.ENGLISH);
		setCodePage(37);
		setFormID(defaultFormName);
		setRuntimeTextOrientation("ltr");
		setScriptLanguage("javascript");
	}

	/**
	 * Falls back to the JVM default locale when none is stored, then to English.
	 */
	public java.util.Locale getApplicationDefaultLocale() {

		//default locale
		Locale result = (Locale) get(ATTR_APP_DEFAULT_LOCALE);
		if (result == null)
			result = Locale.getDefault();
		if (result == null)
			result = Locale.ENGLISH;
		return result;
	}

	public ClassLoader getClassLoader() {
		return (ClassLoader) get(ATTR_CLASS_LOADER);
	}

	public java.util.Locale getClientLocale() {
		return (java.util.Locale) get(ATTR_CLIENT_LOCALE);
	}

	/**
	 * Returns 37 when no code page is stored.
	 */
	public int getCodePage() {
		Integer cp = (Integer) get(ATTR_CODEPAGE);
		if (cp != null)
			return cp.intValue();
		else
			return 37;
	}

	public IDBCSSettings getDBCSSettings() {
		return (IDBCSSettings) get(ATTR_DBCS_SETTINGS);
	}

	public String getFormID() {
		String id = (String) get(ATTR_FORM_ID);
		// A missing or empty stored ID gives "HSRForm".
		if (id == null || id.length() <= 0) {
			id = defaultFormName;
		}
		return id;
	}

	public Hashtable getGlobalVariables() {
		return (Hashtable) get(ATTR_GLOBAL_VARIABLES);
	}

	public HsrBidiServices getHsrBidiServices() {
		return (HsrBidiServices) get(this.ATTR_HSR_BIDI_SERVICES);
	}

	public IPathInfo getPathInfo() {
		return (IPathInfo) get(ATTR_PATH_INFO_OBJECT);
	}

	public IRenderingRulesEngine getRenderingRulesEngine() {
		return (IRenderingRulesEngine) get(ATTR_RENDERING_RULES_ENGINE);
	}

	/**
	 * Any stored value other than "ltr" or "rtl", in any case, reads as "ltr"; the original case
	 * is kept otherwise.
	 */
	public String getRuntimeTextOrientation() {
		//default orientation
		String result = (String) get(ATTR_RUNTIME_RTL);
		if (result == null || !(result.equalsIgnoreCase(LEFT_TO_RIGHT_TEXT) || result.equalsIgnoreCase(RIGHT_TO_LEFT_TEXT)))
			result = LEFT_TO_RIGHT_TEXT;
		return result;
	}

	public String getScriptLanguage() {
		String lang = (String) get(ATTR_SCRIPT_LANGUAGE);
		// A missing or empty language gives "javascript".
		if (lang == null || lang.length() <= 0)
			lang = "javascript";
		return lang;
	}

	public Hashtable getSharedGlobalVariables() {
		return (java.util.Hashtable) get(ATTR_SHARED_GLOBAL_VARIABLES);
	}

	public TextReplacementList getTextReplacements() {
		return (TextReplacementList) get(ATTR_TEXT_REPLACEMENTS);
	}

	public Map getTransformationHTMLParameters() {
		return (Map) get(ATTR_PARMS_IN_TRANSFORM_HTML);
	}

	/**
	 * Missing Boolean flags read as false here and in the getters below.
	 */
	public boolean isApplyRenderingRules() {
		Boolean ret = (Boolean) get(ATTR_APPLY_RENDERING_RULES);
		if (ret == null)
			return false;
		else
			return ret.booleanValue();
	}

	public boolean isApplyTextReplacement() {
		Boolean ret = (Boolean) get(ATTR_APPLY_TEXT_REPLACEMENT);
		if (ret == null)
			return false;
		else
			return ret.booleanValue();
	}

	public boolean isInDefaultRendering() {
		Boolean ret = (Boolean) get(ATTR_IN_DEFAULT_RENDERING);
		if (ret == null)
			return false;
		else
			return ret.booleanValue();
	}

	public boolean isInLinuxOS() {
		Boolean ret = (Boolean) get(ATTR_IN_LINUX_OS);
		if (ret == null)
			return false;
		else
			return ret.booleanValue();
	}

	public boolean isInVCTContext() {
		Boolean ret = (Boolean) get(ATTR_IN_VCT_CONTEXT);
		if (ret == null)
			return false;
		else
			return ret.booleanValue();
	}

	public boolean isInVistaOS() {
		return getFlag(ATTR_IN_VISTA_OS);
	}

	public boolean isVista() {
		return isInVistaOS();
	}

	public boolean isInNewWinOS() {
		return getFlag(ATTR_IN_WIN_NEW_OS);
	}

	public boolean isNewWin() {
		return isInNewWinOS();
	}

	public boolean isInWindowsCEOS() {
		return getFlag(ATTR_IN_WINDOWS_CE_OS);
	}

	public boolean isInScreenCombination() {
		return getFlag(ATTR_IN_SCREEN_COMBINATION);
	}

	public boolean isInSubfileRendering() {
		return getFlag(ATTR_IN_SUBFILE_RENDERING);
	}

	private boolean getFlag(String key) {
		Object ret = get(key);
		if (ret instanceof Boolean)
			return ((Boolean) ret).booleanValue();
		// Some callers store the flag as a string
		return ret != null && "true".equalsIgnoreCase(ret.toString());
	}

	public boolean isScriptingDisabled() {
		// Uses the literal key, which equals ATTR_SCRIPTING_DISABLED.
		Boolean ret = (Boolean) get("scriptingDisabled");
		if (ret == null)
			return false;
		else
			return ret.booleanValue();
	}

	/**
	 * Null arguments are ignored by this and the other object setters, so an existing value cannot
	 * be cleared through them.
	 */
	public void setApplicationDefaultLocale(java.util.Locale lang) {
		if (lang != null)
			put(ATTR_APP_DEFAULT_LOCALE, lang);
	}

	public void setApplyRenderingRules(boolean apply) {
		put(ATTR_APPLY_RENDERING_RULES, new Boolean(apply));
	}

	public void setApplyTextReplacement(boolean apply) {
		put(ATTR_APPLY_TEXT_REPLACEMENT, new Boolean(apply));
	}

	public void setClassLoader(ClassLoader cl) {
		if (cl != null)
			put(ATTR_CLASS_LOADER, cl);
	}

	public void setClientLocale(java.util.Locale lang) {
		if (lang != null)
			put(ATTR_CLIENT_LOCALE, lang);
	}

	public void setCodePage(int cp) {
		put(ATTR_CODEPAGE, new Integer(cp));
	}

	public void setDBCSSettings(IDBCSSettings dbcs) {
		if (dbcs != null) {
			put(ATTR_DBCS_SETTINGS, dbcs);
		}
	}

	public void setFormID(String theFormID) {
		if (theFormID != null) {
			put(ATTR_FORM_ID, theFormID);
		}
	}

	public void setGlobalVariables(Hashtable htGlobalVariables) {
		if (htGlobalVariables != null) {
			put(ATTR_GLOBAL_VARIABLES, htGlobalVariables);
		}
	}

	public void setHsrBidiServices(HsrBidiServices hsrBidi) {
		if (hsrBidi != null)
			put(ATTR_HSR_BIDI_SERVICES, hsrBidi);
	}

	public void setIsInDefaultRendering(boolean defaultRendering) {
		put(ATTR_IN_DEFAULT_RENDERING, new Boolean(defaultRendering));
	}

	public void setIsInVCTContext(boolean isInVCTContext) {
		put(ATTR_IN_VCT_CONTEXT, new Boolean(isInVCTContext));
	}

	public void setIsLinuxOS(boolean linuxOS) {
		put(ATTR_IN_LINUX_OS, new Boolean(linuxOS));
	}

	public void setIsVistaOS(boolean vistaOS) {
		put(ATTR_IN_VISTA_OS, new Boolean(vistaOS));
	}

	public void setIsWinNewOS(boolean winNewOS) {
		put(ATTR_IN_WIN_NEW_OS, new Boolean(winNewOS));
	}

	public void setIsWindowsCEOS(boolean windowsCEOS) {
		put(ATTR_IN_WINDOWS_CE_OS, new Boolean(windowsCEOS));
	}

	public void setIsInScreenCombination(boolean inScreenCombination) {
		put(ATTR_IN_SCREEN_COMBINATION, new Boolean(inScreenCombination));
	}

	public void setIsInSubfileRendering(boolean inSubfileRendering) {
		put(ATTR_IN_SUBFILE_RENDERING, new Boolean(inSubfileRendering));
	}

	public void setPathInfo(IPathInfo pathInfo) {
		if (pathInfo != null) {
			put(ATTR_PATH_INFO_OBJECT, pathInfo);
		}
	}

	public void setRenderingRulesEngine(IRenderingRulesEngine renderingRulesEngine) {
		if (renderingRulesEngine != null) {
			put(ATTR_RENDERING_RULES_ENGINE, renderingRulesEngine);
		}
	}

	public void setRuntimeTextOrientation(String runtimeRTL) {
		// Throws NullPointerException on null; any unknown value is stored as "ltr".
		if (runtimeRTL.equalsIgnoreCase(LEFT_TO_RIGHT_TEXT) || runtimeRTL.equalsIgnoreCase(RIGHT_TO_LEFT_TEXT))
			put(ATTR_RUNTIME_RTL, runtimeRTL);
		else
			put(ATTR_RUNTIME_RTL, LEFT_TO_RIGHT_TEXT);
	}

	public void setScriptingDisabled(boolean scriptingDisabled) {
		put("scriptingDisabled", new Boolean(scriptingDisabled));
	}

	public void setScriptLanguage(String language) {
		if (language != null) {
			put(ATTR_SCRIPT_LANGUAGE, language);
		}
	}

	public void setSharedGlobalVariables(java.util.Hashtable htGlobalVariables) {
		if (htGlobalVariables != null) {
			put(ATTR_SHARED_GLOBAL_VARIABLES, htGlobalVariables);
		}
	}

	public void setTextReplacements(TextReplacementList textRepl) {
		if (textRepl != null) {
			put(ATTR_TEXT_REPLACEMENTS, textRepl);
		}
	}

	public void setTransformationHTMLParameters(java.util.Map map) {
		if (map != null)
			put(ATTR_PARMS_IN_TRANSFORM_HTML, map);
	}
}
