/*
 * Changes where a next-screen link sits among its source's links as an undoable GEF command. Both
 * directions pass to MacroModel.changeNextScreenRelationshipModelOrder through the link's source
 * screen. execute applies the new order, undo applies the saved one, and redo repeats execute.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.commands.Command;

public class ReorderRelationshipCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private NextScreenRelationshipModel link;
	private int newOrder;
	private int oldOrder;

	/**
	 * Constructor for ReorderRelationshipCommand.
	 * @param link
	 * @param newOrder
	 */
	public ReorderRelationshipCommand(NextScreenRelationshipModel link, int newOrder) {
		super(Messages.getString("ReorderRelationshipCommand.command_label")); //$NON-NLS-1$
		this.link = link;
		// The old order is taken at construction, not in execute, so undo returns the link to the
		// position it had when the command was built.
		this.oldOrder = link.getOrder();
		this.newOrder = newOrder;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		MacroModel mm = link.getSource().getMacroModel();
		mm.changeNextScreenRelationshipModelOrder(link, newOrder);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		MacroModel mm = link.getSource().getMacroModel();
		mm.changeNextScreenRelationshipModelOrder(link, oldOrder);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		execute();
	}
}
