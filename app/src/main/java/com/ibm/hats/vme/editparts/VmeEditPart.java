package com.ibm.hats.vme.editparts;

import com.ibm.hats.vme.actions.ShowPropertiesAction;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.model.PropertyAwareModelObject;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Base superclass for VME edit parts backed by property-aware models.
 */
public abstract class VmeEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

	/** Copyright notice **/
	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	private AccessibleEditPart acc;

    /**
     * Descendents of this class must implement.
     */
    protected abstract AccessibleEditPart createAccessible();
	/**
	 * Create accessible GEF object for this EditPart.
	 */
	protected AccessibleEditPart getAccessibleEditPart() {
		// The accessible object is made once, on first use, and reused after that.
		if (acc == null) {
			acc = createAccessible();
		}
		return acc;
	}
	/**
	 * Respond to activation of the edit part.
	 */
	public void activate() {
		super.activate();
		((PropertyAwareModelObject) getModel()).addPropertyChangeListener(this);
	}

	/**
	 * Respond to deactivation of the edit part.
	 */
	public void deactivate() {
		super.deactivate();
		((PropertyAwareModelObject) getModel()).removePropertyChangeListener(this);
	}
	
	/**
	 * Open the properties dialog in response to the open request.
	 */
	public void performRequest(Request request) {
		if (request.getType().equals(RequestConstants.REQ_OPEN)) {
			// The design page is read from the viewer property "vmedesignpage". The action opens
			// only when the current selection enables it.
			ShowPropertiesAction action = new ShowPropertiesAction((VmeDesignPage) getViewer().getProperty("vmedesignpage"));
			action.update();
			if (action.isEnabled())
				action.run();
		} else {
			super.performRequest(request);
		}
	}
}
