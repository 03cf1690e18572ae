/*
 * Shared constants with no behavior: two integer deployment codes and string keys.
 */
package com.ibm.hats.studio.misc;

public interface TransformationPatternConstants {
	
	/**
	 * Interface fields are implicitly final even without the keyword, so these codes cannot be
	 * reassigned.
	 */
	public static int RCP_DEPLOYMENT = 0;
	public static int WEB_DEPLOYMENT = 1;
	
	public static String DEPLOYMENT_OPTIONS = "deployment_options";
	public static String HOST_SCREEN = "host_screen";
	public static String PROJECT = "project";
	public static String BIDI_SETTINGS = "bidi_settings";
	public static String JAVA_VAR_PROVIDER = "java_var_provider";
	/**
	 * Unlike its neighbors, this key holds a space rather than an underscore.
	 */
	public static String RENDERING_ITEM = "rendering item";

	public static String RENDERING_SET_PROP = "RENDERING_SET_PROP";
	public static String USE_DEFAULT_RENDERING_PROP = "USE_DEFAULT_RENDERING_PROP";
	public static String PROJECT_NAME_PROP = "PROJECT_NAME_PROP";

	public static String TOOLBAR_MANAGER = "toolbarManager";
	
	
}
