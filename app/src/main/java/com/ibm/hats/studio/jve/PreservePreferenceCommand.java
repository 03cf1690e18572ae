/*
 * When executed, writes its stored boolean to the visual editor plug-in's RENAME_INSTANCE_ASK_KEY
 * preference.
 */
package com.ibm.hats.studio.jve;

import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper;

class PreservePreferenceCommand extends CommandWrapper {
	
	/**
	 * The command writes true unless setPreviousPreference was called before it runs.
	 */
	private boolean previousPreference = true;

	public PreservePreferenceCommand() {
	}
	
	public void setPreviousPreference(boolean previousPreference) {
		this.previousPreference = previousPreference;
	}
	
	public void execute() {
		JavaVEPlugin.getPlugin().getPluginPreferences().setValue("RENAME_INSTANCE_ASK_KEY", previousPreference); //$NON-NLS-1$
	}
	
	protected boolean prepare() {
		return true;
	}
}
