package com.ibm.hats.studio.misc;

import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.accessibility.AccessibleListener;

/**
 * This class implements AccessibleListener to provide the accessible name and description for the custom widget. This class is
 * very useful to build custom widget for Accessibility purposes.
 */
public class AccessibilityHandler implements AccessibleListener {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.AccessibilityHandler";
	
	private String accName;
	private String accDescription;
	private String accHelp;
	private String accKeyboardShortcut;

	public AccessibilityHandler (Accessible accObj) {
		this(accObj, null, null, null, null);
	}

	public AccessibilityHandler (Accessible accObj, String name) {
		this(accObj, name, null, null, null);
	}

	public AccessibilityHandler (Accessible accObj, String name, String desc) {
		this(accObj, name, desc, null, null);
	}

	public AccessibilityHandler (Accessible accObj, String name, String desc, String help) {
		this(accObj, name, desc, help, null);
	}

	public AccessibilityHandler (Accessible accObj, String name, String desc, String help, String keyboardShortcut) {
		setAccessibleName(name);
		setAccessibleDescription(desc);
		setAccessibleHelp(help);
		setAccessibleKeyboardShortcut(keyboardShortcut);
		// Registered last, so all four values are set before any query can arrive; setters called
		// later change later answers.
		accObj.addAccessibleListener(this);
	}

	public void setAccessibleName(String name) {
		this.accName=name;
	}

	public void setAccessibleDescription(String desc) {
		this.accDescription=desc;
	}

	public void setAccessibleHelp(String help) {
		this.accHelp=help;
	}

	public void setAccessibleKeyboardShortcut(String keyboardShortcut) {
		this.accKeyboardShortcut=keyboardShortcut;
	}

	/**
	 * Returns the name of the accessible object.
	 * 
	 * @param e - the accessible event.
	 * @see AccessibleListener.getName
	 */
	public void getName (AccessibleEvent e) {
		// A null value leaves the event result null, so the platform's default answer is used.
		e.result = accName;
	}

	/**
	 * Returns the description of the accessible object.
	 * 
	 * @param e - the accessible event.
	 * @see AccessibleListener.getDescription
	 */
	public void getDescription (AccessibleEvent e) {
		e.result = accDescription;
	}

	/**
	 * Returns the help of the accessible object.
	 * 
	 * @param e - the accessible event.
	 * @see AccessibleListener.getHelp
	 */
	public void getHelp (AccessibleEvent e) {
		e.result = accHelp;
	}

	/**
	 * Returns the keyboard shortcut of the accessible object.
	 * 
	 * @param e - the accessible event.
	 * @see AccessibleListener.getKeyboardShortcut
	 */
	public void getKeyboardShortcut (AccessibleEvent e) {
		e.result = accKeyboardShortcut;
	}

	/**
	 * Disables the mnemonic for a given string.
	 * 
	 * @param label - String associated to the mnemonic.
	 * @return the string without the mnemonic.
	 */
	public static String disableMnemonic (String label) {
		// Removes only the first '&', e.g. "&&Save" becomes "&Save"; a null label throws
		// NullPointerException.
		int index = label.indexOf('&');
		if (index == -1) return label;
		return label.substring(0, index) + label.substring(index + 1);
	}

}
