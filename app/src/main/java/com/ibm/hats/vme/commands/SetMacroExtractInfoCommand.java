/*
 * Replaces one named entry in the macro's extract table as an undoable GEF command. The
 * constructor looks up the entry stored under the old name. execute calls replace on the table
 * from getExtractsInfo to put the new name and info in its place, and undo calls replace with the
 * names swapped and the saved entry.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;

import org.eclipse.gef.commands.Command;

public class SetMacroExtractInfoCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private MacroExtractInfo oldExtractInfo;
	private MacroExtractInfo newExtractInfo;
	private String oldExtractName;
	private String newExtractName;
	
	private MacroModel macroModel;
	
	/**
	 * Constructor for SetMacroExtractInfoCommand
	 * @param macroModel
	 * @param oldExtractName
	 * @param newExtractName
	 * @param newExtractInfo
	 */
	public SetMacroExtractInfoCommand(MacroModel macroModel, String oldExtractName, String newExtractName, MacroExtractInfo newExtractInfo) {
		super(Messages.getString("SetMacroExtractCommand.command")); //$NON-NLS-1$
		this.macroModel = macroModel;
		this.oldExtractName = oldExtractName;
		this.newExtractName = newExtractName;
		// Captured at construction, before any change, so undo restores the entry as it stood when
		// the command was built.
		this.oldExtractInfo = macroModel.getExtractInfo(oldExtractName);
		this.newExtractInfo = newExtractInfo;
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
		// The table is fetched again on each call rather than kept in a field, so execute and undo
		// act on whatever table the model currently holds.
		macroModel.getExtractsInfo().replace(oldExtractName, newExtractName, newExtractInfo);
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
		macroModel.getExtractsInfo().replace(newExtractName, oldExtractName, oldExtractInfo);
	}
}
