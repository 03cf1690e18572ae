/*
 * Collects string keys and templates shared across the rendering code. The ATTR_ names are keys
 * into a Hashtable of context attributes, and text replacement reads the codepage, runtime
 * orientation and symmetric swapping entries from it. The tag templates carry numbered
 * placeholders that callers fill in order.
 */
package com.ibm.hats.transform;

public class TransformationConstants
{
    private final static String Copyright = "(C) Copyright Example Co. 2003.";
    
    //Strings used more than once in the render code
    public final static String ATTR_PAGE_CONTEXT        ="pageContext";
    public final static String ATTR_SERVLET_CONTEXT     ="servletContext";
    public final static String ATTR_HTTP_REQUEST        ="httpRequest";
    public final static String ATTR_GLOBAL_VARIABLES    ="globalVariables";
    public final static String ATTR_SHARED_GLOBAL_VARIABLES ="sharedGlobalVariables";
    public final static String ATTR_HTTP_RESPONSE       ="httpResponse";
    public final static String ATTR_TEXT_REPLACEMENTS   ="textReplacements";
    public final static String ATTR_IN_STUDIO            ="inStudio";
    public final static String ATTR_STUDIO_TEMPORARY_PATH ="studioTemporaryPath";
    public final static String ATTR_STUDIO_PROJECT_PATH ="projectPath";
    public final static String ATTR_TRANSFORM_INFO      ="transformInfo";
    public final static String ATTR_COMPONENT_CLASS_NAME="componentClassName";
    public final static String ATTR_WIDGET_CLASS_NAME   ="widgetClassName";
    public final static String ATTR_FORM_ID              ="formID";
    public final static String ATTR_RENDERING_RULES_ENGINE="renderingRulesEngine";
    public final static String ATTR_APPLY_RENDERING_RULES="applyRenderingRules";
    public final static String ATTR_SCRIPTING_DISABLED  ="scriptingDisabled";
    public final static String ATTR_SCRIPT_LANGUAGE     ="scriptLanguage";
    public final static String ATTR_IN_DEFAULT_RENDERING="inDefaultRendering";
    public final static String ATTR_CLASS_SETTINGS		="classSettings";
    public final static String ATTR_IN_WIDGET_PREVIEW="inWidgetPreview";
    public final static String ATTR_IN_WIZARD="inWizard";
    public final static String ATTR_CLASS_LOADER 		= "classLoader";
    /**
     * Text replacement reads this as an Integer; the values 420, 424 and 803 send replacement down
     * the bidirectional path, and that path assumes 420 when the key is absent.
     */
    public final static String ATTR_CODEPAGE            ="codepage"; //added for text replacement BIDI
    public final static String ATTR_SCREEN_ORIENTATION  ="screen_orientation";//added for text replacement BIDI
    /**
     * Read as a Boolean by the bidirectional replacement, which needs the entry to be present.
     */
    public final static String ATTR_SYMMETRIC_SWAPPING  ="symmetricSwapping"; //added for text replacement BIDI
    public final static String ATTR_NUMERIC_SWAPPING    ="numericSwapping"; //added for text replacement BIDI
    public final static String ATTR_ARABIC_ORIENTATION  ="arabicOrientation";//added for text replacement BIDI
    /**
     * The bidirectional replacement compares this entry's value with "rtl" to decide whether the
     * screen is right-to-left, so the entry must be set before that path runs.
     */
    public final static String ATTR_RUNTIME_RTL          = "runtimeRTL";//added for text replacement BIDI
     				
    public final static String PROPERTY_STYLE           ="style";
    public final static String CSS_SUFFIX               ="StyleClass";
    
    
    
    /**
     * Placeholders {0} to {8} take type, widget, start row, start column, end row, end column,
     * component settings, widget settings and text replacement, in that order.
     */
    public final static String COMPONENT_TAG = "<HATS:Component type=\"{0}\" widget=\"{1}\" row=\"{2}\" col=\"{3}\" erow=\"{4}\" ecol=\"{5}\" componentSettings=\"{6}\" widgetSettings=\"{7}\" textReplacement=\"{8}\" />";
    /**
     * The dynamic form replaces the four coordinates with one dynamicRegion value, so
     * componentSettings moves to {3} and textReplacement to {5}.
     */
    public final static String DYNAMIC_COMPONENT_TAG = "<HATS:Component type=\"{0}\" widget=\"{1}\" dynamicRegion=\"{2}\" componentSettings=\"{3}\" widgetSettings=\"{4}\" textReplacement=\"{5}\" />";
    /**
     * Here {0} to {3} are the coordinates, followed by the rendering set, the global rules flag,
     * the text replacement flag and the settings.
     */
    public final static String DEFAULT_RENDERING_TAG="<HATS:DefaultRendering row=\"{0}\" col=\"{1}\" erow=\"{2}\" ecol=\"{3}\" renderingSet=\"{4}\" applyGlobalRules=\"{5}\" applyTextReplacement=\"{6}\" settings=\"{7}\" />";
    
    public final static String TRANSFORM_PACKAGE = "com.ibm.hats.transform";
    
    public final static String ATTR_MOD_10 = "mod10";
    public final static String ATTR_MOD_11 = "mod11";
    public final static String ATTR_AUTO_ENTER = "autoEnter";
    public final static String ATTR_FILL_REQUIRED = "fillRequired";
	public final static String ATTR_ENTRY_REQUIRED = "entryRequired";
    public final static String ATTR_FIELD_EXIT_REQUIRED = "fieldExitRequired";
    public final static String ATTR_DISABLE_AUTO_ADVANCE = "disableAutoAdvance";
    
    /**
     * A child of the tmpdir folder, whether or not that value ends with a separator. It is
     * evaluated once, when the class loads.
     */
    public final static String TRANSFORM_TEMPORARY_PATH = new java.io.File(System.getProperty("java.io.tmpdir"), "studio_Transform").getPath();
    
}
