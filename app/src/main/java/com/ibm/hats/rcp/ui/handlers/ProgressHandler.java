/*
 * Shows a ProgressComposite inside the template named by a ProgressPresentable, passing the
 * presentable's message and whether cancelling is allowed. This handler skips both the
 * custom-composite lookup and the tracing that the other handlers use.
 */
package com.ibm.hats.rcp.ui.handlers;

import com.ibm.hats.rcp.ui.composites.ProgressComposite;
import com.ibm.hats.runtime.presentation.ProgressPresentable;
import com.ibm.hats.runtime.services.ISessionService;

import org.eclipse.swt.widgets.Composite;

public class ProgressHandler extends AbstractPresentationHandler {
	
	private final static String COPYRIGHT =
		"© Copyright IBM Corp. 2007, 2011.";

	/**
	 *  Constructor
	 */
	public ProgressHandler(Composite parentComposite, ISessionService sessionService) {
		super(parentComposite, sessionService);
	}

	public boolean canHandle(com.ibm.hats.runtime.presentation.IPresentable presentable) {
		if (presentable == null) return false;
		boolean retVal = (presentable instanceof ProgressPresentable);
		return retVal;
	}

	public Object handlePresentation(com.ibm.hats.runtime.presentation.IPresentable presentable) {

		// The cast assumes canHandle accepted a ProgressPresentable.
		ProgressPresentable pp = (ProgressPresentable)presentable;

		//--- 1) Get the Template
		//
		template = getTemplate(pp.getTemplate());

		//--- 2) get the progress composite for showing 
		ProgressComposite c = new ProgressComposite(template.getContentContainer(), 
				pp.getMessage(), pp.isAllowCancel());
		// The progress composite replaces the template's content, and the same template is
		// returned.
		template.setContent(c);
		return template;
	}
}
