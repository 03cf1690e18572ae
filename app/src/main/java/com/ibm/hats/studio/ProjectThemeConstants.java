/*
 * Declares the string constants for project theme settings: the theme identifiers, the attribute
 * names each theme sets, the strings "true" and "false" that those attributes hold, and further
 * keys named for theme selection state. Description keys are built by putting DESC_ in front of an
 * attribute's stored value, so an attribute and its description key differ only by that prefix.
 */
package com.ibm.hats.studio;

public interface ProjectThemeConstants {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	public static final String STANDARD_THEME="STANDARD_THEME";
	public static final String TERMINAL_THEME="TERMINAL_THEME";
	public static final String MODERN_THEME="MODERN_THEME";
	public static final String CUSTOM_THEME="CUSTOM_THEME";
	
	public static final String MODERN_WEB_THEME="MODERN_WEB_THEME";
	public static final String MODERN_UI_THEME="MODERN_UI_THEME";
	
	public static final String AUTOFIELD_ADVANCE="AUTOFIELD_ADVANCE";
	public static final String FIELD_EXT_ATTRS="FIELD_EXT_ATTRS";
	public static final String HOST_KEYPAD="HOST_KEYPAD";
	public static final String KB_SUPPORT="KB_SUPPORT";
	public static final String OIA="OIA";
	/**
	 * The stored value is "OVER_WRITE_MODE", with an underscore the constant's name lacks, so code
	 * that spells the key out by hand must use that form. OVERWRITE_MODE_BIDI, by contrast, keeps
	 * its own name as its value.
	 */
	public static final String OVERWRITE_MODE="OVER_WRITE_MODE";
	public static final String OVERWRITE_MODE_BIDI="OVERWRITE_MODE_BIDI";
	/**
	 * The value drops the trailing D of the constant's name and is "RENDER_MONOSPACE".
	 */
	public static final String RENDER_MONOSPACED="RENDER_MONOSPACE";
	
	public static final String CURSOR_ON_PROTECTED="CURSOR_ON_PROTECTED";
	public static final String AUTOPUSH="AUTOPUSH";
	public static final String AUTOKEYBOARDLAYERSWITCH="AUTOKEYBOARDLAYERSWITCH";
	public static final String ARROW_KEY_NAVIGATION="ARROW_KEY_NAVIGATION";
	public static final String ELIMINATE_MAX_LENGTH="ELIMINATE_MAX_LENGTH";
	
	/**
	 * Attribute states are these two strings, not booleans, so comparisons must be against "true"
	 * and "false".
	 */
	public static final String ENABLED="true";
	public static final String DISABLED="false";
	
	public static final String DESC_PREFIX="DESC_";
	public static final String ALIAS_PREFIX="ALIAS_";
	
	// The attribute names as the theme data model keys them, and their description keys.
	public static final String OVER_WRITE_MODE=OVERWRITE_MODE;
	/**
	 * Holds the same value as RENDER_MONOSPACED, so both names give one key.
	 */
	public static final String RENDER_MONOSPACE=RENDER_MONOSPACED;
	public static final String DESC_AUTOFIELD_ADVANCE=DESC_PREFIX+AUTOFIELD_ADVANCE;
	public static final String DESC_FIELD_EXT_ATTRS=DESC_PREFIX+FIELD_EXT_ATTRS;
	public static final String DESC_HOST_KEYPAD=DESC_PREFIX+HOST_KEYPAD;
	public static final String DESC_KB_SUPPORT=DESC_PREFIX+KB_SUPPORT;
	public static final String DESC_OIA=DESC_PREFIX+OIA;
	/**
	 * Built from the alias, so its value is "DESC_OVER_WRITE_MODE" and follows the stored
	 * attribute value, not the spelling of OVERWRITE_MODE.
	 */
	public static final String DESC_OVER_WRITE_MODE=DESC_PREFIX+OVER_WRITE_MODE;
	public static final String DESC_RENDER_MONOSPACE=DESC_PREFIX+RENDER_MONOSPACE;
	public static final String DESC_CURSOR_ON_PROTECTED=DESC_PREFIX+CURSOR_ON_PROTECTED;
	public static final String DESC_AUTOPUSH=DESC_PREFIX+AUTOPUSH;
	public static final String DESC_AUTOKEYBOARDLAYERSWITCH=DESC_PREFIX+AUTOKEYBOARDLAYERSWITCH;
	public static final String DESC_ARROW_KEY_NAVIGATION=DESC_PREFIX+ARROW_KEY_NAVIGATION;
	public static final String DESC_ELIMINATE_MAX_LENGTH=DESC_PREFIX+ELIMINATE_MAX_LENGTH;
	
	public static final String SELECTED_THEME="SELECTED_THEME";
	public static final String IS_REMIND="IS_REMIND";
	public static final String IS_THRU_THEME_PAGE="IS_THRU_THEME_PAGE";
	public static final String IS_DIRTY="IS_DIRTY";
	public static final String CONTINUE_LABEL="CONTINUE_LABEL";
	public static final String SWITCH_THEME_MSG="SWITCH_THEME_MSG";
	public static final String CLOSE_SWITCH_MSG="CLOSE_SWITCH_MSG";
}
