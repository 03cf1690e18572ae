package com.ibm.hats.vme.editpolicies;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Selection edit policy for action detail figures. It shows no selection feedback, understands open requests and
 * ignores selection hover requests.
 * 
 */
public class MacroActionDetailsSelectionEditPolicy extends NonResizableEditPolicy {

	/**
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#createSelectionHandles()
	 */
	@SuppressWarnings("unchecked")
	protected List createSelectionHandles() {
		// No handles are drawn, so selecting an action detail adds nothing to the layer beyond the
		// figure itself.
		return Collections.EMPTY_LIST;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideSelection()
	 */
	protected void hideSelection() {
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#showSelection()
	 */
	protected void showSelection() {
	}

	/**
	 * Overrides parent to understand open requests and to reject selection hover requests.
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#understandsRequest(org.eclipse.gef.Request)
	 */
	public boolean understandsRequest(Request request) {
		// Open requests (double-click) are claimed here so they reach this policy and are not
		// handled by the superclass.
		if (request.getType().equals(RequestConstants.REQ_OPEN)) {
			return true;
		}
		// Hover-selection is turned down even when the superclass would accept it.
		if(request.getType().equals(RequestConstants.REQ_SELECTION_HOVER)) {
			return false;
		}
		return super.understandsRequest(request);
	}
}
