package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.views.ITransformationView;

import org.eclipse.jface.action.Action;

/**
 * <p>
 * Implements an Eclipse Action that sets the keyboard support on 
 * the transformation view to the state provided in the constructor.
 * This Action is expected to toggles to be repeatedly used on and off
 * to toggle between the two states.
 */
public class SetKeyboardSupportToggleAction extends Action {
	/**
	 * Holds a fixed on or off state and pushes it to the view when run; to toggle, flip the state
	 * with setKeyboardSupportToggle before the next run.
	 */
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	
	protected ITransformationView transformationView;
	protected boolean keyboardSupportToggle;
	
	/**
	 * Constructor
	 * 
	 * @param transformationView ITransformationView to set keyboard support for
	 */
	public SetKeyboardSupportToggleAction(ITransformationView transformationView) {
		// Default to false
		this(transformationView, false);
	}
	
	/**
	 * Constructor
	 * 
	 * @param transformationView ITransformationView to set keyboard support for
	 * @param toggle sets the keyboard support setting
	 */
	public SetKeyboardSupportToggleAction(ITransformationView transformationView, boolean toggle) {
		// The view may be null; run() then does nothing.
		this.transformationView = transformationView;
		this.keyboardSupportToggle = toggle;
	}

	/**
	 * Method isKeyboardSupportToggle
	 * 
	 * @return true if Action sets keyboard support true, false otherwise
	 */
	public boolean isKeyboardSupportToggle() {
		return keyboardSupportToggle;
	}

	/**
	 * Method setKeyboardSupportToggle
	 * 
	 * @param keyboardSupportToggle sets keyboard support to true or false
	 */
	public void setKeyboardSupportToggle(boolean keyboardSupportToggle) {
		this.keyboardSupportToggle = keyboardSupportToggle;
	}
	
	/**
	 * Getter for transformation view
	 * 
	 * @return The ITransformationView the Action uses
	 */
	public ITransformationView getTransformationView() {
		return transformationView;
	}

	/**
	 * Setter for transformation view
	 * 
	 * @param transformationView ITransformationView to set keyboard support for
	 */
	public void setTransformationView(ITransformationView transformationView) {
		this.transformationView = transformationView;
	}

	/**
	 * Run set keyboard support toggle with transformation view setting
	 * 
	 */
	public void run() {
		// The view can be replaced or cleared through setTransformationView at any time, so the
		// null check is done on every run.
		if (transformationView != null) {
			transformationView.setKeyboardSupportToggle(keyboardSupportToggle);
		}
	}
}
