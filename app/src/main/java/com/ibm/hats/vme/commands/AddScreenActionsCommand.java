package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

/**
 * Command to append new actions to the end of a screen's actions. The extract and prompt
 * information of new extract and prompt actions is added to the macro's tables as well; undo
 * restores the actions and the tables as they were.
 */
public class AddScreenActionsCommand extends Command {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroScreenModel screenModel;
	private MacroActionModel[] newActionModels;

	/** Does the work; made on each execute from the screen's actions at that time. */
	private SetScreenActionsCommand setActionsCommand;

	public AddScreenActionsCommand(MacroScreenModel screenModel, MacroActionModel actionModel) {
		this(screenModel, new MacroActionModel[] { actionModel });
	}

	public AddScreenActionsCommand(MacroScreenModel screenModel, MacroActionModel[] actionModels) {
		super(Messages.getString("AddScreenActionsCommand.command_label")); //$NON-NLS-1$
		this.screenModel = screenModel;
		this.newActionModels = actionModels;
	}

	public MacroScreenModel getMacroScreenModel() {
		return screenModel;
	}

	public MacroActionModel[] getNewActionModels() {
		return newActionModels;
	}

	public void setNewActionModels(MacroActionModel[] newActionModels) {
		this.newActionModels = newActionModels;
	}

	public boolean canExecute() {
		return screenModel != null && newActionModels != null && newActionModels.length > 0;
	}

	public void execute() {
		// Read on every execute, so a redo appends to the actions the screen has at that time.
		MacroActionModel[] oldActions = screenModel.getActions();
		int oldCount = oldActions != null ? oldActions.length : 0;
		// For example, 3 old actions and 2 new ones give an array of 5, with the new actions at
		// indexes 3 and 4.
		MacroActionModel[] actions = new MacroActionModel[oldCount + newActionModels.length];
		if (oldCount > 0) {
			System.arraycopy(oldActions, 0, actions, 0, oldCount);
		}
		for (int i = 0; i < newActionModels.length; i++) {
			// Each new action is bound to this screen before it joins the list.
			newActionModels[i].setScreenModel(screenModel);
			actions[oldCount + i] = newActionModels[i];
		}
		// Replaced on every execute, so undo always reverts the latest run.
		setActionsCommand = new SetScreenActionsCommand(screenModel, actions, true);
		setActionsCommand.execute();
	}

	public boolean canUndo() {
		// Undo is offered only after an execute has built the inner command.
		return setActionsCommand != null;
	}

	public void undo() {
		if (setActionsCommand != null) {
			setActionsCommand.undo();
		}
	}

	public void redo() {
		execute();
	}
}
