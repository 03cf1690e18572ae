package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * This class determines whether a specific event should be consumed. It looks up the key combination in the remap table,
 * and consumes the event if there is a match. It does not have a single layer IML equivalent.
 */
public class KeyConsumer extends KeyFilter
{
	private Data data;
	private KeyEvent lastPressed;

	/**
	 * Create an instance of KeyConsumer
	 *
	 * @param data the keymap data
	 */
	public KeyConsumer(Data data)
	{
		super();
		this.data = data;
	}

	/**
	 * Checks whether the event gets consumed and passes event up the chain. A typed event is consumed if the last
	 * pressed event was consumed and has the same key char; any other event is consumed if it has a mapping.
	 *
	 * @param e the KeyEvent to process
	 */
	public void processKeyEvent(KeyEvent e)
	{
		// Decides only whether the event is consumed. The event is always passed on afterwards,
		// whatever the result.
		boolean shouldConsume;

		switch (e.getID())
		{
			case KeyEvent.KEY_TYPED:
				// check previously fired keyPressed event
				shouldConsume = lastPressed != null && lastPressed.isConsumed() && lastPressed.getKeyChar() == e.getKeyChar();
				break;
			default:
				// Pressed and released events are both checked against the mapping table. Any
				// other non-typed ID falls here too.
				shouldConsume = data.getMapping(Data.hashKey(e)) != null;
				break;
		}

		if (shouldConsume)
			e.consume();

		// pass event up
		fireKeyEvent(e);
	}

	/**
	 * Receives and gets passed keyPressed events
	 * @param e the KeyEvent to process
	 */
	public void keyPressed(KeyEvent e)
	{
		// Stored before processing so the next KEY_TYPED event can compare against it. Only the
		// most recent press is kept.
		lastPressed = e;
		processKeyEvent(e);
	}
}
