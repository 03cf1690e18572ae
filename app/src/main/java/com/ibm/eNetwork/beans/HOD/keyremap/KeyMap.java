package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * This class takes a KeyEvent and looks up the key combination in the remap table generating and sending the appropriate
 * ActionEvent(s) to the registered listeners. It is equivalent to an IML accelerator box.
 */
public class KeyMap extends KeyFilter
{
	private Data data;
	private Object eventSource;
	private ActionListener actionListeners;

	/**
	 * Create an instance of KeyMap
	 *
	 * @param data the keymap data
	 * @param source the event source
	 */
	public KeyMap(Data data, Object source)
	{
		super();
		this.data = data;
		this.eventSource = source;
	}

	/**
	 * Only presses are remapped. Typed and released events reach processKeyEvent and are passed on
	 * unchanged, even when the press fired an action.
	 */
	public void keyPressed(KeyEvent e)
	{
		// check to see if we should remap
		String action = data.getMapping(Data.hashKey(e));
		// A mapped key fires only the action, never the key event, so listeners further down never
		// see that press.
		if (action != null)
		{
			// fire ActionEvent
			fireActionEvent(action);
		}
		else
		{
			// not remapped -> fire KeyEvent and let others know about it
			fireKeyEvent(e);
		}
	}

	/**
	 * Create an ActionEvent and fire it to the registered listeners.
	 *
	 * @param command the ActionCommand
	 */
	public void fireActionEvent(String command)
	{
		// With no action listeners the mapped key press is lost: no action is fired and no key
		// event either.
		if (actionListeners != null) {
			// The action command is the mapping string exactly as it is stored, and the source is
			// the object given to the constructor.
			actionListeners.actionPerformed(new ActionEvent(eventSource, ActionEvent.ACTION_PERFORMED, command));
		}
	}

	/**
	 * Adds an action listener
	 *
	 * @param l an ActionListener
	 */
	public void addActionListener(ActionListener l)
	{
		actionListeners = AWTEventMulticaster.add(actionListeners, l);
	}

	/**
	 * Removes an action listener
	 *
	 * @param l the action listener to remove
	 */
	public void removeActionListener(ActionListener l)
	{
		actionListeners = AWTEventMulticaster.remove(actionListeners, l);
	}

	public Data getData()
	{
		return data;
	}
}
