/*
 * Key composite holding one command string, stored and returned as given; setting it triggers no
 * rendering or other side effect.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

public class HostKey extends AbstractKeyComposite {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";

	private String command;
	
	public HostKey(Composite parent, int style){
		super(parent,style);
	}
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
}
