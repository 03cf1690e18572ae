/*
 * Extends the rendering rules engine with a method that turns one matched screen element into an
 * SWT control under the given parent, using the supplied context attributes.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.MatchingElement;
import com.ibm.hats.transform.context.ContextAttributes;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IRcpRenderingRulesEngine extends IRenderingRulesEngine{

	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";
	
	public Control processPatternMatchElement(Composite parent, MatchingElement matchingElement, 
				ContextAttributes contextAttributes);
}
