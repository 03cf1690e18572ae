/*
 * Flips a macro screen's show-actions setting between 0 and 1 as a GEF command. Since the flip is
 * its own inverse, undo and redo simply run execute again.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

public class ToggleMacroScreenCommand extends Command
{
	private MacroScreenModel screenModel;

	public ToggleMacroScreenCommand(MacroScreenModel screenModel)
	{
		super(""); //$NON-NLS-1$
		this.screenModel = screenModel;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		// 0 becomes 1, and any other value becomes 0.
		screenModel.setShowActions(screenModel.getShowActions() == 0 ? 1 : 0);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo()
	{
		execute();
	}
	
	public void redo()
	{
		execute();
	}
}
