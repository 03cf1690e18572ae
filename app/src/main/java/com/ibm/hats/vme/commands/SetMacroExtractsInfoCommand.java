/*
 * Swaps the macro's whole extract table for another as an undoable GEF command. The current table
 * is read at construction. execute sets the model's extracts property to the new table, and undo
 * sets it back to the saved one.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;

import org.eclipse.gef.commands.Command;

public class SetMacroExtractsInfoCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	
	private OrderedHashtable oldExtractsInfo;
	private OrderedHashtable newExtractsInfo;

	private MacroModel macroModel;
	
	/**
	 * Constructor for SetMacroExtractsInfoCommand
	 * @param macroModel
	 * @param extractsInfo
	 */
	public SetMacroExtractsInfoCommand(MacroModel macroModel, OrderedHashtable extractsInfo) {
		super(Messages.getString("SetMacroExtractInfoCommand.command")); //$NON-NLS-1$
		this.macroModel = macroModel;
		this.newExtractsInfo = extractsInfo;
		// Read at construction, so undo returns to the table object the model held when the
		// command was built.
		this.oldExtractsInfo = macroModel.getExtractsInfo();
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
		// The change goes through setProperty under the key extracts, the same key undo uses.
		macroModel.setProperty("extracts", newExtractsInfo); //$NON-NLS-1$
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
		macroModel.setProperty("extracts", oldExtractsInfo); //$NON-NLS-1$
	}

	
}
