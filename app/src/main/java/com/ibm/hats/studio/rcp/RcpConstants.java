/*
 * Shared string constants for the RCP studio tooling: target platform identifiers, the launch
 * configuration type for each platform, folders of predefined project content, property keys, and
 * the names of a deployment settings file and a preference. Interface fields are implicitly public
 * static final, so implementing classes can use them unqualified.
 */
package com.ibm.hats.studio.rcp;

public interface RcpConstants
{
	final String IBM_WMC_PLATFORM = "IBM_WMC";
	final String IBM_WED_PLATFORM = "IBM_WED";
	final String ECLIPSE_PLATFORM = "ECLIPSE";

	/**
	 * Each launch configuration type pairs with the platform constant of the same prefix above.
	 */
	final String ECLIPSE_LAUNCH_CONFIG_TYPE = "org.eclipse.pde.ui.RuntimeWorkbench";
	final String IBM_WMC_LAUNCH_CONFIG_TYPE = "com.ibm.etools.wcttoolkit.launch.WCTRuntime";
	final String IBM_WED_LAUNCH_CONFIG_TYPE = "com.ibm.pvc.tools.bde.launch.WCTMERuntime";

	/**
	 * Each platform has a "new" folder and an "ext" folder.
	 */
	final String PREDEFINED_RCP_NEW_FOLDER = "predefined/projects/rcp/new"; //$NON-NLS-1$
	final String PREDEFINED_RCP_EXT_FOLDER = "predefined/projects/rcp/ext"; //$NON-NLS-1$
	final String PREDEFINED_WMC_NEW_FOLDER = "predefined/projects/wmc/new"; //$NON-NLS-1$
	final String PREDEFINED_WMC_EXT_FOLDER = "predefined/projects/wmc/ext"; //$NON-NLS-1$
	
    final String KEY_PROJECT_DESCRIPTION = "keyProjectDescription";
    final String KEY_PLUGIN_CLASS = "pluginClass";
    final String KEY_PLUGIN_ID = "pluginId";
    final String KEY_PLUGIN_NAME = "pluginName";
    final String SETTING_TARGET_PLATFORM = "targetPlatform";
    final String SETTING_TARGET_PLATFORM_VERSION = "targetPlatformVersion";    
    
    final String DEPLOYMENT_SETTINGS_FILE_NAME = ".rcpDeployment";  //$NON-NLS-1$
    final String PROMPT_INSTALL_HATS_RUNTIME_PREF = "DONOT_PROMPT_INSTALL_HATS_RUNTIME_PREF"; //$NON-NLS-1$
}
