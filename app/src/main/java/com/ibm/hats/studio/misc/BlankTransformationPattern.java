/*
 * Supplies the content of a blank transformation for web and RCP targets, and each producer
 * branches on whether the attributes table holds a "rendering item". With an item, web content is
 * a component tag and web preview renders the item's component and widget on the host screen. With
 * an item, RCP content is delegated to DefaultRenderingPrefilledTransformationPattern as a
 * one-item rendering set, and RCP preview is a rendered ComponentRendering. Without an item, the
 * web gets blank content generated from the project and host screen, and RCP gets an empty string
 * and a fixed-size empty composite. Default values, custom property pages and built properties are
 * all null.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.transform.ComponentRendering;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.RcpStudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * @translatable
 */
public class BlankTransformationPattern extends AbstractTransformationPattern {

	/**
	 * Constructor for BlankTransformationPattern.
	 */
	public BlankTransformationPattern() {
		super(HatsPlugin.getString("Pattern_blank_name"),
				"images/blankPattern.gif",
				HatsPlugin.getString("Pattern_blank_desc"));
	}

	/**
	 * Returns the content for a blank pattern
	 */
	protected String getWebContent(Hashtable attributes) {
		// with a rendering item, just return the appropriate component tag
		if (attributes.containsKey("rendering item")) {
			// A rendering item takes precedence, so host_screen and project are read only when no
			// item is present.
			RenderingItem item = (RenderingItem) attributes.get("rendering item");
			return TransformationFunctions.generateComponentTag(item);
		}

		// without a rendering item, generate blank content for the host screen
		HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
		IProject project = (IProject) attributes.get("project");
		NewTransformationContentGenerator gen = new NewTransformationContentGenerator(
				project, hostScreen);
		return gen.getBlankContent();
	}

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.misc.AbstractTransformationPattern#getWebPreviewContent(java.util.Hashtable)
     */
    public String getWebPreviewContent(Hashtable attributes) {
        // if using a rendering item return the page fragment for it to process it
        if (attributes.containsKey("rendering item")) {
            RenderingItem item = (RenderingItem) attributes.get("rendering item");
            HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
            IProject project = (IProject) attributes.get("project");

            // The project's application supplies default component and widget settings; if
            // getApplication returns null, those defaults are skipped below.
            Application app = HatsResourceCache.getApplication(project);
            StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(
                    app, hostScreen, project);
            StudioContextAttributes contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();
            // A builder that yields no attributes is replaced by an empty StudioContextAttributes,
            // so getPreview always receives a non-null context object.
            if (contextAttributes == null){
                contextAttributes = new StudioContextAttributes();
            }

            // Component and widget settings are kept apart because their defaults are looked up
            // separately, by the item's component class name and by its widget class name.
            Properties componentSettings = new Properties();
            Properties widgetSettings = new Properties();
  
            // apply default settings first
            if (app != null) {
                componentSettings = CommonFunctions.combineProperties(componentSettings, app.getDefaultSettings(item.componentClassName));
                widgetSettings = CommonFunctions.combineProperties(widgetSettings, app.getDefaultSettings(item.widgetClassName));
            }
            // apply properties from the rendering item last, overriding any default settings
            componentSettings = CommonFunctions.combineProperties(componentSettings, item.getComponentSettings());
            widgetSettings = CommonFunctions.combineProperties(widgetSettings, item.getWidgetSettings());

            // for a region-based blank transformation
            String output = TransformationFunctions.getPreview(item.componentClassName, item.widgetClassName, this.getClass().getClassLoader(),
                                                      hostScreen, item.getRegion(), componentSettings, widgetSettings, hostScreen.isBidi(), contextAttributes);
            return output;
        }
        
        // otherwise we assume the whole screen is being transformed so we get the full page content
        return getContent(attributes);
    }
    
	/**
	 * Blank pattern does not have default values.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return null;
	}

	/**
	 * Blank pattern does not need another page.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle resourceBundle) {
		return null;
	}
	
	/**
	 * Fills the shared JavaVariableProvider with code-generation values before choosing a branch.
	 * The item branch then overrides configLayout and setSize on the same provider, so the final
	 * values depend on this order.
	 */
	protected Object getRcpContent(Hashtable attributes) {
    	// No null check is made, so a missing java_var_provider entry makes the first setValue
    	// call throw a NullPointerException.
    	JavaVariableProvider variables = (JavaVariableProvider)attributes.get("java_var_provider");
    	
    	// number of columns for RCP, one by default
        variables.setValue("columns", 1);
        variables.setValue("equal_column", false);
        variables.setValue("configLayout", false);
        variables.setValue("setSize", true);
        		
		if (attributes.containsKey("rendering item")) {
	    	// Wrapping the single item in a RenderingSet lets the prefilled-content generator
	    	// shared with DefaultRenderingPrefilledTransformationPattern handle it, together with
	    	// the inherited properties field.
	    	RenderingSet renderingSet = new RenderingSet();
	    	RenderingItem item = (RenderingItem)attributes.get("rendering item");
	    	renderingSet.add(item);

	    	// With an item, the layout is configured and no explicit size is set, which is the
	    	// reverse of the defaults set above.
	    	variables.setValue("configLayout", true);
	        variables.setValue("setSize", false);

	        return DefaultRenderingPrefilledTransformationPattern.getDefaultRenderingPrefilledContent(renderingSet, attributes, properties);
		}

		// without a rendering item, return an empty string
		return "";
	}

	/**
	 * Returns either a rendered ComponentRendering for the item or an empty placeholder composite;
	 * both are created as children of the template.
	 */
	protected Composite getRcpPreviewContent(RcpTemplate theTemplate, Hashtable attributes) {
		if (attributes.containsKey("rendering item")) {
        	HostScreen hostScreen = (HostScreen) attributes.get("host_screen");
        	IProject project = (IProject) attributes.get("project");
 
        	Application app = HatsResourceCache.getApplication(project);
        	StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(app, hostScreen, project, theTemplate);
        	// As in the web preview, a null result from the builder falls back to empty context
        	// attributes.
        	ContextAttributes contextAttributes = (StudioContextAttributes) scBuilder.buildContextAttributes();
        	if(contextAttributes == null)
        		contextAttributes = new StudioContextAttributes();
        
        	RenderingItem item = (RenderingItem) attributes.get("rendering item");
			ComponentRendering componentRendering = new ComponentRendering(theTemplate, 0);
			componentRendering.setComponent(item.getComponentClassName());
			componentRendering.setWidget(item.getWidgetClassName());
			// The cast requires the item's region to be a BlockScreenRegion; any other region type
			// throws ClassCastException.
			componentRendering.setRegion((BlockScreenRegion) item.getRegion());
			componentRendering.setComponentSettings(item.getComponentSettings());
			componentRendering.setWidgetSettings(item.getWidgetSettings());
			componentRendering.setContextAttributes(contextAttributes);
			componentRendering.setHostScreen(hostScreen);
			// Text replacement, global rules and auto-render are all switched off before the
			// explicit render() call, so the preview reflects only the item's own component and
			// widget settings.
			componentRendering.setApplyTextReplacement(false);
			componentRendering.setApplyGlobalRules(false);
			componentRendering.setAutoRender(false);

			componentRendering.render();
			return componentRendering;
		}

        // setup a default whole screen composite
        Composite composite = new Composite(theTemplate, SWT.NONE);
        // These 400 by 300 size hints take effect only if the template arranges its children with
        // a GridLayout, because GridData is read only by that layout.
        GridData gridData = new GridData();
        gridData.widthHint = 400;
        gridData.heightHint = 300;
        composite.setLayoutData(gridData);
        return composite;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.misc.AbstractTransformationPattern#buildProperties(java.util.Hashtable)
	 */
	protected Properties buildProperties(Hashtable attributes) {
		return null;
	}

}
