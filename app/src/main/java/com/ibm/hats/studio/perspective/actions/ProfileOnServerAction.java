/*
 * Supplies the profile flavour of the run-on-server action to its base class. It provides a label
 * looked up in the plugin's string table, an icon from the plugin's images folder, and the launch
 * mode "profile".
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * @see AbstractRunOnServerAction
 */
public class ProfileOnServerAction extends AbstractRunOnServerAction {

	public ProfileOnServerAction() {
		super();
	}

	/**
	 * @see AbstractRunOnServerAction#getActionText
	 */
	protected String getActionText() {
		return HatsPlugin.getString("Profile_on_server");
	}

	/**
	 * @see AbstractRunOnServerAction#getActionImage
	 */
	protected ImageDescriptor getActionImage() {
		return HatsPlugin.createImageDescriptor("images/profile_on_server.gif");
	}

	/**
	 * @see AbstractRunOnServerAction#getLaunchMode
	 */
	protected String getLaunchMode() {
		return "profile";
	}

}
