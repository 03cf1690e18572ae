/*
 * Restarts RAS whenever a property change event names the "RUNTIME" property, ignoring changes to
 * every other property name.
 */
package com.ibm.hats.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listener class: restarts RAS when the "RUNTIME" property changes.
 */

class PropsFileListener implements HatsConstants, PropertyChangeListener {
	private static final String thisClassName = "com.ibm.hats.util.PropsFileListener";

	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if (propName.equals("RUNTIME")) {
			// Runs synchronously on the thread that fired the event.
			Ras.restartRas();
		}
	}
}
