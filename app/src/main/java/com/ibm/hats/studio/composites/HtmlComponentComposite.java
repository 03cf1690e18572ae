/*
 * Builds HTML previews of a single rendering item for a host screen. It renders either through the
 * item's own component and widget classes or through the application's default rendering set. Both
 * preview paths rely on state inherited from AbstractComponentComposite: the project, host screen,
 * application, class loader, context attributes and the in* flags. For portlet projects, both
 * paths wrap the markup in a div whose id is the project name and run the embedded CSS through URI
 * encoding conversion.
 */
package com.ibm.hats.studio.composites;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.preview.PreviewUtilities;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

/**
 * UI for displaying HTML preview 
 */
public class HtmlComponentComposite extends AbstractComponentComposite {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.composites.HtmlComponentComposite";
	
	/**
	 * Optional CSS text; null is treated as an empty string by both preview paths.
	 */
	protected String embeddedStyle = null;
	protected IFile transformationFile;

	/**
	 * HtmlComponentComposite class constructor
	 * 
	 * @param parent Parent composite
	 * @param renderingItem Rendering item to preview
	 * @param project Currently selected project
	 * @param hs Host screen to render
 	 * @param inDefaultRendering Whether rendering preview component invoked in default rendering
	 * @param inGlobalRules Whether rendering preview component invoked in global rules
	 * @param inScreenCombination Whether rendering preview component invoked in screen combination
	 * @param inInsertComponent Whether rendering preview component invoked in component insert preview
	 * @param transformationFile Transformation file
	 * @param inEditComponent Whether rendering preview component invoked in component edit
	 */
	public HtmlComponentComposite(Composite parent, RenderingItem renderingItem, IProject project, HostScreen hs, boolean inDefaultRendering, boolean inGlobalRules, boolean inScreenCombination, boolean inInsertComponent, IFile transformationFile, boolean inEditComponent) {
		// Delegates with compact rendering turned off, so callers of this form always get the
		// normal layout.
		this(parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules, inScreenCombination, inInsertComponent, transformationFile, inEditComponent, false);
	}	
	

	public HtmlComponentComposite(Composite parent, RenderingItem renderingItem, IProject project, HostScreen hs, boolean inDefaultRendering, boolean inGlobalRules, boolean inScreenCombination, boolean inInsertComponent, IFile transformationFile, boolean inEditComponent, boolean inCompactRendering) {
		// The transformation file is the only argument not passed up; the superclass receives
		// every other argument, including the compact flag.
		super(parent, renderingItem, project, hs, inDefaultRendering, inGlobalRules, inScreenCombination, inInsertComponent, inEditComponent, inCompactRendering);
		
		this.transformationFile = transformationFile;
	}
	

	public void dispose(){
		super.dispose();
	}
	
	protected void handleComponentRenderingPreview(RenderingItem renderingItem, ContextAttributes contextAttributes){
		
		// Renders through the item's own component and widget classes, loaded with the project's
		// class loader. The region, both settings objects, the text replacement list and the host
		// screen's bidi flag are passed through unchanged.
		String output = TransformationFunctions.getPreview(renderingItem.getComponentClassName(), renderingItem.getWidgetClassName(), projectClassLoader,
				getHostScreen(), renderingItem.getRegion(), renderingItem.getComponentSettings(),
				renderingItem.getWidgetSettings(), getHostScreen().isBidi(), contextAttributes, renderingItem.getTextReplacementList());
		
		// A null result skips the portlet wrapping and CSS conversion entirely.
		if (output != null) {
			boolean isPortletProject = StudioFunctions.isPortletProject(project);
			if (isPortletProject) {
				// The div id is the raw project name, for example a project named Demo yields a
				// div with id Demo around the markup.
				output = "<div id='"+project.getName()+"'>"+output+"</div>";
			}
			String cssContent = (embeddedStyle == null)?"":embeddedStyle;
			if (isPortletProject) {
				cssContent = PreviewUtilities.convertEncodeURIs(new StringBuffer(cssContent),project).toString();
			}
		}
	}
	
	protected void handleDefaultRenderingPreview(RenderingItem renderingItem, ContextAttributes contextAttributes){
		
		// Works on the copy from clone(), so the context attributes set here are not set on the
		// caller's item.
		RenderingItem tempRenderingItem = (RenderingItem) renderingItem.clone();
		tempRenderingItem.setContextAttributes(contextAttributes);
		tempRenderingItem.setWidgetSettings(renderingItem.getWidgetSettings());
		
		RenderingSet rs = new RenderingSet();
		rs.add(tempRenderingItem);
		// Loads the application from the resource cache on first use and keeps it in the inherited
		// field for later calls.
		if (application == null) {
			application = HatsResourceCache.getApplication(project);
		}

		
		RenderingSet set = application.getDefaultRenderingSet(application.getDefaultRenderingSetName());
		String alignment = set.getAlignment();
		// Only a non-empty alignment from the default rendering set is copied; null or an empty
		// string leaves the set's own alignment.
		if ((alignment != null) && (alignment.length() > 0))
		{
			rs.setAlignment(alignment);
		}

		if (inCompactRendering){
			rs.setLayout("COMPACT");
		}
		
		Hashtable classSettings = application.getDefaultSettings();
		
		// The region is cast to BlockScreenRegion, so an item with any other region type fails
		// here with a ClassCastException.
		String output = TransformationFunctions.getDefaultRenderingPreview(rs, hs, (BlockScreenRegion) tempRenderingItem.getRegion(), true,
				classSettings, contextAttributes);

		if (output != null) {
			boolean isPortletProject = StudioFunctions.isPortletProject(project);
			if (isPortletProject) {
				output = "<div id='"+project.getName()+"'>"+output+"</div>";
			}
			String cssContent = (embeddedStyle == null)?"":embeddedStyle;
			if (isPortletProject) {
				cssContent = PreviewUtilities.convertEncodeURIs(new StringBuffer(cssContent),project).toString();
			}
			
		}
	}
	

	protected ContextAttributes createContextAttributes(Application application2, HostScreen hostScreen, IProject project)
	{
		// Uses getHostScreen() rather than the hostScreen argument.
		StudioContextAttributeBuilder scBuilder = new StudioContextAttributeBuilder(application2, getHostScreen(), project);
		contextAttributes = (StudioContextAttributes) scBuilder.buildContextAttributes();
		// When the builder returns null, an empty StudioContextAttributes is used so that the
		// flags below can still be added.
		if (contextAttributes == null)
		{
			contextAttributes = new StudioContextAttributes();
		}
		// Only these three flags are recorded; the insert, edit and compact flags are not put into
		// the attributes.
		contextAttributes.put("inDefaultRendering", new Boolean(inDefaultRendering));
		contextAttributes.put("inScreenCombination", new Boolean(inScreenCombination));
		contextAttributes.put("inGlobalRules", new Boolean(inGlobalRules));
		
		return contextAttributes;
	}
	

}
