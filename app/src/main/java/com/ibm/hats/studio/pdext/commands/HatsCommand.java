/*
 * Abstract base for these editor commands, built on the web editor's range command; the
 * no-argument constructor gives an empty label and the other passes its label through.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;

public abstract class HatsCommand extends EditRangeCommand {
	
	public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.HatsCommand";	
	
	public HatsCommand() {
		super(""); //$NON-NLS-1$
	}
	
	public HatsCommand(String label) {
		super(label);
	}
}
