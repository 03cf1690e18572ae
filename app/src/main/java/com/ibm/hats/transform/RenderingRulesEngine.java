package com.ibm.hats.transform;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * The rendering rules engine of the Web runtime: the base engine finds the pattern matches of
 * the rules on the screen, and a match is rendered by including the rule's transformation
 * fragment JSP into the page being written.
 */
public class RenderingRulesEngine extends AbstractRenderingRulesEngine {

    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    public final static String CLASS_NAME = "com.ibm.hats.transform.GlobalRulesEngine";

    /** Request attribute under which the engine of the current screen is kept. */
    public final static String REQUEST_ATTRIBUTE = "renderingRulesEngine";

    public RenderingRulesEngine(IRenderingRuleSet ruleSet, HsrScreen hostScreen,
            BlockScreenRegion region, ContextAttributes contextAttributes) {
        super(ruleSet, hostScreen, region, contextAttributes);
    }

    public RenderingRulesEngine(IRenderingRuleSet ruleSet, HsrScreen hostScreen,
            BlockScreenRegion region, ContextAttributes contextAttributes, int screenId) {
        super(ruleSet, hostScreen, region, contextAttributes, screenId);
    }

    /**
     * Includes the rule's transformation fragment and returns its output,
     * or null if it could not be produced.
     */
    public String processPatternMatchElement(IRenderingRule rr,
            PatternMatchComponentElement pmce, ContextAttributes contextAttributes) {

        if (Ras.anyTracing)
            Ras.traceEntry(CLASS_NAME, "processPatternMatchElement", rr, pmce, contextAttributes);

        if (rr == null || pmce == null || contextAttributes == null)
            return null;

        PageContext pageContext = (PageContext) contextAttributes.get("pageContext");
        HttpServletRequest request = (HttpServletRequest) contextAttributes.get("httpRequest");
        if (pageContext == null || request == null) {
            return null;
        }

        boolean includeFailed = false;
        // Setup the JspWriter to capture the output.
        BodyContent bodyContent = pageContext.pushBody();
        // For global rules, the actual dynamic region is always used.
        request.setAttribute("com.ibm.hats.transform.regions.ScreenRegion", pmce.getDynamicRegion());
        String url = "/transformationFragments/" + rr.getTransformationFragment();
        try {
            pageContext.include(url);
        } catch (Throwable t) {
            // Don't let an error cause the entire page to fail.
            includeFailed = true;
            Ras.traceException(CLASS_NAME, "processPatternMatchElement", 1, t);
            Ras.logMessage(4L, CLASS_NAME, "processPatternMatchElement", 0x2, "MSG_ERROR_XFORM_FRAGMENT_JSP", url);
        }
        pageContext.popBody();

        String result = includeFailed ? null : bodyContent.getString();
        if (Ras.anyTracing)
            Ras.traceExit(CLASS_NAME, "processPatternMatchElement", result);
        return result;
    }

    /**
     * Fragments of the Web runtime are JSPs rendered at include time, so no rendering items are
     * known ahead of the transformation.
     */
    public RenderingItem[] getRenderingItemsFromRenderingRule(IRenderingRule rr, Object context) {
        return null;
    }

    /** For tags that keep their context attributes in a plain Hashtable. */
    public static void setApplyRenderingRules(boolean value, java.util.Hashtable contextAttributes) {
        if (contextAttributes instanceof ContextAttributes) {
            setApplyRenderingRules(value, (ContextAttributes) contextAttributes);
        } else if (contextAttributes != null) {
            contextAttributes.put("applyRenderingRules", Boolean.valueOf(value));
        }
    }

    public static IRenderingRulesEngine getRenderingRulesEngine(HttpServletRequest req) {
        if (req == null) { return null; }
        return (IRenderingRulesEngine) req.getAttribute(REQUEST_ATTRIBUTE);
    }

    public static IRenderingRulesEngine getRenderingRulesEngine(IRequest req) {
        if (req == null) { return null; }
        return (IRenderingRulesEngine) req.getAttribute(REQUEST_ATTRIBUTE);
    }

    public static void setRenderingRulesEngine(HttpServletRequest req, IRenderingRulesEngine rre) {
        if (req == null) { return; }
        req.setAttribute(REQUEST_ATTRIBUTE, rre);
    }

    public static void setRenderingRulesEngine(IRequest req, IRenderingRulesEngine rre) {
        if (req == null) { return; }
        req.setAttribute(REQUEST_ATTRIBUTE, rre);
    }
}
