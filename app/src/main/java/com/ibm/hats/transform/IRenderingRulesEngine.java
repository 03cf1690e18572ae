package com.ibm.hats.transform;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;

/**
 * interface of rules engine to use to process rules
 */

 public interface IRenderingRulesEngine {
 	public final static String CLASS_NAME = "com.ibm.hats.transform.IRenderingRulesEngine"; //$NON-NLS-1$
	
	/**
	 * Get whether or not to process elements as they are rendered.
	 * This setting is meant to be session or user wide,
	 * as opposed to presentation wide. That is why it is in ContextAttributes,
	 * and not HSR.
	 */
 	public static boolean getApplyRenderingRules(ContextAttributes cxt) {
 		// A null context means rendering rules are off.
 		if (cxt == null) {
 			return false;
 		}
 		return cxt.isApplyRenderingRules();
 	}


	/**
	 *process this element according to specific rules of implementation
	 */
	public static String processMatchingElement( ComponentElement patternMatchComponentElement,
		ContextAttributes contextAttributes ) {
		// The engine kept in the context attributes does the processing.
		return AbstractRenderingRulesEngine.processMatchingElement(patternMatchComponentElement, contextAttributes);
	}
		
	/**
	 * Set whether or not to process elements as they are rendered.
	 * This setting is meant to be session or user wide,
	 * as opposed to presentation wide. That is why it is in ContextAttributes,
	 * and not HSR.
	 */
	public static void setApplyRenderingRules( boolean applyRenderingRules, ContextAttributes cxt ) {
		// A null context leaves the setting unchanged.
		if (cxt== null) return;
		cxt.setApplyRenderingRules(applyRenderingRules);
	}
	
	/**
	 * Returns the pattern match element that the given element matches, or null when no stored
	 * element matches.
	 */
	public PatternMatchComponentElement getMatchingComponentElement( ComponentElement element );

	/**
	 * Returns the first stored matching element whose matched element the given one matches, or
	 * null.
	 */
	public MatchingElement getMatchingElement( ComponentElement element );

	/**
	 * Processes a matching element according to its rendering rule and returns the rendered
	 * output.
	 */
	public String processPatternMatchElement( MatchingElement me, ContextAttributes contextAttributes );

	/**
	 * Return number of elements found
	 */
	public int getNumElementsFound();
}
