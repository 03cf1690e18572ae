package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;

/**
 * Extends PromptComposite to close the view when the "Cancel" button is pressed.
 */
public class PromptCompositeForViewPart extends PromptComposite {
	
	/** The IViewPart that contains this composite. */
	protected IViewPart viewPart;

	public PromptCompositeForViewPart (Composite parent, int style) {
		super(parent, style);
	}

	protected void cancelPressed() {
		// Close the view part
		viewPart.getViewSite().getPage().hideView(viewPart);		
	}

	public IViewPart getViewPart() {
		return viewPart;
	}

	public void setViewPart(IViewPart viewPart) {
		this.viewPart = viewPart;
	}
}
