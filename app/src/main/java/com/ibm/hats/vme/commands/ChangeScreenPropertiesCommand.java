package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.model.MacroScreenModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Command to change properties of a macro screen (name, entry, exit, transient, screen
 * recognition, ...). Each event names a property with its old and new value; execute sets the new
 * values in order and undo sets the old ones back in reverse order.
 */
public class ChangeScreenPropertiesCommand extends Command {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroScreenModel screenModel;
	private PropertyChangeEvent[] events;

	public ChangeScreenPropertiesCommand(MacroScreenModel screenModel, PropertyChangeEvent[] events) {
		super(Messages.getString("ChangeScreenPropertiesCommand.command_label")); //$NON-NLS-1$
		this.screenModel = screenModel;
		this.events = events;
	}

	public boolean canExecute() {
		return screenModel != null && events != null && events.length > 0;
	}

	/**
	 * In order, so a property named in several events ends with the value of the last event.
	 */
	public void execute() {
		for (int i = 0; i < events.length; i++) {
			screenModel.setProperty(events[i].getProperty(), events[i].getNewValue());
		}
	}

	public void undo() {
		// Reverse order, so a property named in several events ends with the value it had before
		// the first.
		for (int i = events.length - 1; i >= 0; i--) {
			screenModel.setProperty(events[i].getProperty(), events[i].getOldValue());
		}
	}

	public void redo() {
		execute();
	}
}
