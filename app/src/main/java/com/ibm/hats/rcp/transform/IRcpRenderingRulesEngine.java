/*
 * Extends the rendering rules engine contract with one method that takes a parent composite, a
 * matching element and context attributes and returns an SWT Control.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.MatchingElement;
import com.ibm.hats.transform.context.ContextAttributes;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IRcpRenderingRulesEngine extends IRenderingRulesEngine {

	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public Control processPatternMatchElement(
		Composite parent,
		MatchingElement matchingElement,
		ContextAttributes contextAttrs);
}
