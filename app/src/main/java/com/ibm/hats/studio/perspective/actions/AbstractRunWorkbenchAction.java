package com.ibm.hats.studio.perspective.actions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * 
 * An abstract class for run workbench action on web project. Mainly it is used
 * to wrap up a RunWorkbenchActionDelegate.
 * 
 * AbstractRunWorkbenchAction.java
 * 
 */
public abstract class AbstractRunWorkbenchAction extends SelectionListenerAction {
	protected RunWorkbenchActionDelegate delegate;

	/**
	 * Creates a new instance of the AbstractRunWorkbenchAction
	 */
	public AbstractRunWorkbenchAction() {
		// Text, image and launch mode come from abstract methods called during construction, so
		// overrides must not depend on subclass fields being initialized.
		super("");
		setText(getActionText());
		setImageDescriptor(getActionImage());
		delegate = new RunWorkbenchActionDelegate();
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
		// The delegate decides enablement by updating this action; isEnabled then reports its
		// verdict.
		delegate.selectionChanged(this, selection);
		return isEnabled();
	}

	/**
	 * Run the action by passing it to the delegate.
	 */
	public void run() {
		delegate.run(this);
	}
}
