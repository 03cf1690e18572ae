package com.ibm.hats.rcp.transform;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.transformations.RcpTransformationFragment;
import com.ibm.hats.runtime.RuntimeResourceProvider;
import com.ibm.hats.transform.AbstractRenderingRulesEngine;
import com.ibm.hats.transform.IRenderingRule;
import com.ibm.hats.transform.IRenderingRuleSet;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.MatchingElement;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.lang.reflect.Constructor;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * This class defines a engine for handling rendering rules at RCP generation.
 *
 */


public class RcpRenderingRulesEngine extends AbstractRenderingRulesEngine implements IRcpRenderingRulesEngine{
	public static final String CLASSNAME = RcpRenderingRulesEngine.class.getName();
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
	/**
	 * Written from inside the UI-thread runnable and read back after syncExec returns; it is
	 * cleared before each load, so a load that fails gives null.
	 */
	private RenderingItem[] fragmentRenderingItems = null;
	
	public RcpRenderingRulesEngine (IRenderingRuleSet rrs, HsrScreen hs, BlockScreenRegion br, ContextAttributes contextAttributes){
    	super(rrs,hs,br,contextAttributes);
    }

	public RcpRenderingRulesEngine (IRenderingRuleSet rrs, HsrScreen hs, BlockScreenRegion br, ContextAttributes contextAttributes, int screenId) {
		super(rrs,hs,br,contextAttributes,screenId);
	}
	
	/**
	 * The string form of pattern-match processing is not used in RCP and always returns null.
	 */
	public String processPatternMatchElement(IRenderingRule rr, PatternMatchComponentElement pmce, ContextAttributes contextAttributes) {
		return null;
	}
	
	/**
	 * Processes a given component element's matching enclosing pattern match, if any.  This enclosing PatternMatch
	 * will have a transformation fragment which makes use of the component element.  If the component element does
	 * not have an enclosing PatternMatch, then this function has no effect.  If the component element does have
	 * an enclosing PatternMatch, then this function will return the output for the PatternMatch with the 
	 * given ComponentElement filled into the appropriate spot in the output.  If there are multiple matched
	 * ComponentElements for a single PatternMatch then the last one would be passed into this function to trigger
	 * the rendering of the PatternMatch's output.
	 * If the ComponentElement being passed is not the last one in the set of matches for that patterns match,
	 * then that component element has been already processed and this function returns the output.
	 * 
	 * @param parent the parent control to use for the pre-rendered transformation fragment
	 * @param ce the component element to render
	 * @param contextAttributes the context attributes
	 * @return the widget represented by this component element.
	 */
	public static Control processMatchingElement(Composite parent, ComponentElement ce, ContextAttributes contextAttributes) {
		// When rendering rules are turned off, null means the caller renders the element itself.
		if (!getApplyRenderingRules(contextAttributes)) {
			return null;
		}
		if (contextAttributes != null) {
			IRenderingRulesEngine rre = contextAttributes.getRenderingRulesEngine();
			if (rre != null && rre instanceof IRcpRenderingRulesEngine) {
				MatchingElement me = rre.getMatchingElement(ce);
				if (me != null) {
					// Returns null when the element is not part of any pattern match.
					return ((IRcpRenderingRulesEngine)rre).processPatternMatchElement(parent, me, contextAttributes);
				}			
			}
		}
		return null;
	}
	
	public Control processPatternMatchElement(Composite parent, MatchingElement me, ContextAttributes contextAttributes) {
		String fragmentClassName = me.renderingRule.getTransformationFragment();
		RcpTransformationFragment transformation = null;
		try {
			// The fragment class must have a public constructor taking (Composite, int); any
			// reflection failure is printed and gives null.
			Class c = contextAttributes.getClassLoader().loadClass(fragmentClassName);
			Constructor cons = c.getConstructor(new Class[] {Composite.class,int.class});
			transformation = (RcpTransformationFragment)cons.newInstance(new Object[] {parent, new Integer(SWT.NONE)});
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;			
		}
		if (transformation != null) {
			TransformInfo transformInfo = (TransformInfo)contextAttributes.get("transformInfo");			
			if (transformInfo != null) {			
				// The host screen and transform info are set only when transformInfo exists, but
				// render runs in either case.
				transformation.setHostScreen(transformInfo.getHostScreen());
				transformation.setTransformInfo(transformInfo);
			} 
			transformation.setDynamicRegion((BlockScreenRegion)me.patternMatchComponentElement.getDynamicRegion());
			transformation.setPreRenderedComponentElements(me.resultTransformComponentElementArrayArray);
			transformation.setContextAttributes(contextAttributes);
			transformation.render();
		}
		return transformation;		
	}

	/**
	 * Only an Application reference yields items; any other reference gives null.
	 */
	public RenderingItem[] getRenderingItemsFromRenderingRule(IRenderingRule rule, Object ref) {
		String fragmentClassName = rule.getTransformationFragment();
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getRenderingItemsFromRenderingRule ", fragmentClassName);
		}
		RenderingItem[] ri = null;
		if (ref instanceof Application) {
			Application app = (Application)ref;
			ResourceProvider rp = app.getResourceLoader().getProvider();
			if (rp instanceof RuntimeResourceProvider) {
				RuntimeResourceProvider rpp = (RuntimeResourceProvider)rp;
				// The provider cache is checked first, so each fragment class is instantiated at
				// most once while it stays cached.
				ri = rpp.getTransformationFragmentRenderingItemArrayToCache(fragmentClassName);	
			}
			if (ri == null) {
				ri = getFragmentRenderingItems(app, fragmentClassName);
				// Only a non-null result is cached, so a failed load is retried on the next call.
				if (ri != null && rp instanceof RuntimeResourceProvider) {					
					RuntimeResourceProvider rpp = (RuntimeResourceProvider)rp;
					rpp.addTransformationFragmentRenderingItemArrayToCache(fragmentClassName, ri);	
				}
			}		
		} 
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getRenderingItemsFromRenderingRule ", ri != null ? ri.length : 0);
		}
		return ri;
		
	}
	
	/**
	 * Must not be called from a non-UI thread while the UI thread waits on this one, because
	 * syncExec blocks until the runnable finishes.
	 */
	private RenderingItem[] getFragmentRenderingItems(final Application app, final String fragmentClassName) {
		fragmentRenderingItems = null;
		// the fragment is instantiated on the UI thread to collect its component renderings
		Display.getDefault().syncExec(new Runnable() {
			public void run() {		
				try {
					Class c = Platform.getBundle(app.getName()).loadClass(fragmentClassName);
					Constructor cons = c.getConstructor(new Class[] {Composite.class,int.class});
					// A new Shell is created for the instance and is never disposed here.
					RcpTransformationFragment transformation = (RcpTransformationFragment)cons.newInstance(new Object[] {new Shell(), new Integer(SWT.NONE)});			
					if (transformation != null) {
						List children = RcpUiUtils.getAllDescendentsByType(transformation, ComponentRendering.class);
						// A fragment without ComponentRendering descendants leaves the field
						// null, so null is returned.
						if (children.size() > 0) {
							fragmentRenderingItems = new RenderingItem[children.size()];							
							for (int i = 0; i < fragmentRenderingItems.length; i++) {
								ComponentRendering cr = (ComponentRendering)children.get(i);
								// The text replacement list is wrapped in a new
								// TextReplacementList for each rendering item.
								fragmentRenderingItems[i] = new RenderingItem(cr.getComponent(), cr.getWidget(), cr.getScreenRegion(), cr.getComponentSettings(), cr.getWidgetSettings(), new TextReplacementList (cr.getTextReplacementList()));
							}						
						}							
					} 
				} catch (Exception e) {
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "getFragmentRenderingItems", " Cannot load transformation fragment ");
					}
					e.printStackTrace();
				}
			}			
		});	
		return fragmentRenderingItems;
	}
}
