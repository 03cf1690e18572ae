package com.ibm.hats.vme.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the visual macro editor's model objects: keeps the property change listeners (the edit
 * parts) and fires property changes to them, and remembers which properties page was last shown
 * for the object.
 */
public abstract class PropertyAwareModelObject {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

	/** Created on first use, so a clone made by Object.clone() does not share its listeners. */
	protected transient PropertyChangeSupport listeners;

	/**
	 * Not reset by clone, so a copy opens on the same properties page as the object it came from.
	 */
	protected String lastPropertiesPage;

	/**
	 * A null listener is ignored rather than stored.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (l == null) {
			return;
		}
		getListeners().addPropertyChangeListener(l);
	}

	/**
	 * Does nothing before any listener was added, after a clone, or for null.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		if (listeners != null && l != null) {
			listeners.removePropertyChangeListener(l);
		}
	}

	/**
	 * Fires the change to every listener. Unlike PropertyChangeSupport's own check, equal old and
	 * new values still fire, since callers use the event only as a refresh signal.
	 */
	public void firePropertyChange(String prop, Object oldValue, Object newValue) {
		// Nothing to notify when no listener was ever added.
		if (listeners == null) {
			return;
		}
		// A snapshot of the listeners, so one that adds or removes listeners while handling the
		// event does not change this round.
		PropertyChangeListener[] l = listeners.getPropertyChangeListeners();
		java.beans.PropertyChangeEvent e = new java.beans.PropertyChangeEvent(this, prop, oldValue, newValue);
		for (int i = 0; i < l.length; i++) {
			l[i].propertyChange(e);
		}
	}

	/** Sets a named property; the base class stores none and only notifies the listeners. */
	public void setProperty(String propertyName, Object value) {
		firePropertyChange(propertyName, null, value);
	}

	/** Returns a named property; the base class holds none. */
	public Object getProperty(String propertyName) {
		return null;
	}

	public String getLastPropertiesPage() {
		return lastPropertiesPage;
	}

	public void setLastPropertiesPage(String lastPropertiesPage) {
		this.lastPropertiesPage = lastPropertiesPage;
	}

	protected Object clone() throws CloneNotSupportedException {
		PropertyAwareModelObject o = (PropertyAwareModelObject) super.clone();
		// The copy starts with no listeners and creates its own on first add. A shared support
		// would send the copy's changes to the original's edit parts with the original as event
		// source.
		o.listeners = null;
		return o;
	}

	private PropertyChangeSupport getListeners() {
		if (listeners == null) {
			listeners = new PropertyChangeSupport(this);
		}
		return listeners;
	}
}
