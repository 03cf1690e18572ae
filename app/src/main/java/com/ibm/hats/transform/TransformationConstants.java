package com.ibm.hats.transform;

/**
 * Class TransformationConstants has all the constants that are associated
 * with the transformation such as attribute names.
 */
public class TransformationConstants{

    private static final String CLASSNAME = "com.ibm.hats.transform.TransformationConstants";

    // Attributes in context that contain all the objects
    // required for transformation renderers.
    public static final String ATTR_PAGE_CONTEXT   = "pageContext";
    /**
     * These keys name context attributes; renderers look values up by these exact strings, so
     * renaming a value breaks lookups made with the old literal.
     */
    public static final String ATTR_SERVLET_CONTEXT   = "servletContext";   
    public static final String ATTR_HTTP_REQUEST   = "httpRequest";   
    public static final String ATTR_GLOBAL_VARIABLES    = "globalVariables";
    public static final String ATTR_SHARED_GLOBAL_VARIABLES    = "sharedGlobalVariables";
    public static final String ATTR_HTTP_RESPONSE   = "httpResponse";
    public static final String ATTR_TEXT_REPLACEMENTS = "textReplacements";
    public static final String ATTR_IN_STUDIO = "inStudio";
    public static final String ATTR_STUDIO_TEMPORARY_PATH = "studioTemporaryPath"; //the full path to the Studio temp directory

    /**
     * Unlike the Studio temporary path above, this one is relative to the web root rather than a
     * full path.
     */
    public static final String ATTR_STUDIO_PROJECT_PATH = "projectPath";  //the relative path (from the web root) to the project directory
    public static final String ATTR_TRANSFORM_INFO = "transformInfo";
    public static final String ATTR_COMPONENT_CLASS_NAME = "componentClassName";
    public static final String ATTR_WIDGET_CLASS_NAME = "widgetClassName";
    public static final String ATTR_FORM_ID = "formID";
    public static final String ATTR_RENDERING_RULES_ENGINE = "renderingRulesEngine";
    public static final String ATTR_APPLY_RENDERING_RULES = "applyRenderingRules";
    public static final String ATTR_SCRIPTING_DISABLED = "scriptingDisabled";
    public static final String ATTR_SCRIPT_LANGUAGE = "scriptLanguage";
    public static final String ATTR_IN_DEFAULT_RENDERING = "inDefaultRendering";
    public static final String ATTR_CLASS_SETTINGS = "classSettings";
    public static final String ATTR_IN_WIDGET_PREVIEW = "inWidgetPreview";
    public static final String ATTR_IN_WIZARD = "inWizard";
    public static final String ATTR_IN_VCT_CONTEXT = "inVCTContext";
    public static final String ATTR_IN_COMPONENT_PREVIEW = "inComponentPreview";
    public static final String ATTR_CLASS_LOADER = "classLoader";
    public static final String ATTR_OUTPUT_TAGS_IN_DEFAULT_RENDERING = "outputTagsInDefaultRendering";
    public static final String ATTR_IS_FREE_LAYOUT_MODE ="isFreeLayoutMode";

    /**
     * The following keys carry bidirectional and codepage settings for rendering.
     */
    public static final String ATTR_CODEPAGE = "codepage";
    public static final String ATTR_SCREEN_ORIENTATION = "screen_orientation";
    public static final String ATTR_SYMMETRIC_SWAPPING = "symmetricSwapping";
    public static final String ATTR_NUMERIC_SWAPPING= "numericSwapping";
    public static final String ATTR_ARABIC_ORIENTATION= "arabicOrientation";  
    public static final String ATTR_RUNTIME_RTL = "runtimeRTL";
    public static final String ATTR_DIRECTION_TEXT = "dirText";

    public static final String PROPERTY_STYLE = "style";
    public static final String CSS_SUFFIX = "StyleClass";

    /**
     * MessageFormat-style pattern: placeholders {0} to {8} are filled in order, so argument order
     * must match type, widget, row, col, erow, ecol, component settings, widget settings, text
     * replacement.
     */
    public static final String COMPONENT_TAG ="<HATS:Component type=\"{0}\" widget=\"{1}\" row=\"{2}\" col=\"{3}\" erow=\"{4}\" ecol=\"{5}\" componentSettings=\"{6}\" widgetSettings=\"{7}\" textReplacement=\"{8}\" />";
    /**
     * Same as the component tag but with a dynamic region in place of the four coordinates, so
     * placeholders run {0} to {5}.
     */
    public static final String DYNAMIC_COMPONENT_TAG = "<HATS:Component type=\"{0}\" widget=\"{1}\" dynamicRegion=\"{2}\" componentSettings=\"{3}\" widgetSettings=\"{4}\" textReplacement=\"{5}\" />";
    /**
     * Placeholders {0} to {7} in order: row, col, erow, ecol, rendering set, global rules flag,
     * text replacement flag, settings.
     */
    public static final String DEFAULT_RENDERING_TAG ="<HATS:DefaultRendering row=\"{0}\" col=\"{1}\" erow=\"{2}\" ecol=\"{3}\" renderingSet=\"{4}\" applyGlobalRules=\"{5}\" applyTextReplacement=\"{6}\" settings=\"{7}\" />";

    public static final String TRANSFORM_PACKAGE = "com.ibm.hats.transform";
    public static final String COMPONENT_WIDGET_PROPERTIES_CLASS = "com.ibm.hats.msgs.componentWidget";
    public static final String COMMON_FOLDER = "common";
    public static final String COMMON_IMAGE_FOLDER = "images";
    public static final String COMMON_STYLESHEET_FOLDER = "stylesheets";

    /**
     * The field-check keys below mark input field properties; only the first four carry notes on
     * their meaning.
     */
    public static final String ATTR_MOD_10 = "mod10";  // signifying the field should be verified with Mod 10 algorithm
    public static final String ATTR_MOD_11 = "mod11";  // signifying the field should be verified with Mod 11 algorithm
    public static final String ATTR_AUTO_ENTER = "autoEnter";   // signifying the field will be automatically submitted when filled
    public static final String ATTR_FILL_REQUIRED = "fillRequired";  // signifying the field must be filled in
    public static final String ATTR_ENTRY_REQUIRED = "entryRequired";  // signifying the field must have an entry
    public static final String ATTR_FIELD_EXIT_REQUIRED = "fieldExitRequired";
    public static final String ATTR_DISABLE_AUTO_ADVANCE = "disableAutoAdvance";

    // Constants used in form attribute translation 
    public static final String FA_ATTRSTART = "{";  // Form Attribute String starter
    public static final String FA_ATTREND = "}";    // Form Attribute String end
    public static final String FA_ATTRSEPARATOR = " "; // Form Attribute String separator
    /**
     * A char rather than a String, so it is compared or appended as a single character.
     */
    public static final char FA_ATTRREV = '!';     // Form Attribute Reverse display indicator
    public static final String FA_P = "p";          // Form Attribute Protection: p - protected, u - unprotected
    public static final String FA_H = "h";       // Form Attribute Mode    : h - hidden, no - normal 
    public static final String FA_NO = "no";
    public static final String FA_HI = "hi";
    /**
     * The color prefix is followed by one digit 0 to 7, for example "b_3 " for background color 3.
     */
    public static final String FA_BGC = "b_";    // Form Attribute Bg color: b_x - X=[0-7], black/bg color 0-7, ends with a space
    public static final String FA_FGC = "f_";    // Form Attribute Fg color: f_x - X=[0-7], fg color 0-7, ends with a space
    public static final String FA_RV = "rv";     // Form Attribute RV      : rv - reverse on.
    public static final String FA_UL = "ul";     // Form Attribute UL      : ul - underline on.
    public static final String FA_B = "b";       // Form Attribute Blink   : b - blink on.
    public static final String FA_C = "c";       // Form Attribute Color   : c - color on.

    // Form Command used for id tag in pushbutton tag
    public static final String FORM_COMMAND = "COMMAND";

    public static final String FORM_CURSORPOSITION = "CURSORPOSITION";

    public static final String FORM_KEYBOARDTOGGLE = "KeyboardToggle";

    public static final String FORM_SESSIONNUMBER = "SESSIONNUMBER";

    // String used to separate id and name. 
    public static final String ID_NAME_SEPARATOR = "_";
    // String used to append to the value as the id.
    public static final String ID_NAME_ID = "in";


}
