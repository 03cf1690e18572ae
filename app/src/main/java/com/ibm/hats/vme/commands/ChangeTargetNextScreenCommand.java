/*
 * Re-points the target end of a next-screen link as an undoable GEF command. The constructor keeps
 * the original link and builds a replacement with the same source and the new target screen.
 * execute removes the original from the MacroModel and adds the replacement, undo does the
 * reverse, and redo repeats execute. canExecute blocks the change when either screen is missing,
 * the links are equal, or the source already has the new target as a next screen.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.commands.Command;

/**
 * Command to change the Target Screen of a Relationship
 * 
 */
public class ChangeTargetNextScreenCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private NextScreenRelationshipModel origLink;
	private NextScreenRelationshipModel newLink;
	
	/**
	 * Constructor for changeTargetNextScreenCommand
	 * @param relationshipModel
	 * @param newTargetScreen
	 */
	public ChangeTargetNextScreenCommand(NextScreenRelationshipModel relationshipModel, MacroScreenModel newTargetScreen) {
		super(Messages.getString("ChangeTargetNextScreenCommand.command_label")); //$NON-NLS-1$
		origLink = relationshipModel;
		// Built once, so redo after undo re-adds the same replacement object.
		newLink = new NextScreenRelationshipModel(origLink.getSource(), newTargetScreen);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// The model comes from the original target here but from the new target in undo, so both
		// screens must belong to the same MacroModel for undo to change the model that execute
		// changed.
		MacroModel mm = origLink.getTarget().getMacroModel();
		mm.removeNextScreenRelationshipModel(origLink);
		mm.addNextScreenRelationshipModel(newLink, false);
	}

	public boolean canExecute()
	{
		MacroScreenModel source = origLink.getSource();
		MacroScreenModel newTarget = newLink.getTarget();

		return ((source != null) && (newTarget != null) && !newLink.equals(origLink) && 
			(!source.hasNextScreen(newTarget))); 
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		MacroModel mm = newLink.getTarget().getMacroModel();
		mm.removeNextScreenRelationshipModel(newLink);
		mm.addNextScreenRelationshipModel(origLink, false);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}
}
