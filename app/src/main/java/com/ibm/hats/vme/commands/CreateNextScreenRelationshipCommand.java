/*
 * Draws a new next-screen link between two screens as a GEF connection-creation command. The
 * source is fixed at construction and the target arrives later through setTarget, so canExecute
 * stays false until both ends exist and the source has no link to that target yet. execute creates
 * the link and adds it to the source's MacroModel. undo removes that same link object, and redo
 * adds it back without rebuilding it.
 */
package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroScreenModel;
import com.ibm.hats.vme.model.NextScreenRelationshipModel;

import org.eclipse.gef.commands.Command;

public class CreateNextScreenRelationshipCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	
	/**
	 * Stays null until execute runs with both ends set; undo and redo both use it.
	 */
	private NextScreenRelationshipModel newLink;
	private MacroScreenModel source;
	private MacroScreenModel target;
	
	/**
	 * Constructor for CreateNextScreenRelationshipCommand
	 * @param source
	 */
	public CreateNextScreenRelationshipCommand(MacroScreenModel source) {
		super(Messages.getString("CreateNextScreenRelationshipCommand.command_label")); //$NON-NLS-1$
		this.source = source;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// execute checks both ends itself, so a call with no target does nothing and leaves
		// newLink null.
		if (source != null && target != null) {
			newLink = new NextScreenRelationshipModel(this.source, this.target, 0);
			MacroModel mm = source.getMacroModel();
			mm.addNextScreenRelationshipModel(newLink, true);
		}
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		MacroModel mm = newLink.getSource().getMacroModel();
		mm.removeNextScreenRelationshipModel(newLink);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		// Re-adds the link made by the first execute instead of constructing another.
		MacroModel mm = source.getMacroModel();
		mm.addNextScreenRelationshipModel(newLink, true);
	}
	
	/**
	 * @param target the target to set
	 */
	public void setTarget(MacroScreenModel target) {
		this.target = target;
	}
	
	/**
	 * @return the source
	 */
	public MacroScreenModel getSource() {
		return source;
	}
	
	/**
	 * @return the target
	 */
	public MacroScreenModel getTarget() {
		return target;
	}	
	
	public boolean canExecute()
	{
		return ((source != null) && (target != null) && !source.hasNextScreen(target)); 
	}

	
}
