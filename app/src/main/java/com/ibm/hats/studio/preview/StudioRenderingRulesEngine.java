package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.transform.IRenderingRule;
import com.ibm.hats.transform.MatchingElement;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.io.File;

import org.eclipse.core.resources.IProject;

/**
 * Rendering rules engine for the Web preview that renders matched
 * transformation fragments through a JspTransformationProcessor.
 */
public class StudioRenderingRulesEngine extends RenderingRulesEngine {
    
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    private IProject myProject;
    private RenderingSet myRenderingSet;
    private HostScreen hostScreen;

    // ======================================================================
    // Constructor
    // ======================================================================
    /**
     * This constructor is used to create a RenderingRulesEngine
     * for a contained RenderingRuleSet for each block of the host screen
     *  
     * @param ruleSet - RenderingRuleSet to be used to render the screen
     * @param hostScreen - original host screen
     * @param region - region to be rendered
     */
    public StudioRenderingRulesEngine(IProject project, RenderingRuleSet ruleSet, RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region, ContextAttributes contextAttributes)
    {
        super(ruleSet, hostScreen, region, contextAttributes);
        this.hostScreen = hostScreen;
        myProject = project;
        myRenderingSet = renderingSet;
    }
    
    public StudioRenderingRulesEngine(IProject project, RenderingRuleSet ruleSet, RenderingSet renderingSet, HostScreen hostScreen, BlockScreenRegion region, 
    							  ContextAttributes contextAttributes, int screenId) {
        super(ruleSet, hostScreen, region, contextAttributes, screenId);
        this.hostScreen = hostScreen;
        myProject = project;
        myRenderingSet = renderingSet;
    }

    // ======================================================================
    // Public Methods
    // ======================================================================
    public String processPatternMatchElement( IRenderingRule rr, PatternMatchComponentElement pmce, ContextAttributes  contextAttributes ) {
        String fragmentName = rr.getTransformationFragment();
        
        // Fragment names are resolved inside the project's Web transformation fragment folder, and
        // the workspace location is turned into a file on disk.
        File fragmentFile = myProject.getFolder(PathFinder.getWebTransformationFragmentFolder()).getFile(fragmentName).getLocation().toFile();
        // This engine is passed to the nested processor so fragments inside the fragment are
        // rendered through the same project and rendering set.
        JspTransformationProcessor trxProcessor = new JspTransformationProcessor(myProject, fragmentFile, hostScreen, myRenderingSet, this);
        // The fragment renders only the dynamic region of the matched pattern element.
        trxProcessor.setDynamicRegion(pmce.getDynamicRegion());
        trxProcessor.run();
        // The rendered fragment content comes back as a string for the caller to splice into the
        // page.
        return trxProcessor.getResultContent();
    }
    
    /**
     * Renders the transformation fragment of the given MatchingElement.
     * 
     * @param me
     * @param contextAttributes
     * @return the rendered fragment content
     */
    public String processPatternMatchElement( MatchingElement me, ContextAttributes  contextAttributes ) {
        return processPatternMatchElement(me.renderingRule, me.patternMatchComponentElement, contextAttributes);
    }
    
    public RenderingItem[] getRenderingItemsFromRenderingRule(IRenderingRule rule, Object ref)
    {
        //Not supported by this engine; always returns null
        return null;
    }  
    
}
