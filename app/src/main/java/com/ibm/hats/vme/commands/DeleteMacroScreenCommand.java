/*
 * Deletes a screen from the macro graph as an undoable GEF command and remembers the links that
 * touched it. execute records the screen's incoming and outgoing next-screen links, then calls
 * removeScreenModel. undo adds the screen back first and then restores the recorded links. redo
 * runs execute again, which captures the links afresh.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;

import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Command to delete a Screen
 * 
 */
public class DeleteMacroScreenCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private MacroScreenModel screenModel;
	private List inComingLinks;
	private List outGoingLinks;

	public DeleteMacroScreenCommand(MacroScreenModel screenModel) {
		super(Messages.getString("DeleteAction.command_label")); //$NON-NLS-1$
		this.screenModel = screenModel;
	}

	/**
	 * Execute the command to delete the model from the parent's list of children.
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		MacroModel mm = screenModel.getMacroModel();
		// Read before removal so undo has the links to restore; each execute, including redo,
		// reads them again.
		inComingLinks = mm.getNextScreenRelationshipModelsWithTarget(screenModel);
		outGoingLinks = mm.getNextScreenRelationshipModelsWithSource(screenModel);
		mm.removeScreenModel(screenModel);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		MacroModel mm = screenModel.getMacroModel();
		// The screen is restored before any link, so every restored link has its screen present in
		// the model.
		mm.addScreenModel(screenModel);
		// A null list (undo before execute) or an empty list is skipped.
		if (outGoingLinks != null && outGoingLinks.size() > 0)
		{
			mm.addNextScreenRelationshipModels(outGoingLinks, false);
		}
		if (inComingLinks != null && inComingLinks.size() > 0)
		{
			mm.addNextScreenRelationshipModels(inComingLinks, false);
		}
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}

}
