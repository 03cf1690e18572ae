package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.AWTEventMulticaster;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This class forms the basis for all the keymapping filter classes. It is implemented as a basic passthrough where all
 * the key input will pass right through. Any subclass that derives from this class also implements the KeyListener
 * interface. From the interface it can capture the event but has the choice to process this event or pass it onto its
 * child component. Analogous to an IML filter.
 */

public class KeyFilter extends KeyAdapter
{
	/**
	 * A chain of listeners built with AWTEventMulticaster. It is null when none are registered,
	 * and then events are dropped.
	 */
	private KeyListener keyListeners;

	/**
	 * Creates an instance of KeyFilter
	 */
	public KeyFilter()
	{
	}

	/**
	 * Default handling of KeyEvents, passes event down the chain. This method should be overridden in derived classes.
	 *
	 * @param e the KeyEvent to process
	 */
	public void processKeyEvent(KeyEvent e)
	{
		fireKeyEvent(e);
	}

	/**
	 * Sends a Key Event to the registered listeners.
	 *
	 * @param e  the KeyEvent
	 */
	public void fireKeyEvent(KeyEvent e)
	{
		// forward the event to the registered listeners
		if (keyListeners != null)
		{
			// Only the three key event IDs are forwarded. Any other ID is dropped without notice.
			switch (e.getID())
			{
				case KeyEvent.KEY_PRESSED:
					keyListeners.keyPressed(e);
					break;
				case KeyEvent.KEY_TYPED:
					keyListeners.keyTyped(e);
					break;
				case KeyEvent.KEY_RELEASED:
					keyListeners.keyReleased(e);
					break;
			}
		}
	}

	/**
	 * Adds a KeyListener to this KeyFilter. This changes the behaviour of the filter so that it forwards KeyEvents to
	 * the listeners when processKeyEvent() is called.
	 *
	 * @param l the KeyListener to add
	 */
	public void addKeyListener(KeyListener l)
	{
		// AWTEventMulticaster returns a new chain, so the field must be reassigned. Adding to a
		// null chain just returns l.
		keyListeners = AWTEventMulticaster.add(keyListeners, l);
	}

	/**
	 * Removes a KeyListener from this KeyFilter. Keyfilter resumes normal behaviour when the listener list becomes
	 * empty.
	 *
	 * @param l the keyListener to remove
	 */
	public void removeKeyListener(KeyListener l)
	{
		// Removing the last listener sets the field back to null, so fireKeyEvent then forwards
		// nothing.
		keyListeners = AWTEventMulticaster.remove(keyListeners, l);
	}

	/**
	 * Receives and passes on keyPressed events
	 */
	public void keyPressed(KeyEvent e)
	{
		processKeyEvent(e);
	}

	/**
	 * Receives and passes on keyTyped events
	 */
	public void keyTyped(KeyEvent e)
	{
		processKeyEvent(e);
	}

	/**
	 * Receives and passes on keyReleased events
	 */
	public void keyReleased(KeyEvent e)
	{
		processKeyEvent(e);
	}
}
