/*
 * Builds the "prefilled fields" transformation pattern, which renders every field of a captured
 * host screen through a field component and widget over a region starting at row 1, column 1.
 * getWebContent produces tag output through TransformationFunctions, and getWebPreviewContent runs
 * that output through a JspTransformationProcessor. getRcpContent fills a prefilled table object
 * through a DefaultRenderingEngine, and getRcpPreviewContent renders SWT controls. All four read
 * the host screen and project from the caller's attributes Hashtable, and a caller-supplied
 * "rendering item" is put ahead of the built-in field item. The inherited properties supply the
 * rendering set name and the one custom option, includeEmptyProtectedFields, which defaults to
 * false.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.rcp.transform.ComponentRendering;
import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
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
import com.ibm.hats.transform.components.FieldComponent;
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
import org.eclipse.swt.widgets.Composite;

/**
 * This class implements a transformation pattern to produce a prefilled rendering of the
 * fields on the source host screen.
 * 
 * @see AbstractTransformationPattern
 * @see RenderingSet
 */
public class FieldPrefilledTransformationPattern extends AbstractTransformationPattern
{
  public final static String COPYRIGHT =
    "\u00A9 Copyright IBM Corp. 2007, 2008." ;

  /**
   * The key for include empty protected fields property.
   */
  public final static String PROPERTY_INCLUDE_EMPTY_PROTECTED_FIELDS = "includeEmptyProtectedFields";  //$NON-NLS-1$

  /**
   * Creates a new instance of <code>FieldPrefilledTransformationPattern</code>.
   */
  public FieldPrefilledTransformationPattern()
  {
    // Passes the localized display name, the icon path and the localized description to the
    // superclass.
    super(HatsPlugin.getString("Pattern_prefill_field_name"), //$NON-NLS-1$
          "images/prefilledFieldsPattern.gif", //$NON-NLS-1$
          HatsPlugin.getString("Pattern_prefill_field_desc")); //$NON-NLS-1$
  }

  protected String getWebContent(Hashtable attributes)
  {
    // Overall block covering the screen
    BlockScreenRegion blockScreenRegion =
      new BlockScreenRegion(1, 1, -1, -1);

    // The host screen may be absent here, so the bidi check below tests it for null before use.
    HostScreen hs = (HostScreen)attributes.get("host_screen"); //$NON-NLS-1$
    IProject project = (IProject)attributes.get("project"); //$NON-NLS-1$
    Application app = HatsResourceCache.getApplication(project);

    // Component and widget to render a list of fields of different
    // lengths
    RenderingItem fields = new RenderingItem(
        "com.ibm.hats.transform.components.FieldComponent", //$NON-NLS-1$
        "com.ibm.hats.transform.widgets.FieldWidget", //$NON-NLS-1$
        blockScreenRegion,
        new Properties(),
        new Properties(),
        new TextReplacementList()
      );

    // Create the renderingset that contains the rendering item
    // above.
    RenderingSet renderingSet = new RenderingSet();

    // Get the rendering set for the current layout.
    String renderingSetName = properties.getProperty("RENDERING_SET_PROP"); //$NON-NLS-1$
    // Falls back to the application's default set when the pattern's properties name none.
    if (renderingSetName == null)
    {
      renderingSetName = app.getDefaultRenderingSetName();
    }
    RenderingSet defaultRenderingSet = app.getDefaultRenderingSet(renderingSetName);
    // Only the layout of the named set is taken; its rendering items are not added to this set.
    renderingSet.setLayout(defaultRenderingSet.getLayout());
    renderingSet.add(fields);
    // See if there is a rendering item attribute. If there is,
    // put at the start to implicitly give higher precedence.
    if (attributes.containsKey("rendering item")) //$NON-NLS-1$
    {
      RenderingItem rendItemAttr =
        (RenderingItem)attributes.get("rendering item"); //$NON-NLS-1$
      // Index 0 places the caller's item before the field item, so it is tried first.
      renderingSet.add(0, rendItemAttr);
    }

    ClassLoader cl = StudioFunctions.createProjectClassLoader(
                         project, getClass().getClassLoader());

    Properties bidi_prop = null;
    // Bidi settings are forwarded only for a bidi screen; otherwise null is passed to the
    // renderer.
    if (attributes.containsKey("bidi_settings") && hs != null &&
    	hs.isBidi())
      bidi_prop = (Properties) attributes.get("bidi_settings"); //$NON-NLS-1$
    
    // The option is false when the property is absent.
    boolean includeEmptyProtectedFields = CommonFunctions
        .getSettingProperty_boolean(properties,
            PROPERTY_INCLUDE_EMPTY_PROTECTED_FIELDS, false);
    
    String componentAlignment =(String) attributes.get("componentsAlignment");
    // A missing or empty alignment leaves the application's default settings unchanged.
    if (componentAlignment!=null && componentAlignment.length()>0){
    	app.getDefaultSettings().put("componentsAlignment", attributes.get("componentsAlignment"));
    }
    // Put out the rendering whilst generating tag output.
    return TransformationFunctions.getDefaultRenderingTagsOutput(
                renderingSet, hs, blockScreenRegion, true,
                app.getDefaultSettings(), cl, true, bidi_prop,
                includeEmptyProtectedFields);
  }

  /**
   * Returns the strings of a prefilled table rather than markup, using the same field component
   * with the SWT field widget and the same optional leading "rendering item".
   */
  protected Object getRcpContent(Hashtable attributes) {    
    // Create the renderingset that contains all the fields
    RenderingSet renderingSet = new RenderingSet();
    
    // Component and widget to read a list of fields of different
    // lengths
    RenderingItem renderingItem1 = new RenderingItem(
	    FieldComponent.class.getName(),
	    SwtFieldWidget.class.getName(), 
	    new BlockScreenRegion(1,1,-1,-1),
	    new java.util.Properties(),
	    new Properties(),
	    null  // textReplacementList
	    );
    // Add into rendering
    renderingSet.add(renderingItem1);
    
    RenderingItem renderingItem2 = new RenderingItem(
	    FieldComponent.class.getName(),
	    SwtFieldWidget.class.getName(), 
	    new BlockScreenRegion(1,1,-1,-1),
	    new java.util.Properties(),
	    new Properties(),
	    null  // textReplacementList
	    );
	// Add into rendering
    renderingSet.add(renderingItem2);
    
    if (attributes.containsKey("rendering item")) //$NON-NLS-1$
    {
      RenderingItem rendItemAttr =
        (RenderingItem)attributes.get("rendering item"); //$NON-NLS-1$
      renderingSet.add(0, rendItemAttr);
    }
	
    boolean includeEmptyProtectedFields = CommonFunctions
	      .getSettingProperty_boolean(properties,
	          PROPERTY_INCLUDE_EMPTY_PROTECTED_FIELDS, false);

	// Get other attributes from the attributes collection
	HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
	// The provider must be present, because it is dereferenced without a check.
	JavaVariableProvider javaVarProvider = (JavaVariableProvider) attributes
	    .get("java_var_provider");
	
	// For example, an 80-column screen stores 80 under "columns" for the layout to use.
	javaVarProvider.setValue("columns", hostScreen.getSizeCols());
	javaVarProvider.setValue("equal_column", false);
	javaVarProvider.setValue("configLayout", true);
	javaVarProvider.setValue("setSize", false);
	
	// The captured-screen value is read from the provider and handed to the table object below.
	String screenCapture =
		javaVarProvider.getStringValue("screenCapture");
	// Get other stuff from the attributes collection
	IProject project = (IProject) attributes.get("project");
	Application app = HatsResourceCache.getApplication(project);
	// Context attributes
    Hashtable settings = app.getDefaultSettings();

    BlockScreenRegion blockScreenRegion =
        new BlockScreenRegion(1, 1, -1, -1);
    // Unlike getWebContent, the loader argument here is the application class's loader.
    ClassLoader cl = StudioFunctions.createProjectClassLoader(project,
        app.getClass().getClassLoader());

    // Create context
    StudioContextAttributeBuilder contextAttributesBuilder = 
    	new RcpStudioContextAttributeBuilder(app, hostScreen, project, null);
    // No template is passed, unlike the preview path, which gives the builder the RCP template.
    StudioContextAttributes contextAttributes = 
    	(StudioContextAttributes)contextAttributesBuilder.buildContextAttributes();

    if (contextAttributes == null) {
      contextAttributes = new StudioContextAttributes();
    }
    // The path info is derived from the context itself, so it is set after the context is built or
    // created.
    contextAttributes.setPathInfo(
        TransformationFunctions.getPathInfo(contextAttributes));
    contextAttributes.setIsInDefaultRendering(true);
    contextAttributes.setClassLoader(cl);
    contextAttributes.setIsInStudio(true);
    contextAttributes.setIsOutputTagInDefaultRendering(true);
    // The option also reaches components through the context, boxed as a Boolean under the same
    // key.
    contextAttributes.put("includeEmptyProtectedFields",
    		new Boolean(includeEmptyProtectedFields));
    contextAttributes.setDBCSSettings(new DBCSSettings());

    Properties bidiProps = null;
    // Unlike the web path, the bidi settings are passed whether or not the screen is bidi.
    if (attributes != null && attributes.containsKey("bidi_settings")) {
    	bidiProps = (Properties) attributes.get("bidi_settings");
	}
  
    TransformationPatternRegionManager trpRegionMgr = new
      TransformationPatternRegionManager(hostScreen, blockScreenRegion);
    DefaultRenderingEngine dre = new DefaultRenderingEngine(
	  renderingSet, hostScreen, blockScreenRegion, false, contextAttributes,
	  settings, trpRegionMgr, bidiProps);
	
	// The table reads its options from the settings entry keyed by the DefaultRenderingEngine
	// class name.
	RcpDefaultRenderingPrefilledTableObject table = new RcpDefaultRenderingPrefilledTableObject(
	blockScreenRegion, (Properties) settings.get("com.ibm.hats.transform.DefaultRenderingEngine"),
	screenCapture, includeEmptyProtectedFields, attributes);
	// The engine fills the table first, then init prepares it against the host screen, and only
	// then is it converted to strings.
	dre.renderSetToTable(renderingSet, table);
	table.init(hostScreen,false);
	
	return table.toStrings();
  }
  
  /**
   * Appends a host keypad tag after the processed content, so the preview always shows the keypad.
   */
  protected String getWebPreviewContent(Hashtable attributes) {
	// Get rendering content
    String sRend = getWebContent(attributes); 

    HostScreen hs = (HostScreen)attributes.get("host_screen");
    IProject project = (IProject) attributes.get("project");
    JspTransformationProcessor jtp = 
      new JspTransformationProcessor(project, null, hs);
    jtp.setContent(sRend);
    jtp.run();
    sRend = jtp.getResultContent();

    // turn on the hostkeypad
    sRend += "<HATS:HostKeypad />";
    
    return sRend;
  }
  
  /**
   * With a "rendering item" attribute, the preview uses a DefaultRendering holding that item ahead
   * of the field item. Without one, it falls back to a single ComponentRendering of the field
   * component.
   */
  protected Composite getRcpPreviewContent(RcpTemplate fBaseTemplate,
			Hashtable attributes) {
	
	HostScreen hs = (HostScreen) attributes.get("host_screen");
	IProject project = (IProject) attributes.get("project");
	Application app = HatsResourceCache.getApplication(project);
	
	StudioContextAttributeBuilder contextAttributesBuilder = 
		new RcpStudioContextAttributeBuilder(app, hs, project, fBaseTemplate);
	ContextAttributes contextAttributes = 
		(StudioContextAttributes)contextAttributesBuilder.buildContextAttributes();
	if (contextAttributes == null) {
		contextAttributes = new StudioContextAttributes();
	}
  
	// The flag stays false on the component branch and is switched on only in the default
	// rendering branch.
	contextAttributes.setIsInDefaultRendering(false);
	
	if (attributes.containsKey("rendering item")) //$NON-NLS-1$
	{
		DefaultRendering dr = 
			new DefaultRendering(fBaseTemplate, 0);
		
		Properties BIDIProbs = null;

		if (attributes != null && attributes.containsKey("bidi_settings")) {
			BIDIProbs = (Properties) attributes.get("bidi_settings");
		}

		if (hs != null && hs.isBidi()) {
			HsrBidiServices hsrBIDI = hs.getHsrBidiServices();
			if (hsrBIDI != null && BIDIProbs != null) {
				// The style changes only when exactly one of the two holds. An RTL screen without
				// a "dirWidget" setting switches style, and an RTL screen that has one keeps style
				// 0.
				if (BIDIProbs.containsKey("dirWidget")
						^ hsrBIDI.isRTLScreen()) {
					// right-to-left rendering style
					dr = new DefaultRendering(fBaseTemplate,
							67108864);
				}
			}
		}
		
		if (dr == null)
			dr = new DefaultRendering(fBaseTemplate, 
					0);

		dr.setRegion(new BlockScreenRegion(1, 1, -1, -1));
		dr.setApplyGlobalRules(true);
		dr.setApplyTextReplacement(true);

	    // Component and widget to render a list of fields of different lengths
	    RenderingItem fields = 
	    	new RenderingItem(
		        FieldComponent.class.getName(),
		        SwtFieldWidget.CLASS_NAME, 
		        new BlockScreenRegion(1,1,-1,-1),
		        new Properties(),
		        new Properties(),
		        null
		    );
	    
	    // Create the renderingset that contains the rendering item above.
	    RenderingSet rs = new RenderingSet();
	    rs.add(fields);
	    
	    // Prepend rendering item attribute reference to the rendering set.
	    RenderingItem oRenderingItemAttr = (RenderingItem) attributes.get("rendering item"); //$NON-NLS-1$
	    // As in the other methods, the caller's item goes first to take precedence.
	    rs.add(0, oRenderingItemAttr);
	    
	    dr.setRenderingSet(rs);
	    contextAttributes.setIsInDefaultRendering(true);
	    dr.setContextAttributes(contextAttributes);
	    dr.setHostScreen(hs);
	    // Automatic rendering is turned off so that all setters take effect before the explicit
	    // render call below.
	    dr.setAutoRender(false);
    
	    if (hs != null && hs.isBidi()) {
	    	Properties attrProp = new Properties();
	    	// For bidi screens, every caller attribute is copied into a Properties object, giving
	    	// the rendering the bidi settings along with the rest.
	    	for (Enumeration e = attributes.keys(); e.hasMoreElements();)
	    	{
	    		Object key = e.nextElement();
	    		Object value = attributes.get(key);
	    		attrProp.put(key, value);
	    	}
	    	dr.setSettings(attrProp);
	    }
    
	    dr.render();
	    return dr;
	}
	else {
		ComponentRendering cr = new ComponentRendering(fBaseTemplate, 0);
		cr.setComponent(FieldComponent.class.getName());
		cr.setWidget(SwtFieldWidget.class.getName());
		
		// The region is sized from the screen's row and column counts, so this branch needs a
		// non-null host screen.
		cr.setRegion(new BlockScreenRegion(1,1,hs.getSizeRows(),hs.getSizeCols()));
		cr.setContextAttributes(contextAttributes);
		cr.setHostScreen(hs);
		// Neither text replacement nor global rules apply here, unlike the default rendering
		// branch.
		cr.setApplyTextReplacement(false);
		cr.setApplyGlobalRules(false);
		cr.setAutoRender(false);
		
		if (hs != null && hs.isBidi()) {
			cr.setWidgetSettings((Properties) attributes.get("bidi_settings")); //$NON-NLS-1$
		}
		
	    // render
		cr.render();
		
		return cr;
	}
  }

  /**
   * Ignores the page number and the passed properties, and always offers a single boolean option
   * with a default of false.
   */
  public Vector getCustomProperties(int iPageNumber,
	    java.util.Properties props2, ResourceBundle bundle) {

	  Vector v = new Vector();

	  HCustomProperty hcp = HCustomProperty.new_Boolean(
            "includeEmptyProtectedFields", HatsPlugin.getString("Pattern_opt_include_empty_fields"), false, null, null);//$NON-NLS-1$ //$NON-NLS-2$
	  v.add(hcp);
	  
	  return v;
  }

  public int getPropertyPageCount() {
	  return 1;
  }

  /**
   * The default is stored as the string "false", which is what getSettingProperty_boolean reads
   * back when the option is unset.
   */
  public Properties getDefaultValues(int iPageNumber) {
	  Properties props = new Properties();

	  props.put("includeEmptyProtectedFields", "false"); //$NON-NLS-1$ //$NON-NLS-2$

	  return props;
  }
}
