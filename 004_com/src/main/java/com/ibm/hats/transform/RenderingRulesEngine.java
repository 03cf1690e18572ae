package com.ibm.hats.transform;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.components.PatternComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

public class RenderingRulesEngine {

    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    public final static String CLASS_NAME = "com.ibm.hats.transform.GlobalRulesEngine";

    private RenderingRuleSet ruleSet;

    protected HostScreen hostScreen;

    private HashSet elementsFound = new HashSet();

    public class MatchingElement {
	public RenderingRule renderingRule;

	public PatternMatchComponentElement patternMatchComponentElement;

	public MatchingElement(RenderingRule renderingRule,
		PatternMatchComponentElement patternMatchComponentElement) {
	    this.renderingRule = renderingRule;
	    this.patternMatchComponentElement = patternMatchComponentElement;
	}
    }

    /**
     * Applies the enabled rules of the set to the region of the host screen
     * and collects the pattern matches found.
     * @param ruleSet
     * @param hostScreen
     * @param region
     * @param contextAttributes
     */
    public RenderingRulesEngine(RenderingRuleSet ruleSet,
	    HostScreen hostScreen, BlockScreenRegion region,
	    Hashtable contextAttributes) {

	this.hostScreen = hostScreen;
	// With any of these missing, no rules run and no elements are found, but hostScreen is still
	// recorded.
	if (ruleSet == null || hostScreen == null || region == null) return;

	// One field list is shared by every rule's component, so fields consumed by an earlier rule
	// can change what a later rule sees; rule order matters.
	ConsumableFieldList cfl = new ConsumableFieldList(hostScreen, true,
		false);

	Iterator i = ruleSet.iterator();
	// Stops early once every field has been consumed, since later rules would have nothing left to
	// match.
	while (i.hasNext() && cfl.getConsumedCount() < cfl.size()) {
	    RenderingRule rr = (RenderingRule) i.next();
	    if (!rr.isEnabled()) continue;
	    PatternComponent pc = PatternComponent.newInstance(rr
		    .getComponentClassName(), this.getClass().getClassLoader(),
		    hostScreen, cfl);
	    // A component class that cannot be created skips the rule instead of ending the scan.
	    if (pc == null) continue;
	    ComponentElement[] cea = pc.recognize(region, rr
		    .getComponentSettings());
	    if (cea == null || cea.length <= 0) continue;
	    for (int j = 0; j < cea.length; j++) {
		// Only pattern-match results are recorded; other element types a component returns are
		// ignored.
		if (cea[j].getType() != ComponentElement.PATTERN_MATCH) continue;
		// This is the only place elementsFound can be filled in.
		MatchingElement me = new MatchingElement(rr,
			(PatternMatchComponentElement) cea[j]);
		if (Ras.anyTracing) {
		    Ras.trace(1048576L, CLASS_NAME, "<init>",
			    "global rule pattern matched at "
				    + ((PatternMatchComponentElement) cea[j])
					    .getDynamicRegion());
		}
		elementsFound.add(me);
	    }
	}
    }

    public MatchingElement getMatchingElement(ComponentElement ce) {
	if (elementsFound == null || ce == null) return null;
	Iterator i = elementsFound.iterator();
	while (i.hasNext()) {
	    MatchingElement me = (MatchingElement) i.next();
	    // Returns the first match in HashSet iteration order, which is unspecified if several
	    // recorded elements match.
	    if (ce.isMatch(me.patternMatchComponentElement.getMatchedElement())) return me;
	}
	return null;
    }

    public int getNumElementsFound() {
	return elementsFound.size();
    }

    public PatternMatchComponentElement getMatchingComponentElement(
	    ComponentElement ce) {
	MatchingElement me = getMatchingElement(ce);
	if (me != null) return me.patternMatchComponentElement;
	return null;
    }

    public RenderingRule getMatchingRenderingRule(ComponentElement ce) {
	MatchingElement me = getMatchingElement(ce);
	if (me != null) return me.renderingRule;
	return null;
    }

    /**
     * Includes the rule's transformation fragment and returns its output,
     * or null if it could not be produced.
     * @param rr
     * @param pmce
     * @param contextAttributes
     * @return the fragment output
     */
    public String processPatternMatchElement(RenderingRule rr,
	    PatternMatchComponentElement pmce, Hashtable contextAttributes) {

	if (Ras.anyTracing)
	    Ras.traceEntry(CLASS_NAME, "processPatternMatchElement", rr, pmce,
		    contextAttributes);

	// if anything's missing, the stuff below won't work
	if (rr == null)
		return null;
	if (pmce == null)
		return null;

	boolean includeFailed = false;
	PageContext pageContext = (PageContext)contextAttributes.get("pageContext");
	HttpServletRequest request = (HttpServletRequest)contextAttributes.get("httpRequest");
	if((pageContext == null) || (request == null)) {
		return null;
	}

	// Setup the JspWriter to capture the output.
	BodyContent bodyContent = pageContext.pushBody();

	// Put the region in the request.
	// For global rules, we always use the actual dynamic region.
	request.setAttribute("com.ibm.hats.transform.regions.ScreenRegion", pmce.getDynamicRegion());

	// Fragments are looked up under /transformationFragments/, using the name stored on the rule.
	String url = "/transformationFragments/"+rr.getTransformationFragment();

	try {
		// Nest a jsp file within a jsp.
		pageContext.include(url);
	} catch (Throwable t) {
		// Don't let an error cause the entire page to fail.
		includeFailed = true;
		Ras.traceException(CLASS_NAME, "processPatternMatchElement", 1, t);
		Ras.logMessage(4L, CLASS_NAME, "processPatternMatchElement", 0x2, "MSG_ERROR_XFORM_FRAGMENT_JSP", url);
	}

	// Pop the body content.
	pageContext.popBody();		

	if (Ras.anyTracing)
	    Ras.traceExit(CLASS_NAME, "processPatternMatchElement", 
		    includeFailed?null:bodyContent.getString());
	// A failed include gives null, never partial output.
	return includeFailed?null:bodyContent.getString();
    }

    /**
     * Gets the associated matching element and processes it.
     * @see getMatchingElement
     * @see processPatternMatchElement
     * @param ce
     * @param contextAttributes
     * @return the fragment output, or null
     */
    public static String processMatchingElement(ComponentElement ce,
	    Hashtable contextAttributes) {

	RenderingRulesEngine rre = null;
	// Does nothing unless the applyRenderingRules flag is set to true in the context.
	if (!getApplyRenderingRules(contextAttributes)) {
	    return null;
	}

	// In the studio the engine is taken from the context attributes; otherwise it is taken from
	// the request attribute set by setRenderingRulesEngine.
	if (TransformationFunctions.isInStudio(contextAttributes)) {
	    rre = (RenderingRulesEngine) contextAttributes
		    .get("renderingRulesEngine");
	} else {
	    rre = getRenderingRulesEngine((HttpServletRequest) contextAttributes
		    .get("httpRequest"));
	}
	if (rre != null) {
	    MatchingElement me = rre.getMatchingElement(ce);
	    if (me != null) { return rre.processPatternMatchElement(
		    me.renderingRule, me.patternMatchComponentElement,
		    contextAttributes); }
	}
	return null;

    }

    /**
     * Sets a value for the apply rendering rules step boolean context
     * attribute.
     * @param value
     * @param contextAttributes
     */
    public static void setApplyRenderingRules(boolean value,
	    Hashtable contextAttributes) {
	if (contextAttributes == null) {
	    return;
	}
	contextAttributes.put("applyRenderingRules",
		new Boolean(value));
    }

    /**
     * Returns the apply rendering rules step boolean context attribute,
     * false if the attribute is not set.
     * @param contextAttributes
     * @return the attribute value
     */
    public static boolean getApplyRenderingRules(Hashtable contextAttributes) {
	if (contextAttributes == null) { return false; }
	Boolean b = (Boolean) contextAttributes
		.get("applyRenderingRules");
	if (b == null) { return false; }
	return b.booleanValue();
    }

    public static RenderingRulesEngine getRenderingRulesEngine(
	    HttpServletRequest req) {
	if (req == null) { return null; }
	return (RenderingRulesEngine) req.getAttribute("renderingRulesEngine");
    }

    public static void setRenderingRulesEngine(HttpServletRequest req,
	    RenderingRulesEngine rre) {
	if (req == null) { return; }
	req.setAttribute("renderingRulesEngine", rre);
    }

}
