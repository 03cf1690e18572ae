package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;

/**
 * Command to move a Screen
 * 
 */
public class MoveMacroScreenCommand extends Command {
	
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private MacroScreenModel screenModel;
	/**
	 * The old position is -1 until execute has stored the screen's current position.
	 */
	private int oldX = -1;
	private int oldY = -1;
	private int newX;
	private int newY;

	/**
	 * Constructor for MoveMacroScreenCommand
	 * @param screenModel
	 * @param newX
	 * @param newY
	 */
	public MoveMacroScreenCommand(MacroScreenModel screenModel, int newX, int newY) {
		super(Messages.getString("MoveMacroScreenCommand.command_label")); //$NON-NLS-1$
		this.screenModel = screenModel;
		this.newX = newX;
		this.newY = newY;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		oldX = screenModel.getX();
		oldY = screenModel.getY();
		screenModel.setPosition(newX, newY);
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Copies the stored position into the target and runs execute, which first saves the
		// current position. Each call swaps the two positions, so calling it again moves the
		// screen back.
		newX = oldX;
		newY = oldY;
		execute();
	}
	
	/**
	 * Undo swaps the stored and current positions, so calling it again moves the screen back.
	 * 
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		undo();
	}

}
