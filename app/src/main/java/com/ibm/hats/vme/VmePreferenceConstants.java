package com.ibm.hats.vme;

/**
 * Keys of the visual macro editor's preferences in the plug-in's preference store (their
 * defaults are set by the plug-in, the values are edited on the macro editor preferences page).
 */
public interface VmePreferenceConstants {

	/** Whether each screen in the design page lists its actions (boolean). */
	public static final String PREF_SHOW_SCREEN_ACTIONS = "showScreenActions"; //$NON-NLS-1$

	/** Whether the number of actions listed on a screen is limited (boolean). */
	public static final String PREF_RESTRICT_SCREEN_ACTIONS = "restrictScreenActions"; //$NON-NLS-1$

	/** How many actions a screen lists when the number is limited (int). */
	public static final String PREF_MAX_SCREEN_ACTIONS = "maxScreenActions"; //$NON-NLS-1$

	/** Class name of the action type last chosen for a new action (String). */
	public static final String PREF_PREVIOUS_NEW_ACTION = "previousNewAction"; //$NON-NLS-1$

	/** The screen recognition criteria given to a new screen (String, an encoded screen description). */
	public static final String PREF_DEFAULT_SCREEN_DESCRIPTOR = "defaultScreenDescriptor"; //$NON-NLS-1$
}
