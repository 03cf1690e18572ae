package com.ibm.hats.transform.html;

/**
 * Class representing the checkbox HTML element.
 */
public class CheckboxElement extends InputElement {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	private String description;
	/**
	 * Constructor for CheckboxElement.
	 */
	public CheckboxElement() {
		super();
		setType("checkbox");
	}

    /**
     * Get whether the checkbox is currently selected (i.e. checked).
     * @return true if checked, false if not.
     */
    public boolean isSelected() {
        // The checked state lives in the flag set, not in the attribute map, so it renders as the
        // bare word checked.
        return flags.contains(FLAG_CHECKED);
    }
    
    /**
     * Sets whether the checkbox is currently selected (i.e. checked).
     * @param value - true if checked, false if not.
     */
    public void setSelected(boolean value) {
        if (value) {
            // The flag set ignores duplicates, so repeated calls have no further effect.
            flags.add(FLAG_CHECKED);
        } else {
            flags.remove(FLAG_CHECKED);
        }
    }
}
