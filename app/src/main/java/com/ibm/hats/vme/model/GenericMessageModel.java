package com.ibm.hats.vme.model;

/**
 * Model of a message shown in the design page instead of a macro (for example when the macro
 * cannot be loaded), with its type.
 */
public class GenericMessageModel extends PropertyAwareModelObject {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-1$

	/** An error message. */
	public static final int TYPE_ERROR = 0;
	/** A warning. */
	public static final int TYPE_WARNING = 1;
	/** Information. */
	public static final int TYPE_INFO = 2;

	private String message;
	/**
	 * Set only by the constructor, which does not check it against the TYPE_ constants; there is
	 * no setter.
	 */
	private int type;

	public GenericMessageModel(String message, int type) {
		this.message = message;
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Fires "message" even when the text is unchanged, so listening edit parts refresh either way.
	 */
	public void setMessage(String message) {
		String old = this.message;
		this.message = message;
		firePropertyChange("message", old, message); //$NON-NLS-1$
	}

	public int getType() {
		return type;
	}

	/**
	 * May return null when the model was built with a null message.
	 */
	public String toString() {
		return message;
	}
}
