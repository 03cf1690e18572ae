/*
 * Renames a macro screen as an undoable GEF command, saving the current name when execute runs so
 * undo can put it back.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

public class RenameMacroScreenCommand extends Command {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroScreenModel screenModel;
	private String newName;
	private String oldName;
	
	
	/**
	 * Constructor for RenameMacroScreenCommand
	 * @param screenModel
	 * @param newName
	 */
	public RenameMacroScreenCommand(MacroScreenModel screenModel, String newName) {
		super(Messages.getString("rename_macro_screen")); //$NON-NLS-1$
		this.screenModel = screenModel;
		this.newName = newName;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// Read at execute time, not in the constructor, so it holds the name that was current when
		// the rename happened.
		oldName = screenModel.getName();
		// An unchanged name skips setName, and undo makes the same check, so it does nothing
		// either.
		if (!oldName.equals(newName))
			screenModel.setName(newName);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		if (!oldName.equals(newName))
			screenModel.setName(oldName);
	}

}
