package com.ibm.hats.vme.commands;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.editor.VmeDesignPage;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroModelConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Command to change general properties of a macro. Each event names a property with its old and
 * new value. The auto connect setting is kept as a persistent property of the macro file, not in
 * the macro; every other property is set on the macro model. Undo sets the old values back in
 * reverse order.
 */
public class ChangeMacroPropertiesCommand extends Command {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private IFile macroFile;
	private MacroModel macroModel;
	private PropertyChangeEvent[] events;

	public ChangeMacroPropertiesCommand(IFile macroFile, MacroModel macroModel, PropertyChangeEvent[] events) {
		super(Messages.getString("ChangeMacroPropertiesCommand.command_label")); //$NON-NLS-1$
		this.macroFile = macroFile;
		this.macroModel = macroModel;
		this.events = events;
	}

	public boolean canExecute() {
		return macroModel != null && events != null && events.length > 0;
	}

	public void execute() {
		for (int i = 0; i < events.length; i++) {
			setProperty(events[i].getProperty(), events[i].getNewValue());
		}
	}

	public void undo() {
		// Reverse order, so when one property appears in several events, undo ends with the oldest
		// value.
		for (int i = events.length - 1; i >= 0; i--) {
			setProperty(events[i].getProperty(), events[i].getOldValue());
		}
	}

	public void redo() {
		execute();
	}

	private void setProperty(String name, Object value) {
		if (MacroModelConstants.PROP_AUTO_CONNECT.equals(name)) {
			if (macroFile != null) {
				try {
					// A null value removes the persistent property from the file.
					macroFile.setPersistentProperty(VmeDesignPage.AUTO_CONNECT_TERMINAL,
							value != null ? value.toString() : null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
			// The old value is given as null because the model does not hold this setting;
			// listeners still learn the new value.
			macroModel.firePropertyChange(name, null, value);
		} else {
			macroModel.setProperty(name, value);
		}
	}
}
