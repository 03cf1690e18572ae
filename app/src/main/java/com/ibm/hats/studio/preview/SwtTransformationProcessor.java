/*
 * Renders an RcpTransformation preview of a host screen by collecting studio context attributes,
 * text replacements and rendering rules for that screen and handing them to the transformation
 * before calling render. The transformation is the composite inherited from SwtPreviewProcessor.
 * The template and toolbar manager held here are read only when execute runs, so they must be set
 * through their setters beforehand to take effect for that run.
 */
package com.ibm.hats.studio.preview;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.transformations.RcpTransformation;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.RcpStudioContextAttributeBuilder;
import com.ibm.hats.studio.StudioContextAttributeBuilder;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IContributionManager;

public class SwtTransformationProcessor extends SwtPreviewProcessor
{
	protected RenderingSet renderingSet;
	/**
	 * Passed to the context attribute builder in execute; stays null unless setTemplate was
	 * called.
	 */
	protected RcpTemplate template;
    /**
     * When non-null, it is exposed to the rendering through the context attribute key
     * "toolbarManager".
     */
    protected IContributionManager toolbarManager;

	public SwtTransformationProcessor(IProject project, String fullyQualifiedClassname, HostScreen hostScreen, RenderingSet renderingSet) {
		super(project, fullyQualifiedClassname, hostScreen);
		this.renderingSet = renderingSet;
	}

	public void setRenderingSet(RenderingSet renderingSet) { this.renderingSet = renderingSet; }
    public void setTemplate(RcpTemplate template) { this.template = template; }
    
    protected void execute()
    {
		// The inherited composite must be an RcpTransformation, or this cast throws
		// ClassCastException.
		RcpTransformation transformation = (RcpTransformation)composite;
		Application app = HatsResourceCache.getApplication(project);
		
	    // Build a context
	    StudioContextAttributeBuilder scBuilder = new RcpStudioContextAttributeBuilder(app, hostScreen, project, template);
   		ContextAttributes contextAttributes = (StudioContextAttributes)scBuilder.buildContextAttributes();
   		// A builder that returns null still leaves an empty context, so the later put and
   		// setTextReplacements calls have a target.
   		if (contextAttributes == null) {
			contextAttributes = new StudioContextAttributes();
   		}   		
    	if (toolbarManager != null) {
    	    contextAttributes.put("toolbarManager", toolbarManager); //$NON-NLS-1$
    	}   		
   		
		// Null when no screen recognition event matches this host screen.
		HEvent matchingScreenRecoEvent = PreviewUtilities.getMatchingScreenRecoEvent(project, hostScreen);

		// set up text replacements
        TextReplacementList trl = PreviewUtilities.getAllTextReplacementList("",
                                                                             project,
                                                                             hostScreen,
                                                                             HatsResourceCache.getApplication(project),
                                                                             (HScreenEvent) matchingScreenRecoEvent);
        // The text replacements were gathered with the matched event as found, before the fallback
        // below replaces a null event, so the unmatched-screen event never feeds this list.
        contextAttributes.setTextReplacements(trl);	
		
		// Falls back to the application's unmatched screen event so its rules can still apply;
		// that event may itself be null.
		if (matchingScreenRecoEvent == null)
			matchingScreenRecoEvent = app.getUnmatchedScreenEvent();

		// set up rendering rules engine
		RenderingRuleSet ruleSet = new RenderingRuleSet();
		
		// Event-specific rules are added first and the global rules are appended after them.
		if (matchingScreenRecoEvent != null) {
			if (((HScreenEvent) matchingScreenRecoEvent).getRenderingRuleSet() != null) 
		    	ruleSet.addAll(((HScreenEvent) matchingScreenRecoEvent).getRenderingRuleSet());
		}
		
        if (app.getGlobalRulesSet() != null) 
			ruleSet.addAll(app.getGlobalRulesSet());   

		// With no rules at all, no engine is built and the context gets no rendering rules engine.
		if (ruleSet.size() > 0) {
			// The region covers the whole screen, from row 1, column 1 to getSizeRows,
			// getSizeCols; a 24 by 80 screen gives the region (1,1) to (24,80).
			StudioRcpRenderingRulesEngine rre = new StudioRcpRenderingRulesEngine(ruleSet, hostScreen,
							new BlockScreenRegion(1, 1, hostScreen.getSizeRows(), hostScreen.getSizeCols()),
							contextAttributes);

			// The engine is attached only when it found at least one element, so a rule set that
			// matches nothing leaves no engine in the context.
			if (rre.getNumElementsFound() > 0)
				contextAttributes.setRenderingRulesEngine(rre);
		}

	    // The screen and context are set before render is called.
	    transformation.setHostScreen(hostScreen);
	    transformation.setContextAttributes(contextAttributes);
	    transformation.render();
    }

    public IContributionManager getToolbarManager() {
		return toolbarManager;
	}

	public void setToolbarManager(IContributionManager toolbarManager) {
		this.toolbarManager = toolbarManager;
	}
}
