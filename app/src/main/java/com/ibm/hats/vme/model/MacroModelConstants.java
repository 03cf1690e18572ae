/*
 * Defines the string keys shared by the macro editor model. MacroModel fires property-change
 * events under names such as PROP_NEW_SCREEN, PROP_DELETE_LINK and PROP_REORDER_NEXT_SCREENS, and
 * its setProperty matches incoming names against the general macro keys. Implementers such as
 * MacroModel can use the keys unqualified.
 */
package com.ibm.hats.vme.model;

public interface MacroModelConstants {

	String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";
	
	public static final String PROP_BOUNDS = "bounds";
	public static final String PROP_NEXT_SCREENS = "nextscreens"; // to mark the ms and associated outgoing NS relationships as changed
	public static final String PROP_REORDER_NEXT_SCREENS = "reorder"; // to mark the outgoing NS relationship as reordered and possibly changed
	public static final String PROP_ASSOCIATED_SCREEN_NAME = "associatedScreenName";
	public static final String PROP_NAME = "name";
	/**
	 * MacroModel.refresh also fires this name, with null values, so that listeners refresh
	 * themselves.
	 */
	public static final String PROP_NEW_SCREEN = "newScreen";
	public static final String PROP_DELETE_SCREEN = "deleteScreen";

	/**
	 * Fired on both the source and the target screen model of a link; the link is the new value on
	 * add and the old value on delete.
	 */
	public static final String PROP_NEW_LINK = "newLink";
	public static final String PROP_DELETE_LINK = "deleteLink";

	public static final String PROP_ENTRY = "entry";
	public static final String PROP_EXIT = "exit";
	public static final String PROP_TRANSIENT = "transient";

	public static final String PROP_X = "x";
	public static final String PROP_Y = "y";

	public static final String PROP_SCREEN_RECO = "screenReco";

	public static final String PROP_ACTIONS = "actions";
	public static final String PROP_EXTRACTS = "extracts";
	public static final String PROP_PROMPTS = "prompts";

	public static final String PROP_SHOW_ACTIONS = "showActions";
	
	public static final String PROP_AUTO_CONNECT = "autoConnect";

	// general macro properties
	public static final String PROP_MACRO_DESCRIPTION = "macroDescription";
	/**
	 * isGeneralMacroProperty compares these keys ignoring case, while setProperty matches them
	 * exactly.
	 */
	public static final String PROP_MACRO_AUTHOR = "macroAuthor";
	public static final String PROP_MACRO_CREATION_DATE = "macroCreationDate";
	/**
	 * setProperty passes this key's Integer value to setPauseTime on the HOD macro screens.
	 */
	public static final String PROP_PAUSE_BETWEEN_ACTIONS = "macroPauseBetweenScreens";
	public static final String PROP_TIMEOUT_BETWEEN_SCREENS = "macroTimeoutBetweenScreens";
	public static final String PROP_MACRO_PROMPT_FIRST = "macroPromptFirst";
	/**
	 * setProperty stores this key's String as the HATS macro's default connection, but
	 * isGeneralMacroProperty does not list it.
	 */
	public static final String PROP_MACRO_CONNECTION = "macroConnection";
	
	// non-model properties
	public static final String PROP_LAST_PROPERTIES_PAGE = "lastPropertiesPage";
	
}
