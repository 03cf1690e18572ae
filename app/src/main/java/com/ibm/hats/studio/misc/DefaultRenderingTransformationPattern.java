/*
 * Describes a transformation pattern that renders a whole host screen with a default rendering
 * set, both as generated code (web or RCP) and as a live preview. Two settings,
 * USE_DEFAULT_RENDERING_PROP and RENDERING_SET_PROP, live in the inherited properties.
 * displayProperties copies them into the plugin's dialog settings, and getCustomProperties reads
 * them back to fill the property page on the next run. The preview paths and buildProperties fall
 * back to the application's default rendering set when no set is stored. getTransformationContent
 * passes the stored name on unchanged, even when it is null.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.RcpStudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DefaultRenderingTransformationPattern extends
		AbstractTransformationPattern {
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.DefaultRenderingTransformationPattern";

	public DefaultRenderingTransformationPattern(IProject project) {
		super(HatsPlugin.getString("Pattern_DR_name"),
				"images/defaultRenderingPattern.gif", HatsPlugin
						.getString("Pattern_DR_desc")
						+ "\n\n" + HatsPlugin.getString("Pattern_addon")); //$NON-NLS-1$
		// Seeds the flag as "true", so a fresh pattern uses the default rendering set and later
		// reads of this key find a value even if the property page is never opened.
		properties.setProperty("USE_DEFAULT_RENDERING_PROP", "true");
	}

	protected String getWebContent(Hashtable attributes) {
		// The shared generator returns Object, and the web path expects it to be markup text, so
		// the result is cast to String.
		return (String) getTransformationContent(attributes, false);
	}

	protected Object getRcpContent(Hashtable attributes) {
		JavaVariableProvider variables = (JavaVariableProvider) attributes
				.get("java_var_provider");
		// Before generation, these set the layout variables that the RCP code uses on the shared
		// provider: a single column, no equal-width columns, and no layout configuration or
		// explicit sizing.
		variables.setValue("columns", 1);
		variables.setValue("equal_column", false);
		variables.setValue("configLayout", false);
		variables.setValue("setSize", false);
		return getTransformationContent(attributes, true);
	}

	/**
	 * Shared by the web and RCP code paths. The rendering set name may be null here because,
	 * unlike the preview paths, no fallback to the application default is applied. The screen
	 * capture stays "" when no variable provider was supplied.
	 */
	private Object getTransformationContent(Hashtable attributes,
			boolean isRcp) {
		String renderingSet = properties.getProperty("RENDERING_SET_PROP");
		String screenCapture = "";
		JavaVariableProvider variables = (JavaVariableProvider) attributes
				.get("java_var_provider");
		if (variables != null) {
			screenCapture = variables.getStringValue("screenCapture");
		}

		return new TransformationPatternJavaCodeGenerator()
				.generateDefaultRenderingCode(null, renderingSet, isRcp,
						screenCapture);
	}

	protected String getWebPreviewContent(Hashtable attributes) {
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
		IProject project = (IProject) attributes.get("project");
		Application app = HatsResourceCache.getApplication(project);

		// Determine which rendering set to use (either the default or the one
		// specified)
		// if none is specified, use the default one
		String selectedRenderingSet = properties
				.getProperty("RENDERING_SET_PROP");
		// No set stored, for example after displayProperties removed it because the default was
		// chosen, so the application's default set name is used instead.
		if (selectedRenderingSet == null) {
			selectedRenderingSet = app.getDefaultRenderingSetName();
		}
		RenderingSet renderingSet = app
				.getDefaultRenderingSet(selectedRenderingSet);

		// Uses the same region as the RCP preview, so both previews cover the same part of the
		// screen.
		BlockScreenRegion region = new BlockScreenRegion(1, 1, -1, -1);

		// Uses a class loader that can see the project's own classes, so rendering components
		// defined in the project can be loaded for the preview.
		ClassLoader projectClassLoader = StudioFunctions
				.createProjectClassLoader(project, this.getClass()
						.getClassLoader());
		Properties BidiSettings = (Properties) attributes.get("bidi_settings");

		String componentAlignment = (String) attributes
				.get("componentsAlignment");
		// Only a non-empty alignment is written. It goes into the object returned by
		// getDefaultSettings, and that same call result is what the preview call below receives.
		if (componentAlignment != null && componentAlignment.length() > 0) {
			// add to it to the default properties
			app.getDefaultSettings().put("componentsAlignment",
					componentAlignment);
		}

		String defaultPreview = TransformationFunctions
				.getDefaultRenderingPreview(renderingSet, hostScreen, region,
						true, app.getDefaultSettings(), projectClassLoader,
						BidiSettings);

		// Appends the host keypad tag after the rendered screen markup, so the preview shows the
		// keypad below the screen.
		defaultPreview += "<HATS:HostKeypad />";

		return defaultPreview;
	}

	protected Composite getRcpPreviewContent(RcpTemplate template,
			Hashtable attributes) {
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
		IProject project = (IProject) attributes.get("project");
		Application app = HatsResourceCache.getApplication(project);

		// Starts with no direction style. For bidi screens it is replaced below: an RTL screen
		// gets RIGHT_TO_LEFT, any other bidi screen with bidi services gets LEFT_TO_RIGHT, and one
		// without services keeps NONE.
		DefaultRendering defaultRendering = new DefaultRendering(template,
				SWT.NONE);

		// for Bidi
		if (hostScreen != null && hostScreen.isBidi()) {
			HsrBidiServices hsrBIDI = hostScreen.getHsrBidiServices();
			if (hsrBIDI != null && hsrBIDI.isRTLScreen()) {
				defaultRendering = new DefaultRendering(template, SWT.RIGHT_TO_LEFT);
			}
			else if (hsrBIDI != null) { 
				defaultRendering = new DefaultRendering(template, SWT.LEFT_TO_RIGHT);
			}
		}

		BlockScreenRegion region = new BlockScreenRegion(1, 1, -1, -1);
		defaultRendering.setRegion(region);
		defaultRendering.setApplyGlobalRules(true);
		defaultRendering.setApplyTextReplacement(true);

		// Determine which rendering set to use (either the default or the one
		// specified)
		// if none is specified, use the default one
		String selectedRenderingSet = properties
				.getProperty("RENDERING_SET_PROP");
		if (selectedRenderingSet == null) {
			selectedRenderingSet = app.getDefaultRenderingSetName();
		}
		defaultRendering.setRenderingSetName(selectedRenderingSet);

		StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(
				app, hostScreen, project, template);
		// When the builder yields no attributes, an empty set is used, so the toolbarManager put
		// below always has a target.
		ContextAttributes contextAttributes = (StudioContextAttributes) scBuilder
				.buildContextAttributes();
		if (contextAttributes == null) {
			contextAttributes = new StudioContextAttributes();
		}
		
		if (attributes.get("toolbarManager") != null) {
			contextAttributes.put("toolbarManager", attributes.get("toolbarManager"));
		}
		
		defaultRendering.setContextAttributes(contextAttributes);
		defaultRendering.setHostScreen(hostScreen);
		// Auto-render is turned off so nothing is drawn until every setter above has run. render()
		// below then draws once with the full configuration.
		defaultRendering.setAutoRender(false);

		// for Bidi
		if (hostScreen != null && hostScreen.isBidi()) {
			// Copies every key and value of the attributes table into a Properties object so that
			// the bidi rendering receives all caller attributes as its settings.
			Properties attrProp = new Properties();
			Enumeration attrKeys = attributes.keys();
			while (attrKeys.hasMoreElements()) {
				Object key = attrKeys.nextElement();
				attrProp.put(key, attributes.get(key));
			}
			defaultRendering.setSettings(attrProp);
		}

		defaultRendering.render();

		return defaultRendering;
	}

	/**
	 * Builds one property page with two entries: a boolean that is the parent, and a dropdown of
	 * the project's rendering sets that is its child.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties flowProperties,
			ResourceBundle bundle) {

		// These stay empty when PROJECT_NAME_PROP is missing or the project does not exist, which
		// leaves the dropdown with no choices.
		String[] renderingSetNames = new String[0]; 

		Hashtable renderingSetKeys = new Hashtable(); 

		// Retrieve the project in order to get all the rendering sets
		IProject project;
		String projectName = flowProperties.getProperty("PROJECT_NAME_PROP");
		if (projectName != null) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();	
			project = root.getProject(projectName);			
			if (project.exists()) {
				renderingSetNames = StudioFunctions.getDefaultRenderings(HatsResourceCache.getApplication(project));
				renderingSetKeys = HatsResourceCache.getApplication(project).getDefaultRendering();
			}	
		}

		// If the value of the USE_DEFAULT_RENDERING_PROP property has never been set,
		// use the default value (true)
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();

		boolean useDefault = true;
		String found = settings.get("USE_DEFAULT_RENDERING_PROP");
		// IDialogSettings.getBoolean reads a missing key as false, so the value is read only when
		// it was stored and is not empty. Otherwise useDefault stays true.
		if (!(found == null) && !found.equals(""))
			useDefault = settings.getBoolean("USE_DEFAULT_RENDERING_PROP");

		// If RENDERING_SET_PROP has been set, use its value.
		String selectedRenderingSet = flowProperties
				.getProperty("RENDERING_SET_PROP");

		// A stored set is used only if it still exists in the project. For example, if the stored
		// value is "X" and "X" was removed, useDefault goes back to true and the value from
		// flowProperties is kept.
		if (!useDefault) {
			// If is was found in the settings, use its value
			String test = HatsPlugin.getDefault().getDialogSettings().get(
					"RENDERING_SET_PROP");
			if ((test != null) && (renderingSetKeys.containsKey(test)))
				selectedRenderingSet = test;
			else {
				useDefault = true;
			}
		}

		// Build the options. Make "Rendering" choice be the parent in
		// order to enable or disable "Rendering Sets" option.

		Vector v = new Vector();
		v
				.add(HCustomProperty
						.new_ReverseParentBoolean(
								"USE_DEFAULT_RENDERING_PROP",  
								bundle.getString("USE_DEFAULT_RENDERING"),
								useDefault, null,
								"com.ibm.hats.doc.hats0260")); 

		// The same names array supplies both the labels and the values of the dropdown, so the
		// selected value is a rendering set name.
		HCustomProperty c = new HCustomProperty(
				"RENDERING_SET_PROP",
				4, 
				bundle.getString("RENDERING_SET_PROP"), 
				false,
				renderingSetNames, renderingSetNames, selectedRenderingSet,
				null,

				"com.ibm.hats.doc.hats0261"); 
		// Links the dropdown to the boolean above, so the dropdown is enabled or disabled by that
		// boolean.
		c.setParent("USE_DEFAULT_RENDERING_PROP");
		v.add(c);

		return v;
	}

	/**
	 * Must match getCustomProperties, which builds its entries the same way for every page number.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	public Properties getDefaultValues(int iPageNumber) {
		// Returns null, so no default values are supplied for the page.
		return null;
	}

	/**
	 * Saves both values to dialog settings before removing the set name, so the last chosen set is
	 * kept for the next dialog even while the default is in effect. Removing it makes the preview
	 * paths fall back to the application default.
	 */
	public void displayProperties(Shell shell, Hashtable preferencesTable) {
		super.displayProperties(shell, preferencesTable);
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		settings.put("USE_DEFAULT_RENDERING_PROP", properties
				.getProperty("USE_DEFAULT_RENDERING_PROP"));
		settings.put("RENDERING_SET_PROP", properties
				.getProperty("RENDERING_SET_PROP"));

		if (properties.getProperty("USE_DEFAULT_RENDERING_PROP")
				.equals("true"))
			properties.remove("RENDERING_SET_PROP");
	}

	protected Properties buildProperties(Hashtable attributes) {
		Properties aProperties = new Properties();
		IProject project = (IProject) attributes.get("project");
		Application app = HatsResourceCache.getApplication(project);

		// determine which rendering set to use (either the default or the one specified)
		// if it was removed from the app or undefined, use the default one
		String renderingSet = properties
				.getProperty("RENDERING_SET_PROP");
		// Handles both a missing set and one that was deleted from the application. For example, a
		// stored "Old" that is no longer a key resolves to the application's default set name.
		if (renderingSet == null || !app.getDefaultRendering().containsKey(renderingSet)) {
			renderingSet = app.getDefaultRenderingSetName();
		}

		aProperties.setProperty("RENDERING_SET_PROP", renderingSet);
		aProperties
				.setProperty(
						"USE_DEFAULT_RENDERING_PROP", properties.getProperty("USE_DEFAULT_RENDERING_PROP")); 

		// Records the project name so that getCustomProperties can later find the project through
		// the workspace root.
		aProperties.setProperty("PROJECT_NAME_PROP", project.getName()); 
		return aProperties;
	}
}
