/*
 * Extends the rendering rules engine with one step. It builds a Control under a parent for a
 * matched pattern element, using the given context attributes.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.MatchingElement;
import com.ibm.hats.transform.context.ContextAttributes;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IRcpRenderingRulesEngine extends IRenderingRulesEngine {
	final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	Control processPatternMatchElement(Composite parent, MatchingElement patternMatch, ContextAttributes attrs);
}
