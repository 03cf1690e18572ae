/*
 * Replaces one named entry in the macro's prompt table as an undoable GEF command. The constructor
 * looks up the entry under the old name. execute calls replace on the table from getPromptsInfo to
 * put in the new name and info, and undo calls replace with the names swapped and the saved entry.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;

import org.eclipse.gef.commands.Command;

public class SetMacroPromptInfoCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private MacroPromptInfo oldPromptInfo;
	private MacroPromptInfo newPromptInfo;
	private String oldPromptName;
	private String newPromptName;
	
	private MacroModel macroModel;
	
	public SetMacroPromptInfoCommand(MacroModel macroModel, String oldPromptName, String newPromptName, MacroPromptInfo newPromptInfo) {
		super(Messages.getString("SetMacroPromptCommand.command")); //$NON-NLS-1$
		this.macroModel = macroModel;
		this.oldPromptName = oldPromptName;
		this.newPromptName = newPromptName;
		// Captured at construction, before any change, so undo restores the entry as it was when
		// the command was built.
		this.oldPromptInfo = macroModel.getPromptInfo(oldPromptName);
		this.newPromptInfo = newPromptInfo;
	}
	
	public boolean canExecute()
	{
		return true;
	}
	
	public boolean canUndo()
	{
		return true;
	}
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		macroModel.getPromptsInfo().replace(oldPromptName, newPromptName, newPromptInfo);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Mirror of execute: the new name is the key to replace and the old name and saved info go
		// back in.
		macroModel.getPromptsInfo().replace(newPromptName, oldPromptName, oldPromptInfo);
	}
}
