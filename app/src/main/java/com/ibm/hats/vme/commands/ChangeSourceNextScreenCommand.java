/*
 * Moves the source end of a next-screen link in the macro graph as an undoable GEF command. The
 * constructor builds a replacement link that runs from the new source screen to the original
 * target. execute swaps the original link out of the shared MacroModel for that replacement, and
 * undo swaps them back. canExecute refuses a missing screen, a replacement equal to the original,
 * or a new source that already leads to the target.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.commands.Command;

public class ChangeSourceNextScreenCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private NextScreenRelationshipModel origLink;
	private NextScreenRelationshipModel newLink;
	
	/**
	 * Constructor for changeSourceNextScreenCommand
	 * @param relationshipModel
	 * @param newSourceScreen
	 */
	public ChangeSourceNextScreenCommand(NextScreenRelationshipModel relationshipModel, MacroScreenModel newSourceScreen) {
		super(Messages.getString("ChangeSourceNextScreenCommand.command_label")); //$NON-NLS-1$
		origLink = relationshipModel;
		// The replacement is built once here, so every execute and redo re-adds this same link
		// object rather than a fresh one.
		newLink = new NextScreenRelationshipModel(newSourceScreen, origLink.getTarget());
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// The model is reached through the target screen, which the original and replacement links
		// share.
		MacroModel mm = origLink.getTarget().getMacroModel();
		mm.removeNextScreenRelationshipModel(origLink);
		mm.addNextScreenRelationshipModel(newLink, true);
	}

	public boolean canExecute()
	{
		MacroScreenModel target = origLink.getTarget();
		MacroScreenModel newSource = newLink.getSource();

		return ((newSource != null) && (target != null) && !newLink.equals(origLink) &&
			(!newSource.hasNextScreen(target))); 
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		MacroModel mm = origLink.getTarget().getMacroModel();
		mm.removeNextScreenRelationshipModel(newLink);
		// The original link object itself is re-added, so anything still holding a reference to it
		// sees it back in the model.
		mm.addNextScreenRelationshipModel(origLink, false);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}
	
}
