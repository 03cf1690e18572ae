package com.ibm.hats.vme.editpolicies;

import com.ibm.hats.vme.figures.IHighlightableFigure;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Overrides parent to understand open requests, so the mouse event is handled by this edit policy.
 * Also adds/removes highlighted state of the host figure.
 * 
 */
public class MacroActionSelectionEditPolicy extends NonResizableEditPolicy {

	/**
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#createSelectionHandles()
	 */
	@SuppressWarnings("unchecked")
	protected List createSelectionHandles() {
		// No handles are drawn; selection is shown by highlighting the host figure instead.
		return java.util.Collections.EMPTY_LIST;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideSelection()
	 */
	protected void hideSelection() {
		// removes highlighted state of figure
		IHighlightableFigure figure = (IHighlightableFigure)getHostFigure();
		// Assumes the host figure implements IHighlightableFigure; any other figure fails this
		// cast with a ClassCastException.
		figure.setHighlighted(false);
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#showSelection()
	 */
	protected void showSelection() {
		// adds highlighted state of figure
		IHighlightableFigure figure = (IHighlightableFigure)getHostFigure();
		figure.setHighlighted(true);
	}

	/**
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#understandsRequest(org.eclipse.gef.Request)
	 */
	public boolean understandsRequest(Request request) {
		// Open requests (double-click) are accepted so the mouse event stays with this policy.
		if (request.getType().equals(RequestConstants.REQ_OPEN)) {
			return true;
		}
		return super.understandsRequest(request);
	}
}
