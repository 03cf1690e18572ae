/*
 * Swaps the macro's whole prompt table for another as an undoable GEF command. The current table
 * is read at construction. execute sets the model's prompts property to the new table, and undo
 * sets it back to the saved one.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;

import org.eclipse.gef.commands.Command;

public class SetMacroPromptsInfoCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	
	private OrderedHashtable oldPromptsInfo;
	private OrderedHashtable newPromptsInfo;
	private MacroModel macroModel;
	
	public SetMacroPromptsInfoCommand(MacroModel macroModel, OrderedHashtable promptsInfo) {
		super(Messages.getString("SetMacroPromptsInfoCommand.command")); //$NON-NLS-1$
		this.macroModel = macroModel;
		// Read at construction, so undo returns to the table object held when the command was
		// built.
		this.oldPromptsInfo = macroModel.getPromptsInfo();
		this.newPromptsInfo = promptsInfo;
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
		// Written through setProperty under the key prompts, the same key undo uses.
		macroModel.setProperty("prompts", newPromptsInfo); //$NON-NLS-1$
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
		macroModel.setProperty("prompts", oldPromptsInfo); //$NON-NLS-1$
	}

	
}
