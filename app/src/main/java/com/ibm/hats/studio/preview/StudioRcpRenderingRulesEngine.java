package com.ibm.hats.studio.preview;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.transform.RcpRenderingRulesEngine;
import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.transform.MatchingElement;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.lang.reflect.Constructor;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Rules engine for the RCP preview that instantiates matched transformation fragments as SWT
 * controls.
 */
public class StudioRcpRenderingRulesEngine extends RcpRenderingRulesEngine {     
	public static final String CLASSNAME = RcpRenderingRulesEngine.class.getName();
  
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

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
    public StudioRcpRenderingRulesEngine(RenderingRuleSet ruleSet, HostScreen hostScreen, BlockScreenRegion region, ContextAttributes contextAttributes)
    {
        super(ruleSet, hostScreen, region, contextAttributes);
        this.hostScreen = hostScreen;
    }  
    
    public StudioRcpRenderingRulesEngine(RenderingRuleSet ruleSet, HostScreen hostScreen, BlockScreenRegion region, 
    							  ContextAttributes contextAttributes, int screenId) {
        super(ruleSet, hostScreen, region, contextAttributes, screenId);
        this.hostScreen = hostScreen;
    }

    /**
     * Instantiates the transformation fragment of the given MatchingElement
     * in the parent composite and renders it.
     * 
     * @param parent
     * @param me
     * @param contextAttributes
     * @return the rendered fragment, or null if it could not be instantiated
     */
    public Control processPatternMatchElement( Composite parent, MatchingElement me, ContextAttributes contextAttributes ) {
        String fragmentClassName = me.renderingRule.getTransformationFragment();
        RcpTransformationFragment transformation = null;
        try {
        	// Fragment classes are loaded through the context class loader and must have a public
        	// constructor taking a Composite and an int style.
        	Class fragmentClass = contextAttributes.getClassLoader().loadClass(fragmentClassName);
        	Constructor constructor = fragmentClass.getConstructor(new Class[] { Composite.class, Integer.TYPE });
        	// The fragment is created with style 0 directly in the parent composite.
        	transformation = (RcpTransformationFragment) constructor.newInstance(new Object[] { parent, Integer.valueOf(0) });
        } catch (Exception ex) {
        	ex.printStackTrace();
        	// If loading or constructing fails, null is returned and nothing is added for this
        	// element.
        	return null;
        }
        
        // Render failures are only printed; the fragment is still returned, possibly
        // half-rendered, because it is already a child of the parent.
        try {
            if (transformation != null) {
            	transformation.setHostScreen(hostScreen);
            	// The dynamic region is cast to BlockScreenRegion, so pattern-match regions must
            	// be of that type.
            	transformation.setDynamicRegion((BlockScreenRegion)me.patternMatchComponentElement.getDynamicRegion());
            	transformation.setPreRenderedComponentElements(me.resultTransformComponentElementArrayArray);
            	transformation.setContextAttributes(contextAttributes);
            	transformation.render();
            }
        } catch ( Exception ex) {
        	ex.printStackTrace();
        }
        return transformation;
    }
    
}
