package com.ibm.hats.transform;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;

import java.util.HashSet;
import java.util.Iterator;

/**
 * interface of rules engine to use to process rules
 */

 public abstract class IRenderingRulesEngine {
 	public final static String CLASS_NAME = "com.ibm.hats.transform.IRenderingRulesEngine"; //$NON-NLS-1$
	private HashSet elementsFound;
	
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
		String msg= null;
		return msg;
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
	 * Returns null when no stored element matches.
	 */
	public PatternMatchComponentElement getMatchingComponentElement( ComponentElement element ) {
		IMatchingElement imatchedele = getMatchingElement(element);
		if (imatchedele !=null) { 
			return imatchedele.patternMatchComponentElement;
		}
		else {
			return null;
		}
	}

	public IMatchingElement getMatchingElement( ComponentElement element ) {
		// A null list or null element gives no match. Otherwise the first stored element that the
		// given one matches is returned, so when several match, set iteration order decides which.
		if( elementsFound != null && element != null )
		{
		  for( Iterator i = this.elementsFound.iterator(); i.hasNext(); )
		  {
			IMatchingElement icompelement =
			  (IMatchingElement)i.next();
			if( element.isMatch(
				icompelement.patternMatchComponentElement.getMatchedElement() ) )
			  return icompelement;
		  }
		}
		return null;
	}


	/**
	 * Return number of elements found
	 */
	public int getNumElementsFound() {
		return this.elementsFound.size();
	}
	


	
	/**
	 * Use this class to hold info about component instances that match rules
	 */
	public abstract class IMatchingElement {
	    public PatternMatchComponentElement patternMatchComponentElement;
	}
}
