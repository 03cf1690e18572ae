/*
 * Swaps the variable set held by the macro's HOD screens object as an undoable GEF command, and
 * keeps the set present at construction for undo.
 */
package com.ibm.hats.vme.commands;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;

import org.eclipse.gef.commands.Command;

public class UpdateMacroVariablesCommand extends Command
{
	private MacroModel macroModel;
	private MacroVariables newMacroVariables; 
	private MacroVariables oldMacroVariables;

	public UpdateMacroVariablesCommand(MacroModel macroModel, MacroVariables vars)
	{
		super(Messages.getString("UpdateMacroVariablesCommand.command")); //$NON-NLS-1$
		this.macroModel = macroModel;
		this.newMacroVariables = vars;
		// Captured when the command is built, so undo restores this set even if the variables
		// changed between construction and execute.
		oldMacroVariables = macroModel.getHodMacroScreens().getVariables();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		macroModel.getHodMacroScreens().setVariables(newMacroVariables);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo()
	{
		macroModel.getHodMacroScreens().setVariables(oldMacroVariables);
	}
}
