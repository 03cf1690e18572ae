package com.ibm.hats.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of enumerations
 */
public class SelectorField {

	/**
	 * Each constant pairs a display name with a designator character, and typeFor maps the
	 * character back, so every character must belong to exactly one constant.
	 */
	private final String name;
    private final char designatorCharacter;

    private SelectorField(String name, char designatorCharacter) {
        this.name = name;
        this.designatorCharacter = designatorCharacter;
    }

    /**
     * Returns the display name, e.g. "[cursel] attention", not the designator character.
     */
    public String toString() {
        return name;
    }

    /**
     * Gets the designator character for this SelectorField.
     * @return the designator character for this SelectorField.
     */
    public char getDesignatorCharacter() {
        return designatorCharacter;
    }

    // AS400 Enumations 
    public static final char PEN_TYPE_NULL = (char) 0;

    public static final char PEN_TYPE_CURSEL = (char) 32;

    public static final char PEN_TYPE_ENTER = (char) 38;

    public static final char PEN_TYPE_SELECTED = (char) 62;

    public static final char PEN_TYPE_UNSELECTED = (char) 63;

    /**
     * The field is not a selector.
     */
    public static final SelectorField INVALID = new SelectorField("invalid", //NON-NLS-1
    		PEN_TYPE_NULL);

    /**
     * The field is a [cursel] attention.
     */
    public static final SelectorField CURSEL_ATTN = new SelectorField("[cursel] attention", //NON-NLS-1
    		PEN_TYPE_CURSEL);

    /**
     * The field is an [enter] attention.
     */
    public static final SelectorField ENTER_ATTN = new SelectorField("[enter] attention", //NON-NLS-1
    		PEN_TYPE_ENTER);

    /**
     * The field is a selected data field.
     */
    public static final SelectorField SELECTED = new SelectorField("selected", //NON-NLS-1
    		PEN_TYPE_SELECTED);

    /**
     * The field is an unselected data field.
     */
    public static final SelectorField UNSELECTED = new SelectorField("unselected", //NON-NLS-1
    		PEN_TYPE_UNSELECTED);

// create an unmodifiable collections of the selector constants
    private static final SelectorField[] ATTN_VALUES = new SelectorField[] {
	    CURSEL_ATTN, ENTER_ATTN
    };

    /**
     * The unmodifiable collection of attentions.
     */
    public static final List ATTENTIONS = Collections.unmodifiableList(Arrays.asList(ATTN_VALUES));
    
 // create an unmodifiable collections of the selected and unselected fields
    private static final SelectorField[] SELECTOR_VALUES = new SelectorField[] {
	    SELECTED, UNSELECTED
    };

    /**
     * The unmodifiable collection of selected and unselected fields
     */
    public static final List SELECTORS = Collections.unmodifiableList(Arrays.asList(SELECTOR_VALUES));

    /**
     * Factory method.
     * Returns the SelectorField constant for the given designator character.
     * 
     * @param designatorCharacter
     *            The designator character to look up.
     * @return The type specified by the given designator character. This is
     *         SelectorField.INVALID for the null character, and null if the given
     *         designator character does not represent a known type.
     */
    public static SelectorField typeFor(final char designatorCharacter) {
        
        // The null character is the only input that maps to INVALID rather than to null.
        if (designatorCharacter == PEN_TYPE_NULL) {
        	return INVALID;
        }
        if (designatorCharacter == PEN_TYPE_CURSEL) {
        	
            return CURSEL_ATTN;
        }
        if ( designatorCharacter == PEN_TYPE_ENTER ) {
            return ENTER_ATTN;
        }
        if ( designatorCharacter == PEN_TYPE_SELECTED ) {
            return SELECTED;
        }
        if ( designatorCharacter == PEN_TYPE_UNSELECTED ) { 
            return UNSELECTED;
        }
        // Any character outside the five known codes gives null, so callers must handle null
        // separately from INVALID.
        return null;
    }

}
