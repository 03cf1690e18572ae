/*
 * Runs the shared web descriptor conversion for JSR portlets with an empty postExecute hook, so
 * nothing further happens after the descriptor edits.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.hats.studio.portlet.WebDDConversionOperation;

import org.eclipse.core.resources.IProject;

public class JsrStandardWebDDConversionOperation extends WebDDConversionOperation {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public JsrStandardWebDDConversionOperation(IProject project) {
		super(project);
	}

	protected void postExecute() {
		// nothing to do for JSR portlets
	}
}
