/*
 * A command that, when executed, writes a stored boolean into the Java VE plugin preference
 * RENAME_INSTANCE_ASK_KEY. The value is set beforehand through setPreviousPreference.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper;

class PreservePreferenceCommand extends CommandWrapper {

	/**
	 * The field starts as true, so executing the command before any setter call writes true.
	 */
	private boolean previousPreference = true;

	public PreservePreferenceCommand() {
		super();
	}

	public void setPreviousPreference(
			boolean previousPreference) {
		this.previousPreference = previousPreference;
	}

	public void execute() {
		JavaVEPlugin.getPlugin().getPluginPreferences().setValue(
				"RENAME_INSTANCE_ASK_KEY", //$NON-NLS-1$
				previousPreference);
	}

	/**
	 * The command always reports that it can run, since it needs no prior state.
	 */
	protected boolean prepare() {
		return true;
	}
}
