package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

/**
 * Command to change the screen capture associated with a macro screen (a path relative to the
 * project's screen capture folder); null removes the association.
 */
public class ChangeAssociatedScreenCommand extends Command {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroScreenModel screenModel;
	private String newAssociatedScreenName;
	private String oldAssociatedScreenName;

	public ChangeAssociatedScreenCommand(MacroScreenModel screenModel, String newAssociatedScreenName) {
		super(Messages.getString("ChangeAssociatedScreenCommand.command_label")); //$NON-NLS-1$
		this.screenModel = screenModel;
		this.newAssociatedScreenName = newAssociatedScreenName;
	}

	public boolean canExecute() {
		return screenModel != null;
	}

	public void execute() {
		// Read on every execute, so redo restores whatever name was there just before it.
		oldAssociatedScreenName = screenModel.getAssociatedScreenName();
		screenModel.setAssociatedScreenName(newAssociatedScreenName);
	}

	/**
	 * Restoring null removes the association again when there was none.
	 */
	public void undo() {
		screenModel.setAssociatedScreenName(oldAssociatedScreenName);
	}

	public void redo() {
		execute();
	}
}
