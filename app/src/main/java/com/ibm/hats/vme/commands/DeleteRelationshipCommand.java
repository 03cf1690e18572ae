/*
 * Removes one next-screen link from the macro graph and can put it back. execute and undo both
 * reach the MacroModel through the link's source screen and remove or re-add the same link object,
 * and redo repeats execute.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.commands.Command;

/**
 * Command to delete a Screen Relationship.
 * 
 */
public class DeleteRelationshipCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private NextScreenRelationshipModel link;
	
	/**
	 * Constructor for DeleteRelationshipCommand
	 * @param link
	 */
	public DeleteRelationshipCommand(NextScreenRelationshipModel link) {
		super(Messages.getString("DeleteRelationshipCommand.command_label")); //$NON-NLS-1$
		this.link = link;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		MacroModel mm = link.getSource().getMacroModel();
		mm.removeNextScreenRelationshipModel(link);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		MacroModel mm = link.getSource().getMacroModel();
		// Re-added with false, the same flag the other commands in this package pass when
		// restoring a link on undo.
		mm.addNextScreenRelationshipModel(link, false);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}
}
