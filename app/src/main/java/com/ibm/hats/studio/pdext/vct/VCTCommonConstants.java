package com.ibm.hats.studio.pdext.vct;

/**
*  VCTCommonConstants
*  Common strings used in the VCT rendering engine.
*/
public interface VCTCommonConstants {
	String Copyright = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

	/**
	 * Holds the fully qualified name of this interface. An implementing class that declares its
	 * own CLASS_NAME hides this value rather than inheriting it.
	 */
	String CLASS_NAME = VCTCommonConstants.class.getName();

	// Input filter tags
	String TAG_CAPTURED_SCREEN = "HATS:Captured_screen";
	String TAG_COMPONENT = "HATS:Component";

	// Attribute names
	String ATT_LOCATION = "location";
	/**
	 * The row, col, erow and ecol attribute names sit alongside location. Each one is looked up by
	 * its own name, so their values must match the tag markup exactly, including case.
	 */
	String ATT_ROW = "row";
	String ATT_COL = "col";
	String ATT_EROW = "erow";
	String ATT_ECOL = "ecol";
	String ATT_DYNAMIC_REGION = "dynamicRegion";
	String ATT_TYPE = "type";
	String ATT_WIDGET = "widget";
	String ATT_COMPONENT_SETTING = "componentSettings";
	String ATT_WIDGET_SETTING = "widgetSettings";
	String ATT_SETTINGS = "settings";
	String ATT_TEXT_REPLACEMENT = "textReplacement";
	String ATT_APPLY_TEXT_REPLACEMENT = "applyTextReplacement";
	String ATT_APPLY_GLOBAL_RULES = "applyGlobalRules";
	String ATT_RENDERING_SET = "renderingSet";
	String ATT_ALTERNATE = "alternate";
	String ATT_ALTERNATE_RENDERING_SET = "alternateRenderingSet";
	/**
	 * Unlike the names around it, this constant has no ATT_ prefix, and its value is identical to
	 * its own name.
	 */
	String BIDIOpposite = "BIDIOpposite";

	// Template property names
	String PROPERTY_SHOW = "show";
	String PROPERTY_STYLE = "style";

	/**
	 * There is one show property per key: the 24 names showF1 to showF24, plus named keys such as
	 * showEnter, showPA1 to showPA3 and showPageUp. Each value is a property name, not a key code.
	 */
	String PROPERTY_SHOW_ATTENTION = "showAttention";
	String PROPERTY_SHOW_CLEAR = "showClear";
	String PROPERTY_SHOW_ENTER = "showEnter";
	String PROPERTY_SHOW_F1 = "showF1";
	String PROPERTY_SHOW_F2 = "showF2";
	String PROPERTY_SHOW_F3 = "showF3";
	String PROPERTY_SHOW_F4 = "showF4";
	String PROPERTY_SHOW_F5 = "showF5";
	String PROPERTY_SHOW_F6 = "showF6";
	String PROPERTY_SHOW_F7 = "showF7";
	String PROPERTY_SHOW_F8 = "showF8";
	String PROPERTY_SHOW_F9 = "showF9";
	String PROPERTY_SHOW_F10 = "showF10";
	String PROPERTY_SHOW_F11 = "showF11";
	String PROPERTY_SHOW_F12 = "showF12";
	String PROPERTY_SHOW_F13 = "showF13";
	String PROPERTY_SHOW_F14 = "showF14";
	String PROPERTY_SHOW_F15 = "showF15";
	String PROPERTY_SHOW_F16 = "showF16";
	String PROPERTY_SHOW_F17 = "showF17";
	String PROPERTY_SHOW_F18 = "showF18";
	String PROPERTY_SHOW_F19 = "showF19";
	String PROPERTY_SHOW_F20 = "showF20";
	String PROPERTY_SHOW_F21 = "showF21";
	String PROPERTY_SHOW_F22 = "showF22";
	String PROPERTY_SHOW_F23 = "showF23";
	String PROPERTY_SHOW_F24 = "showF24";
	String PROPERTY_SHOW_HELP = "showHelp";
	String PROPERTY_SHOW_PA1 = "showPA1";
	String PROPERTY_SHOW_PA2 = "showPA2";
	String PROPERTY_SHOW_PA3 = "showPA3";
	String PROPERTY_SHOW_PAGE_UP = "showPageUp";
	String PROPERTY_SHOW_PAGE_DOWN = "showPageDown";
	String PROPERTY_SHOW_PRINT = "showPrint";
	String PROPERTY_SHOW_SYSTEM_REQUEST = "showSystemRequest";
	String PROPERTY_SHOW_ALT_VIEW = "showAltView";
	String PROPERTY_SHOW_KEYBOARD_TOGGLE = "showKeyboardToggle";
	String PROPERTY_SHOW_DEFAULT = "showDefault";
	String PROPERTY_SHOW_RESET = "showReset";
	String PROPERTY_SHOW_REFRESH = "showRefresh";
	String PROPERTY_SHOW_DISCONNECT = "showDisconnect";
	String PROPERTY_SHOW_PRINT_JOBS = "showPrintJobs";
	String PROPERTY_SHOW_REVERSE = "showReverse";

	// Template property values
	String KEYPAD_BUTTONS = "buttons";
	String KEYPAD_LINKS = "links";

	// CSS selector names
	String HOSTPFKEY_CSS_NAME = "HostPFKey";
	String HOSTBUTTON_CSS_NAME = "HostButton";
}
