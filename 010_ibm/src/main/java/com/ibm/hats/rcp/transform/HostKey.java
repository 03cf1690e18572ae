/*
 * A key composite that carries a host command string. The command is only stored and returned
 * here.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

public class HostKey extends AbstractKeyComposite {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	private String command;
	
	public HostKey(Composite parent, int style) {
		super(parent, style);
	}
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
}
