package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

/**
 * A key composite that carries the host command to run.
 */
public class HostKey extends AbstractKeyComposite {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * The host command; null until set.
	 */
	private String command;

	public HostKey(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Returns the host command to be executed
	 */

	public String getCommand() {
		return command;
	}

	/**
	 * Sets the host command to be executed
	 */

	public void setCommand(String command) {
		this.command = command;
	}

}
