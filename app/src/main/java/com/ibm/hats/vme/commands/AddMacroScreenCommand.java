package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

/**
 * Command to add a screen to a macro. The screen to add may be replaced before the command runs
 * (the creation tool swaps in the screen built by the add screen wizard).
 */
public class AddMacroScreenCommand extends Command {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroModel macroModel;
	private MacroScreenModel screenModel;

	public AddMacroScreenCommand(MacroModel macroModel, MacroScreenModel screenModel) {
		super(Messages.getString("AddMacroScreenCommand.command_label")); //$NON-NLS-1$
		this.macroModel = macroModel;
		this.screenModel = screenModel;
	}

	public MacroScreenModel getMacroScreenModel() {
		return screenModel;
	}

	/**
	 * Must be called before execute; undo removes whichever screen is set at that time.
	 */
	public void setMacroScreenModel(MacroScreenModel screenModel) {
		this.screenModel = screenModel;
	}

	public MacroModel getMacroModel() {
		return macroModel;
	}

	public boolean canExecute() {
		// Not executable until both the macro and a screen are set.
		return macroModel != null && screenModel != null;
	}

	/**
	 * Adds the screen to the macro model, which adds it to the HOD macro and tells the edit parts.
	 */
	public void execute() {
		macroModel.addScreenModel(screenModel);
	}

	/**
	 * Removes the screen again, with any relationships it gained since.
	 */
	public void undo() {
		macroModel.removeScreenModel(screenModel);
	}

	public void redo() {
		// Redo adds the same screen object again, not a copy.
		execute();
	}
}
