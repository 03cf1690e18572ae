package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Base of the bean customizers (the panels a builder tool shows to edit a bean). A customizer is
 * given its bean with setObject, listens to the bean's property changes and passes each on to
 * its own listeners, so that the tool sees every change made through the customizer.
 */
public abstract class HODCustomizer extends HPanel implements Customizer, PropertyChangeListener {

    public HODCustomizer() {
        super();
    }

    /** Takes the bean to customize. */
    public abstract void setObject(Object bean);

    /** A property of the bean changed: the customizer's listeners are told. */
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the name and the old and new values are passed on, so the new event's source is
        // this customizer and not the bean.
        firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }
}
