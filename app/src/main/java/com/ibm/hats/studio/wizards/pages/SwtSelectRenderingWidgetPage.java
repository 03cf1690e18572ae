/*
 * Provides the SWT form of the rendering widget selection page: its settings composite is an
 * SwtComponentWidgetComposite built with the page's host screen and the flags telling which wizard
 * context it runs in. The full page preview button is shown for the new rendering item wizard, and
 * for the insert component wizard only when that wizard enables it. For the new rendering item
 * wizard the preview puts an item built from the current selections into the wizard's rendering
 * set, renders the host screen with that set inside the application's RCP template, or the blank
 * template if that fails to load, and shows the result in a preview dialog.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.transform.DefaultRendering;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.RcpStudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.AbstractComponentWidgetComposite;
import com.ibm.hats.studio.composites.SwtComponentWidgetComposite;
import com.ibm.hats.studio.dialogs.SwtPreviewDialog;
import com.ibm.hats.studio.wizards.InsertComponentWizard;
import com.ibm.hats.studio.wizards.NewRenderingItemWizard;
import com.ibm.hats.studio.wizards.NewScreenCombinationWizard;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

import predefined.rcp.templates.Blank;

public class SwtSelectRenderingWidgetPage extends
		AbstractSelectRenderingWidgetPage {

    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.SwtSelectRenderingWidgetPage"; //$NON-NLS-1$
   
    public SwtSelectRenderingWidgetPage(RenderingRule renderingRule,
			RenderingItem renderingItem, BlockScreenRegion dynamicRegion,
			IProject project) {
		super(renderingRule, renderingItem, dynamicRegion, project);
	}
    
    public SwtSelectRenderingWidgetPage(RenderingItem renderingItem, 
			IProject project) {
		super(renderingItem, project);
	}
    /**
	 * @see com.ibm.hats.studio.wizards.pages.AbstractSelectRenderingWidgetPage#createComponentWidgetComposite(org.eclipse.swt.widgets.Composite)
	 */
	protected AbstractComponentWidgetComposite createComponentWidgetComposite(
			Composite parent) {
		// The host screen and the five context flags are read from the inherited getters at the
		// moment the composite is created.
		return new SwtComponentWidgetComposite(parent, renderingItem,
				project, getHostScreen(), isInDefaultRendering(), isInGlobalRules(), isInScreenCombination(), isInInsertComponent(), isInEditComponent());
	}

	protected void handleFullPagePreview() {
		// Only the rendering item wizard shows a preview: the current rendering set
		// with the item selected on this page applied to it

		if (getWizard() instanceof InsertComponentWizard) {
		} else if (getWizard() instanceof NewScreenCombinationWizard) {
		} else if (getWizard() instanceof NewRenderingItemWizard) {

			// The instanceof test above guarantees this cast succeeds; the item built next
			// combines this page's chosen component and widget classes and settings with the
			// region from the wizard's screen region page and the page item's text replacements.
			NewRenderingItemWizard parentWizard = (NewRenderingItemWizard) getWizard();
			
			// Build a temporary rendering item from the current selections
			RenderingItem item = new RenderingItem(getSelectedComponentClassName(), getSelectedWidgetClassName(), 
					parentWizard.getScreenRegionPage().getRegion(), getCompleteComponentSettings(), getCompleteWidgetSettings(), renderingItem.getTextReplacementList());
			HostScreen hs = getHostScreen();
			// get current preview rendering set
			RenderingSet set = parentWizard.getRenderingSet();
			// since the currentRenderingSet has not been updated, set the RenderingItem to the RenderingSet
			if (parentWizard.getRenderingItemIndex() == -1) {
				// add to front of priority
				set.add(0, item);
			} else {
				// replace found
				set.set(parentWizard.getRenderingItemIndex(), item);
			}

			IProject project = parentWizard.getProject();
			Application app = HatsResourceCache.getApplication(project);
			// Template classes are resolved through a class loader built for the project on top of
			// this class's own loader.
			ClassLoader classLoader = StudioFunctions.createProjectClassLoader(project, getClass().getClassLoader());

			
			// use selected template
			RcpTemplate rcpTemplate = null;
			if (rcpTemplate == null) {
				// load the application's template
				rcpTemplate = RcpUiUtils.loadTemplate(application.getTemplate(), classLoader);
				// Blank is imported by this class, so it is loaded with this class's own loader
				// rather than the project one.
				if (rcpTemplate == null) {
					// fall back to the blank template
					rcpTemplate = RcpUiUtils.loadTemplate(Blank.class.getName(), getClass().getClassLoader());
				}
			}
			
			Properties toolbarSettings = app.getDefaultSettings(ToolBarSettings.class.getName());
			// Toolbar visibility comes from the application's default ToolBarSettings; a missing
			// show property counts as true.
			boolean toolbarVisible = CommonFunctions.getSettingProperty_boolean(toolbarSettings,"show",true); //$NON-NLS-1$
			SwtPreviewDialog dialog = new SwtPreviewDialog(getShell(), toolbarVisible);
			// Created before rendering so that its tool bar and tool bar manager can be put into
			// the context attributes below.
			dialog.create();
			
			DefaultRendering defaultRendering = new DefaultRendering(rcpTemplate.getContentContainer(), SWT.NONE);
				
			defaultRendering.setRegion(new BlockScreenRegion(1,1,-1,-1));
			// Global rules and text replacement are applied, and the rendering set is the one that
			// now holds the new item.
			defaultRendering.setApplyGlobalRules(true);
			defaultRendering.setApplyTextReplacement(true);
			defaultRendering.setRenderingSet(set);
			defaultRendering.setHostScreen(hs);
				
			
			StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(app, hs, project, rcpTemplate);
			ContextAttributes contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();
			
			// If the builder returns null, an empty StudioContextAttributes is used so the puts
			// below have a map to go into.
			if (contextAttributes == null){
				contextAttributes = new StudioContextAttributes();
			}
		
			// Toolbar entries are added only when the dialog actually has them.
			if ( dialog.getToolBarManager() != null ) {
				contextAttributes.put ("toolbarManager", dialog.getToolBarManager()); //$NON-NLS-1$
			}
			if ( dialog.getToolBar() != null ) {	
				contextAttributes.put ("mainToolbar", dialog.getToolBar()); //$NON-NLS-1$
			}
				
			
			defaultRendering.setContextAttributes(contextAttributes);
			// Auto render is turned off and render is called once, after every setting above is in
			// place.
			defaultRendering.setAutoRender(false);
			defaultRendering.render();
				
			// The rendered content goes into the template, which becomes the dialog's content
			// before it opens.
			rcpTemplate.setContent(defaultRendering);
			dialog.setContent(rcpTemplate);
			dialog.open();
		}
	}
   
	/**
	 * True for the insert component wizard only when its preview is enabled, always for the new
	 * rendering item wizard, and false for any other wizard, including the screen combination
	 * wizard.
	 */
	protected boolean shouldShowFullPagePreviewButton() {
		return (getWizard() instanceof InsertComponentWizard && 
				((InsertComponentWizard) getWizard()).getFullPagePreviewEnabled()) || 
				getWizard() instanceof NewRenderingItemWizard;
	}
	
}
