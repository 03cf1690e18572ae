package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * @see com.ibm.hats.studio.perspective.actions.AbstractRunWorkbenchAction
 */
public class ProfileWorkbenchAction extends AbstractRunWorkbenchAction {

	/**
	 * Text, image and launch mode come from the overrides below.
	 */
	public ProfileWorkbenchAction() {
		super();
	}

	/**
	 * @see AbstractRunWorkbenchAction#getActionText
	 */
	protected String getActionText() {
		return HatsPlugin.getString("Profile_workbench");
	}

	/**
	 * Return the image to associate with this action.
	 *
	 * @return the image
	 */
	protected ImageDescriptor getActionImage() {
		return HatsPlugin.createImageDescriptor("images/profile.gif");
	}

	/**
	 * @see AbstractRunWorkbenchAction#getLaunchMode
	 */
	protected String getLaunchMode() {
		// Launch mode handed to the workbench launch; "profile" runs it under the profiler.
		return "profile";
	}
}
