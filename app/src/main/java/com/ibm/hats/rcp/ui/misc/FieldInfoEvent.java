package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.widgets.Control;

/**
 * An event modeling a change in field focus from one field to another.
 * 
 */
public class FieldInfoEvent {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private Control field;
	private FieldInfo fieldInfo;

	/**
	 * An event with no field and no info; the handler fires this when the focused control carries
	 * no FieldInfo.
	 */
	public FieldInfoEvent() {
	}

	public FieldInfoEvent(Control field, FieldInfo fieldInfo) {
		this.field = field;
		this.fieldInfo = fieldInfo;
	}

    /**
     * Returns the field which was focused
     * 
     * @return Control
     */
	public Control getField() {
		return field;
	}

    /**
     * Returns the event-specific information about the field which was focused
     * 
     * @return FieldInfo
     */
	public FieldInfo getFieldInfo() {
		return fieldInfo;
	}

}
