package com.ibm.hats.studio.perspective.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * 
 * An abstract class for run on server action on web project. Mainly it is used
 * to wrap up a RunOnServerActionDelegate.
 * 
 * AbstractRunOnServerAction.java
 * 
 */
public abstract class AbstractRunOnServerAction extends
		SelectionListenerAction {
	protected RunOnServerActionDelegateWrapper delegate;

	/**
	 * Creates a new instance of the AbstractRunOnServerAction
	 */
	public AbstractRunOnServerAction() {
		// Text, image and launch mode come from abstract methods called during construction, so
		// subclass overrides must not rely on their own fields being initialized.
		super("");
		setText(getActionText());
		setImageDescriptor(getActionImage());
		delegate = new RunOnServerActionDelegateWrapper();
		delegate.setLaunchMode(getLaunchMode());
	}

	protected abstract String getActionText();

	protected abstract ImageDescriptor getActionImage();

	protected abstract String getLaunchMode();

	/**
	 * Update the enablement of this action based on the selection
	 * 
	 * @param selection
	 *            Current workbench selection
	 * @return <code>true</code> if the selection is valid for this action
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// Enablement is decided by the delegate, which sets this action's enabled state; the
		// result is read back from it.
		delegate.selectionChanged(this, selection);
		return isEnabled();
	}

	/**
	 * Run the action by passing it to the wrapped delegate.
	 */
	public void run() {
		delegate.run(this);
	}
	
}
