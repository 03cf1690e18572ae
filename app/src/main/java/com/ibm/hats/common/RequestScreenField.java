package com.ibm.hats.common;

import java.util.Hashtable;

/**
 * A RequestScreenField represents the fields in a host session that are sent on
 * submit.
 *
 */

public class RequestScreenField extends BasicRequestScreenField {
    
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    /*
     * Static Definitions
     */

    public static int NO_OVERLAP = 1; // return value from findChanges

    /**
     * INVALID_HASHTABLE and INVALID_SCREENFIELD share the value 2, so callers cannot tell these
     * two results apart.
     */
    public static int INVALID_HASHTABLE = 2;
    // return value from findChanges

    public static int INVALID_SCREENFIELD = 2;
    // return value from findChanges

    public static int MATCH = 0; // return value from findChanges

    /*
     * Member Fields
     */

    int start = -1; // the position of the start - not set if it is a field

    int length = -1; // the length - not set if it is a field
    String text = ""; // the text target to type in

    int field = -1; // the field to press
    int screenId = -1; // the host screen of a combined screen, if given

    /**
     * Creates a RequestScreenField for a position and length.
     *
     * @param start
     *            the position of the start
     * @param len
     *            the length
     * @param text
     *            the text
     */
    public RequestScreenField(int start, int len, String text) {
        super(start, len, text);
        this.start = start;
        length = len;
        this.text = text;
    }

    /**
     * Creates a RequestScreenField for a position and length on one of the host screens of a
     * combined screen.
     *
     * @param start
     *            the position of the start
     * @param len
     *            the length
     * @param text
     *            the text
     * @param screenId
     *            the id of the host screen the field is on
     */
    public RequestScreenField(int start, int len, String text, int screenId) {
        this(start, len, text);
        this.screenId = screenId;
    }

    /**
     * The id of the host screen of a combined screen the field is on, -1 when not given.
     */
    public int getScreenId() {
        return screenId;
    }

    /**
     * Creates a RequestScreenField for a field number.
     *
     * @param field
     *            the field to press
     * @param text
     *            the text
     */
    public RequestScreenField(int field, String text) {
        super(field, text);
        this.field = field;
        this.text = text;
    }

    /**
     * Checks whether the given field lies entirely before this one.
     *
     * @param hsf
     *            the field to compare with this one
     * @param ht
     *            the changed fields; must not be null
     * @return INVALID_HASHTABLE, INVALID_SCREENFIELD, NO_OVERLAP or MATCH
     */
    public int findChanges(RequestScreenField hsf, Hashtable ht) {

        // The table is only checked for null; its contents are never read here.
        if (ht == null) {
            
            return INVALID_HASHTABLE;
        } else if (hsf == null) {
            
            return INVALID_SCREENFIELD;
        } else if ((hsf.start < start)
                && ((hsf.start + hsf.length) < start)) {
            
            return NO_OVERLAP;
        } else {
            
            return MATCH;
        }
    }
    
    public int getStart(){
        return start;  
    }
    
    public int getLength(){
        return length;  
    }
    
    public int getFieldNum() {
        
        return field;
    }

    public String getText() {
        
        return text;
    }

    public boolean isFieldSet() {
        
        // Only the field-number constructor can leave field above -1; position-based instances
        // report false.
        return (field > -1);
    }
}
