/*
 * Key composite that also holds a command string, set and read only through its accessors here;
 * the button-or-link choice comes from the style passed up.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

public class ApplicationKey extends AbstractKeyComposite
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	private String command;

	public ApplicationKey(Composite parent, int style)
	{
		super(parent, style);
	}

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}
	
	
}
