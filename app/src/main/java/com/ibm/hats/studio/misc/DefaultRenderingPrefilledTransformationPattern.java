package com.ibm.hats.studio.misc;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.RcpStudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.preview.JspTransformationProcessor;
import com.ibm.hats.transform.DefaultRenderingEngine;
import com.ibm.hats.transform.RenderingItem;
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
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class DefaultRenderingPrefilledTransformationPattern extends AbstractTransformationPattern
{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.DefaultRenderingPrefilledTransformationPattern"; //$NON-NLS-1$

	public DefaultRenderingPrefilledTransformationPattern(IProject project)
	{
		super(HatsPlugin.getString("Pattern_prefill_DR_name"), //$NON-NLS-1$
				"images/prefilledDefaultRenderingPattern.gif", //$NON-NLS-1$
				HatsPlugin.getString("Pattern_prefill_DR_desc") + "\n\n" + HatsPlugin.getString("Pattern_addon"));//$NON-NLS-1$//$NON-NLS-2$

		// New patterns start with the application's default rendering set selected.
		properties.setProperty("USE_DEFAULT_RENDERING_PROP", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Get the web environment content as an HTML string for editing.
	 * @param attributes - Can contain the following:
	 * "project"
	 * "host_screen" 
	 * "bidi_settings"
	 * "componentsAlignment"
	 * "rendering item"
	 * @return The default rendering tags output.
	 */
	protected String getWebContent(Hashtable attributes)
	{
		IProject project = (IProject) attributes.get("project"); //$NON-NLS-1$
		Application app = HatsResourceCache.getApplication(project);

		String selectedRenderingSet = properties.getProperty("RENDERING_SET_PROP"); //$NON-NLS-1$
		
		if(selectedRenderingSet == null) {
			selectedRenderingSet = app.getDefaultRenderingSetName();
		}
			
		// Items are inserted into the clone, not into the set returned by the application, so the
		// selected set is not changed by adding the rendering item.
		RenderingSet renderingSet = (RenderingSet) app.
						getDefaultRenderingSet(selectedRenderingSet).clone();
		// Only this web path filters out field table and dialog items. The RCP paths pass the set
		// through with all its items.
		renderingSet = removeUnsupportedRenderingItem(renderingSet);
		if (attributes.containsKey("rendering item")) //$NON-NLS-1$
		{
			RenderingItem item = (RenderingItem) attributes.get("rendering item"); //$NON-NLS-1$
			// Index 0 places the supplied item ahead of every item of the selected set.
			renderingSet.add(0, item);
		}
		boolean includeEmptyProtectedFields = CommonFunctions.
		 getSettingProperty_boolean(properties, "includeEmptyProtectedFields", false);//$NON-NLS-1$
		
		ClassLoader projectClassLoader = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());
		
		BlockScreenRegion region = new BlockScreenRegion(1, 1, -1, -1);
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen"); //$NON-NLS-1$
		Properties BidiSettings = (Properties) attributes.get("bidi_settings"); //$NON-NLS-1$
		String componentAlignment = (String) attributes.get("componentsAlignment"); //$NON-NLS-1$
		if (componentAlignment != null && componentAlignment.length() > 0)
  	  	  app.getDefaultSettings().put("componentsAlignment", componentAlignment); //$NON-NLS-1$
		String output = TransformationFunctions.getDefaultRenderingTagsOutput(renderingSet, hostScreen,
				 region, true, app.getDefaultSettings(), projectClassLoader, true, BidiSettings, includeEmptyProtectedFields);
		return output;
	}

	/**
	 * Get the RCP content
	 * @param attributes Can contain the following: "project", "host_screen",
	 *  "java_var_provider", "bidi_settings" and "rendering item"
	 * @return The prefilled default rendering content.
	 */
	protected Object getRcpContent(Hashtable attributes)
	{
		IProject project = (IProject) attributes.get("project"); //$NON-NLS-1$
		Application app = HatsResourceCache.getApplication(project);		
		
		String selectedRenderingSet = properties.getProperty("RENDERING_SET_PROP"); //$NON-NLS-1$
		
		if(selectedRenderingSet == null) {
			selectedRenderingSet = app.getDefaultRenderingSetName();
		}
		// configure RCP specific settings
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen"); //$NON-NLS-1$
		// Unlike getDefaultRenderingPrefilledContent, this path needs "java_var_provider" and
		// "host_screen" to be present. A missing one fails on the first setValue.
		JavaVariableProvider variables = (JavaVariableProvider) attributes.get("java_var_provider"); //$NON-NLS-1$
		
		// The layout gets as many columns as the host screen, so one screen column maps to one
		// layout column.
		variables.setValue("columns",hostScreen.getSizeCols()); //$NON-NLS-1$
		variables.setValue("equal_column",false); //$NON-NLS-1$
		variables.setValue("configLayout", true); //$NON-NLS-1$
		variables.setValue("setSize", false); //$NON-NLS-1$
					
		RenderingSet renderingSet = (RenderingSet) app.
					getDefaultRenderingSet(selectedRenderingSet).clone();
		if (attributes.containsKey("rendering item")) //$NON-NLS-1$
		{
			RenderingItem item = (RenderingItem) attributes.get("rendering item"); //$NON-NLS-1$
			// The item is inserted into this clone, so the set returned by the application is not
			// the one changed.
			renderingSet = (RenderingSet) renderingSet.clone();
			renderingSet.add(0, item);
		}
		Object bookmark = getDefaultRenderingPrefilledContent(renderingSet, attributes, properties);
		
		return bookmark;
	}

	/**
	 * Get the content to be previewed in the web
	 * @param attributes - Contains the project and the host screen against which
	 * the properties should be previewed
	 * @return The processed HTML page followed by the host keypad tag.
	 */
	protected String getWebPreviewContent(Hashtable attributes)
	{
		String content = getWebContent(attributes);
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen"); //$NON-NLS-1$
		IProject project = (IProject) attributes.get("project"); //$NON-NLS-1$
		JspTransformationProcessor processor = new JspTransformationProcessor(project,null, hostScreen);
		processor.setContent(content);
		processor.run();
		String results = processor.getResultContent();
		// The keypad tag is appended after processing, so the processor never sees it. It always
		// comes last in the result.
		results += "<HATS:HostKeypad />"; //$NON-NLS-1$
		return results;
	}

	/**
	 * Get the RCP preview content
	 * @param template - The template in which the content is rendered
	 * @param attributes - Contains the project, the host screen and optional BIDI settings
	 * @return The rendered default rendering composite.
	 */
	protected Composite getRcpPreviewContent(RcpTemplate template, Hashtable attributes)
	{
		DefaultRendering defaultRendering = null;
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen"); //$NON-NLS-1$
		IProject project = (IProject) attributes.get("project"); //$NON-NLS-1$
		Application app = HatsResourceCache.getApplication(project);
		Properties BIDIProbs = null;
		if (attributes != null && attributes.containsKey("bidi_settings"))
			BIDIProbs = (Properties)attributes.get("bidi_settings");
		                        
		if(hostScreen != null && hostScreen.isBidi()){ //BIDI enabled
			HsrBidiServices hsrBIDI = hostScreen.getHsrBidiServices();     
			if(hsrBIDI != null){
				// Right-to-left is chosen when exactly one of two things holds: the BIDI settings
				// contain "dirWidget", or the screen is RTL. For example, an RTL screen with
				// "dirWidget" present gives left-to-right. When no BIDI settings were passed,
				// neither branch runs and the orientation falls through to 0 below.
				if(BIDIProbs != null && (BIDIProbs.containsKey("dirWidget") ^ hsrBIDI.isRTLScreen()))
					defaultRendering = new DefaultRendering(template, SWT.RIGHT_TO_LEFT);
				else if(BIDIProbs != null){
					defaultRendering = new DefaultRendering(template, SWT.LEFT_TO_RIGHT);
				}
			}                     
		}                     
		// Covers non-BIDI screens, screens without BIDI services and calls without BIDI settings.
		// All of them render with style 0.
		if(defaultRendering == null)
			defaultRendering = new DefaultRendering(template, 0);

		defaultRendering.setRegion(new BlockScreenRegion(1, 1, -1, -1));
		defaultRendering.setApplyGlobalRules(true);
		defaultRendering.setApplyTextReplacement(true);
		String selectedRenderingSet = properties.getProperty("RENDERING_SET_PROP"); //$NON-NLS-1$
		
		if(selectedRenderingSet == null) {
			selectedRenderingSet = app.getDefaultRenderingSetName();
		}
		defaultRendering.setRenderingSetName(selectedRenderingSet);
		RenderingSet renderingSet = (RenderingSet) app.
								getDefaultRenderingSet(selectedRenderingSet).clone();
		if (attributes.containsKey("rendering item")) //$NON-NLS-1$
		{
			RenderingItem item = (RenderingItem) attributes.get("rendering item"); //$NON-NLS-1$
			renderingSet.add(0, item);
		}
		defaultRendering.setRenderingSet(renderingSet);
		StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(app, hostScreen, project, template);
		ContextAttributes contextAttributes = (StudioContextAttributes) scBuilder.buildContextAttributes();
		// A builder that yields no attributes still leaves the renderer with an empty context, so
		// setIsInDefaultRendering never runs on null.
		if(contextAttributes == null)
			contextAttributes = new StudioContextAttributes();
		contextAttributes.setIsInDefaultRendering(true);
		if (attributes.get("toolbarManager") != null){//$NON-NLS-1$
			contextAttributes.put("toolbarManager", attributes.get("toolbarManager")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		defaultRendering.setContextAttributes(contextAttributes);
		defaultRendering.setHostScreen(hostScreen);
		// Auto rendering is turned off because render() is called explicitly once everything is
		// configured.
		defaultRendering.setAutoRender(false);
		// For BIDI screens, every attribute is copied into a Properties object so the renderer can
		// read them as settings. Non-BIDI screens get no settings from this call.
		if(hostScreen != null && hostScreen.isBidi()){
			Properties attrProp = new Properties();
			Enumeration attrKeys = attributes.keys();
			while(attrKeys.hasMoreElements()){
				Object key = attrKeys.nextElement();
				attrProp.put(key, attributes.get(key));
			}
			defaultRendering.setSettings(attrProp);
		}
		defaultRendering.render();
		return defaultRendering;
	}
		
	/**
	 * Removes enabled FieldTableComponent and DialogComponent rendering items
	 * from the provided RenderingSet.
	 * @param originalSet The original RenderingSet.
	 * @return The new rendering set without those rendering items. 
	 */
	 protected RenderingSet removeUnsupportedRenderingItem(RenderingSet originalSet){
	 	RenderingSet tempSet = new RenderingSet(originalSet.getName());
	 	tempSet.setLayout(originalSet.getLayout());
	 	int size = originalSet.size();
	 	for(int i = 0; i < size; i++){
	 		RenderingItem item = (RenderingItem)originalSet.get(i);
	 		// Disabled items are always kept, whatever their class. Only enabled
	 		// FieldTableComponent and DialogComponent items are dropped. The original set is never
	 		// modified; a new set with the same name and layout is built instead.
	 		if(!item.isEnabled() ||
	 		   (!item.getComponentClassName().equals("com.ibm.hats.transform.components.FieldTableComponent") &&
	 		    !item.getComponentClassName().equals("com.ibm.hats.transform.components.DialogComponent"))){
	 			tempSet.add(item);
	 		}
	 	}
	 	return tempSet;
	 }

	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
	{
		String[] renderingSetNames = new String[0];
		Hashtable renderingSetKeys = new Hashtable();
		String projectName = properties.getProperty("PROJECT_NAME_PROP");
		if(projectName != null){
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if(project.exists()){
				renderingSetNames = StudioFunctions.getDefaultRenderings(HatsResourceCache.getApplication(project));
				renderingSetKeys = HatsResourceCache.getApplication(project).getDefaultRendering();
			}
		}
		
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		
		boolean useDefault = true;
		String found = settings.get("USE_DEFAULT_RENDERING_PROP"); //$NON-NLS-1$
		// When the stored value is missing or empty, useDefault stays true.
		if (found != null && !found.equals("")) //$NON-NLS-1$
		{
			useDefault = settings.getBoolean("USE_DEFAULT_RENDERING_PROP"); //$NON-NLS-1$
		}
		
		String selectedRenderingSet = properties.getProperty("RENDERING_SET_PROP");//$NON-NLS-1$
				
		// A stored rendering set name is adopted only when one exists and that stored name is
		// among the keys of renderingSetKeys. In every other case the dialog falls back
		// to the default set.
		if (!useDefault){ 
			String test = HatsPlugin.getDefault().getDialogSettings().get("RENDERING_SET_PROP"); //$NON-NLS-1$
			if(test != null && renderingSetKeys.containsKey(test)){
				selectedRenderingSet = test;
			}
			else
				useDefault = true;
		}
		
		Vector v = new Vector();
		v.add(HCustomProperty.new_ReverseParentBoolean("USE_DEFAULT_RENDERING_PROP", //$NON-NLS-1$
				  bundle.getString("USE_DEFAULT_RENDERING"), //$NON-NLS-1$
				  useDefault,
				  null,
				  "com.ibm.hats.doc.hats0260")); //$NON-NLS-1$
		HCustomProperty c = new HCustomProperty("RENDERING_SET_PROP", //$NON-NLS-1$
				  4,
				  bundle.getString("RENDERING_SET_PROP"), //$NON-NLS-1$
				  false, 
				  renderingSetNames,
				  renderingSetNames,
				  selectedRenderingSet,
				  null,
				  "com.ibm.hats.doc.hats0261"); //$NON-NLS-1$
		// Ties the rendering set choice to the reverse boolean above, so the list depends on the
		// "use default" checkbox.
		c.setParent("USE_DEFAULT_RENDERING_PROP");
		v.add(c);
		v.add(HCustomProperty.new_Boolean("includeEmptyProtectedFields", //$NON-NLS-1$
				HatsPlugin.getString("Pattern_opt_include_empty_fields"), //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats0262")); //$NON-NLS-1$
		return v;
	}


	/**
	 * No default values are supplied for any page.
	 */
	public Properties getDefaultValues(int iPageNumber)
	{
		return null;
	}

	/**
	 * @see AbstractTransformationPattern#displayProperties(Shell, Hashtable), for
	 * details on the attributes
	 */
	public void displayProperties(Shell shell, Hashtable attributes)
	{
		super.displayProperties(shell, attributes);
		IDialogSettings settings = HatsPlugin.getDefault().getDialogSettings();
		// The choices are saved to the dialog settings before the set name is removed below.
		// getCustomProperties reads them back from there the next time the dialog opens.
		settings.put("USE_DEFAULT_RENDERING_PROP", properties.getProperty("USE_DEFAULT_RENDERING_PROP")); //$NON-NLS-1$ //$NON-NLS-2$
		settings.put("RENDERING_SET_PROP", properties.getProperty("RENDERING_SET_PROP"));//$NON-NLS-1$ //$NON-NLS-2$
		// With the default in use, no explicit set name is kept. The content methods then fall
		// back to app.getDefaultRenderingSetName().
		if(properties.getProperty("USE_DEFAULT_RENDERING_PROP").equals("true")){
			properties.remove("RENDERING_SET_PROP");
		}
 	}

	/**
	 * @see AbstractTransformationPattern#buildProperties(Hashtable), for
	 * details on the attributes
	 */
	protected Properties buildProperties(Hashtable attributes)
	{
		Properties aProperties = new Properties();
		IProject project = (IProject) attributes.get("project"); //$NON-NLS-1$
		Application app = HatsResourceCache.getApplication(project);
		String renderingSet = properties.getProperty("RENDERING_SET_PROP"); //$NON-NLS-1$
		// A missing name, or a name the application no longer knows, is replaced by the
		// application's default set. The built properties therefore always name an existing set.
		if (renderingSet == null || app.getDefaultRenderingSet(renderingSet)==null) renderingSet = app.getDefaultRenderingSetName(); 
	    aProperties.setProperty("RENDERING_SET_PROP", renderingSet); //$NON-NLS-1$
		aProperties.setProperty("USE_DEFAULT_RENDERING_PROP", properties.getProperty("USE_DEFAULT_RENDERING_PROP")); //$NON-NLS-1$ //$NON-NLS-2$
		aProperties.setProperty("PROJECT_NAME_PROP", project.getName()); //$NON-NLS-1$
		boolean includeEmptyProtectedFields = CommonFunctions.
				 getSettingProperty_boolean(properties, "includeEmptyProtectedFields", false);//$NON-NLS-1$
		// Stored as the text "true" or "false".
		aProperties.setProperty("includeEmptyProtectedFields", includeEmptyProtectedFields+"");//$NON-NLS-1$

		return aProperties;
	}

	
	/**
	 * This method returns the output from building a table object from a rendering set 
	 * and sets default values from the host screen. 
	 * These values are found in the attributes hashtable. Currently supports the following values:
	 * "project" : IProject.  Project for which to render
	 * "host_screen" : HostScreen. 
	 * 
	 * @param renderingset rendering set to apply to a table
	 * @param attributes defaults to use for prefilling the fields.
	 * @param patternProperties pattern properties, read for "includeEmptyProtectedFields"
	 * @return The table output, or an empty string if there is no rendering set or the
	 * output cannot be built.
	 */
	public static Object getDefaultRenderingPrefilledContent(RenderingSet renderingset,
			Hashtable attributes, Properties patternProperties)
	{
	      // A null set yields an empty string before any attribute is read.
	      if(renderingset == null)
	            return ""; //$NON-NLS-1$
        IProject project = (IProject) attributes.get("project"); //$NON-NLS-1$
		Application app = HatsResourceCache.getApplication(project);
	    HostScreen hostScreen = (HostScreen) attributes.get("host_screen"); //$NON-NLS-1$
		BlockScreenRegion region = new BlockScreenRegion(1, 1, -1, -1);
		Hashtable classSettings = app.getDefaultSettings();
		ClassLoader classLoader = StudioFunctions.createProjectClassLoader(project, app.getClass().getClassLoader());
		
		StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(app, hostScreen, project, null);
		StudioContextAttributes contextAttributes = (StudioContextAttributes) scBuilder.buildContextAttributes();
		if(contextAttributes == null)
			contextAttributes = new StudioContextAttributes();
		// The path info is taken from the context attributes, so it must be set after the fallback
		// above has ensured they are not null.
		contextAttributes.setPathInfo(TransformationFunctions.getPathInfo(contextAttributes));
		contextAttributes.put("inDefaultRendering", new Boolean(true));//$NON-NLS-1$
		contextAttributes.put("classLoader", classLoader);//$NON-NLS-1$
		contextAttributes.put("inStudio", new Boolean(true));//$NON-NLS-1$
		contextAttributes.put("outputTagsInDefaultRendering", new Boolean(true));//$NON-NLS-1$
		// Always uses a new DBCSSettings with whatever defaults its constructor gives.
		contextAttributes.setDBCSSettings(new DBCSSettings());
		
		
		Properties bidiProps = null;
		if (attributes != null && attributes.containsKey("bidi_settings"))
		   bidiProps = (Properties)attributes.get("bidi_settings");
		// Stays empty when no variable provider was passed.
		String screenCapture = "";
		JavaVariableProvider variables = (JavaVariableProvider) attributes.get("java_var_provider"); //$NON-NLS-1$
		if (variables != null)
		{
			screenCapture = variables.getStringValue("screenCapture"); //$NON-NLS-1$
		}
		boolean includeEmptyProtectedFields = CommonFunctions.
		 getSettingProperty_boolean(patternProperties, "includeEmptyProtectedFields", false);//$NON-NLS-1$
		TransformationPatternRegionManager regionManager = new TransformationPatternRegionManager(hostScreen, region);
		DefaultRenderingEngine dre = new DefaultRenderingEngine(renderingset,
                hostScreen, region, false, contextAttributes, classSettings, regionManager, bidiProps);
        
        RcpDefaultRenderingPrefilledTableObject table = 
        	new RcpDefaultRenderingPrefilledTableObject(region, 
        			(Properties)classSettings.get(DefaultRenderingEngine.class.getName()),
					screenCapture, includeEmptyProtectedFields, attributes);
        // The table is filled from the set first and only then initialised against the host
        // screen.
        dre.renderSetToTable(renderingset, table);
        table.init(hostScreen, false);
        
        // Any exception while producing the strings gives an empty string instead of propagating.
        try{
			return table.toStrings();
        }catch(Exception e){
        	return "";
        }
	}

	/**
	 * All custom properties are on a single page.
	 */
	public int getPropertyPageCount()
	{
		return 1;
	}
}
