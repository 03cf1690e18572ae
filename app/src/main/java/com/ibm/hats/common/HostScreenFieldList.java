package com.ibm.hats.common;

import java.util.Vector;

/**
 * This class is used as a collection of HostScreenField objects.
 * <p>
 * See {@link HostScreenField}
 */
public class HostScreenFieldList extends com.ibm.hsr.screen.IScreenFieldList {
    // we do not need to copy the fieldlist array in HostScreen, just a
    // reference

    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    /**
     * Shares the parent screen's field array by reference, so the count and the fields returned
     * always reflect the screen's current contents.
     */
    private HostScreen ps = null;
    private Vector arabicShapingRegions = null;

    // a static reference to a field which is used when we want to return an
    // error (IE no field)
    static HostScreenField ErrorField = null;

    /**
     * Refresh is a do-nothing method.
     */
    public void Refresh() {
    }

    /**
     * Refresh is a do-nothing method.
     */
    public void Refresh(int type) {
    }

    /**
     * The GetFieldCount method is used to retrieve the number of fields in
     * the fieldlist array of the HostScreen.
     *
     * @return The number of fields identified
     */
    public int GetFieldCount() {
        // The count is the number of rows in the screen's fieldlist array. Each row describes one
        // field as start, length and attribute.
        return (ps.fieldlist.length);
    }

    /**
     * This method is the same as calling getFirstField(fieldtype).
     *
     * @param fieldtype
     *            The criteria for the field that is returned.
     * @return The first HostScreenField matching the criteria, or ErrorField
     *         (null) if it doesn't exist.
     */
    public HostScreenField GetFirstField(int fieldtype) {
        return getFirstField(fieldtype);
    }

    /**
     * GetFirstField is a convenience method used to retrieve the first
     * HostScreenField on the screen. This is the same as calling
     * getFirstField().
     *
     * @return The first HostScreenField, or ErrorField (null) if there are no
     *         fields.
     */
    public HostScreenField GetFirstField() {
        return getFirstField();
    }

    /**
     * This method is the same as calling getNextField(afterThis,
     * nextfieldtype).
     *
     * @param afterThis
     *            The HostScreenField to serve as a reference.
     * @param nextfieldtype
     *            The criteria for the field that is returned.
     * @return A HostScreenField representing the next field on the session, or
     *         ErrorField (null) if it doesn't exist.
     */
    public HostScreenField GetNextField(HostScreenField afterThis,
            int nextfieldtype) {
        return getNextField(afterThis, nextfieldtype);
    }

    /**
     * This method is used to retrieve the HostScreenField succeeding
     * afterThis. This method is the same as calling
     * getNextField(afterThis, ALL_FIELDS).
     *
     * @param afterThis
     *            The HostScreenField to serve as a reference.
     * @return A HostScreenField representing the next field on the session, or
     *         ErrorField (null) if it doesn't exist.
     */
    public HostScreenField GetNextField(HostScreenField afterThis) {
        return getNextField(afterThis);
    }

    /**
     * FindField is a convenience method used to find a field containing a given
     * String. This method will search the entire screen in the direction
     * specified. The HostScreenField returned is the first field found that
     * contains the String in the given direction. If the String is not found,
     * the null is returned.
     *
     * @param str
     *            The String to search for
     * @param dir
     *            The direction to search, forward (1) or backward (any other
     *            value)
     * @return The HostScreenField which contains the given string
     */
    public HostScreenField FindField(String str, int dir) {
        return findField(str, dir);
    }

    /**
     * This method is used to obtain the HostScreenField that contains the given
     * position. This is the same as calling findField(pos).
     *
     * @param pos
     *            The position to be used
     */
    public HostScreenField FindField(int pos) {
        return findField(pos);
    }

    /**
     * This method will return the field which contains a given row and column.
     * This is the same as calling findField(row, col).
     *
     * @param row
     *            The row to be used.
     * @param col
     *            The column to be used.
     */
    public HostScreenField FindField(int row, int col) {
        return findField(row, col);
    }

    /**
     * Same as findField(str, startPos, dir).
     */
    public HostScreenField FindField(String str, int startPos, int dir) {
        return findField(str, startPos, dir);
    }

    /**
     * Same as findField(str, row, col, dir).
     */
    public HostScreenField FindField(String str, int row, int col, int dir) {
        return findField(str, row, col, dir);
    }

    // field criteria, combined with bitwise or
    public static int ALL_FIELDS = 1;
    /**
     * The flags occupy separate bits so they can be combined with bitwise or. Each pair, such as
     * PROTECTED and UNPROTECTED, is tested as alternatives in matchAttributes, and the first flag
     * of a pair wins if both are set.
     */
    public static int PENDETECTABLE_FIELD = 16;
    public static int NON_PENDETECTABLE_FIELD = 32;
    public static int DISPLAYABLE_FIELD = 256;
    public static int NON_DISPLAYABLE_FIELD = 512;
    public static int PROTECTED_FIELD = 4096;
    public static int UNPROTECTED_FIELD = 8192;
    public static int HILIGHT_FIELD = 65536;
    public static int LOLIGHT_FIELD = 131072;
    public static int ALPHANUM_FIELD = 1048576;
    public static int NUMERIC_FIELD = 2097152;
    public static int MODIFIED_FIELD = 16777216;
    public static int UNMODIFIED_FIELD = 33554432;

    /**
     * This method is used to retrieve the first HostScreenField on the screen.
     * This method is the same as calling getFirstField(ALL_FIELDS).
     *
     * @return The first HostScreenField if such a field exists. Otherwise
     *         ErrorField (null) is returned.
     */

    public HostScreenField getFirstField() {
        return getFirstField(ALL_FIELDS);
    }

    /**
     * This is used to retrieve the HostScreenField associated with the given
     * number.
     * 
     * @param numberzerobased
     *            The zero-based index of the field.
     * @return The HostScreenField at that index, or ErrorField (null) if the
     *         index is not less than the field count.
     */
    public HostScreenField getField(int numberzerobased) {
        // Only the upper bound is checked. A negative index reaches the constructor, which turns
        // it into 0.
        if (GetFieldCount() > numberzerobased)
            return new HostScreenField(ps, numberzerobased);
        else
            return (ErrorField);
    }

    /**
     * This method is used to retrieve a HostScreenField that succeeds the
     * HostScreenField afterThis and satisfies the criteria defined by
     * nextfieldtype.
     *
     * @param afterThis
     *            The HostScreenField to serve as a reference.
     * @param nextfieldtype
     *            The criteria for the field that is returned.
     * @return The matching HostScreenField, or ErrorField (null) if it
     *         doesn't exist.
     */
    public HostScreenField getNextField(HostScreenField afterThis, int nextfieldtype)
    {
        HostScreenField hsf = ErrorField;
        // Scanning starts just after the reference field's index, so the reference itself is never
        // returned. A reference at the last index returns ErrorField at once.
        for (int i = afterThis.GetIndex() + 1; i < GetFieldCount(); i++) {
            hsf = new HostScreenField(ps, i);
            // ALL_FIELDS is compared by equality, not as a bit. ALL_FIELDS combined with other
            // flags is handled by matchAttributes instead.
            if (nextfieldtype == ALL_FIELDS)
                return (hsf);
            if (matchAttributes(hsf, nextfieldtype))
                return (hsf);
        }
        return (ErrorField);
    }

    /**
     * This method is used to retrieve a HostScreenField that succeeds the
     * HostScreenField afterThis. This method is the same as calling
     * getNextField(afterThis, ALL_FIELDS).
     *
     * @param afterThis
     *            The HostScreenField to serve as a reference.
     * @return A HostScreenField representing the next field on the screen or
     *         ErrorField (null) if it doesn't exist.
     */
    public HostScreenField getNextField(HostScreenField afterThis) {
        return getNextField(afterThis, ALL_FIELDS);
    }

    /**
     * This method is used to retrieve a HostScreenField that precedes the
     * HostScreenField afterThis and satisfies the criteria defined by
     * nextfieldtype.
     *
     * @param afterThis
     *            The HostScreenField to serve as a reference.
     * @param nextfieldtype
     *            The criteria for the field that is returned.
     * @return The matching HostScreenField, or ErrorField (null) if it
     *         doesn't exist.
     */
    public HostScreenField getPreviousField(HostScreenField afterThis,
            int nextfieldtype)
    {
        HostScreenField hsf = ErrorField;
        // Scanning walks down from just before the reference index, so the nearest preceding match
        // is returned first.
        for (int i = afterThis.GetIndex() - 1; i >= 0; i--) {
            hsf = new HostScreenField(ps, i);
            if (nextfieldtype == ALL_FIELDS)
                return (hsf);
            if (matchAttributes(hsf, nextfieldtype))
                return (hsf);
        }
        return (ErrorField);
    }

    /**
     * This method is used to retrieve a HostScreenField preceding the
     * HostScreenField afterThis. This method is the same as calling
     * getPreviousField(afterThis, ALL_FIELDS).
     *
     * @param afterThis
     *            The HostScreenField to serve as a reference.
     * @return A HostScreenField representing the previous field on the screen.
     *         If there is no previous field ErrorField (null) is returned.
     */
    public HostScreenField getPreviousField(HostScreenField afterThis) {
        return getPreviousField(afterThis, ALL_FIELDS);
    }

    /**
     * This method is used to obtain the HostScreenField that contains the given
     * 1-based position.
     *
     * @param pos
     *            The position to be used
     */
    public HostScreenField findField(int pos) {
        // The empty string is contained in every field, so the search reduces to finding the field
        // that covers pos. A direction of 0 selects the backward scan, which tests fields from
        // last to first.
        return findField("", pos, 0);
    }

    /**
     * This method will return the field which contains a given 1-based row and
     * column.
     *
     * @param row
     *            The row to be used.
     * @param col
     *            The column to be used.
     */
    public HostScreenField findField(int row, int col) {
        return findField("", ps.ConvertRowColToPos(row, col), 0);
    }

    /**
     * FindField is a convenience method used to find a field containing a given
     * String. This method will search the entire screen in the direction
     * specified. The HostScreenField returned is the first field found that
     * contains the String in the given direction. If the String is not found,
     * the null is returned.
     *
     * @param str
     *            The String to search for
     * @param dir
     *            The direction to search, forward (1) or backward (any other
     *            value)
     * @return The HostScreenField which contains the given string
     */
    public HostScreenField findField(String str, int dir) {
        // The search starts at position 1, the first position on the screen. A backward search
        // tests fields from last to first, each over its whole length.
        if (dir == 1)
            return findField(str, 1, dir);
        for (int i = GetFieldCount() - 1; i >= 0; i--) {
            HostScreenField hsf = new HostScreenField(ps, i);
            if (hsf.SearchString(str, 1, 1) != -1)
                return (hsf);
        }
        return (ErrorField);
    }

    /**
     * This method will return the field which contains a given String. This
     * method will search the entire screen from the given position in the
     * direction specified.
     *
     * The HostScreenField returned is the first field found in a given
     * direction that contains a given String.
     *
     * @param str
     *            The String to search for.
     * @param startPos
     *            The position from which the search will start
     * @param dir
     *            The search direction, forward (1) or backward (any other
     *            value)
     * @return The HostScreenField representing the field which contains the
     *         String. If the String is not found, then ErrorField (null) is
     *         returned.
     */
    public HostScreenField findField(String str, int startPos, int dir) {
        HostScreenField hsf = null;

        // A forward search tests fields from first to last and a backward search from last to
        // first. Each field is asked separately whether it contains the string relative to
        // startPos, and the first field that answers yes is returned.
        if (dir == 1) {
            for (int i = 0; i < GetFieldCount(); i++) {
                hsf = new HostScreenField(ps, i);
                if (hsf.SearchString(str, startPos, dir) != -1) {
                    return (hsf);
                }
            }
        } else {
            for (int i = GetFieldCount() - 1; i >= 0; i--) {
                hsf = new HostScreenField(ps, i);
                if (hsf.SearchString(str, startPos, dir) != -1) {
                    return (hsf);
                }
            }
        }
        return (ErrorField);
    }

    /**
     * This method will return the field which contains a given String. This
     * method will search the entire screen from the given position in the
     * direction specified.
     *
     * The HostScreenField returned is the first field found in a given
     * direction that contains a given String.
     *
     * @param str
     *            The String to search for.
     * @param row
     *            The row from which the search will start
     * @param col
     *            The column from which the search will start
     * @param dir
     *            The search direction, forward (1) or backward (any other
     *            value)
     * @return The HostScreenField representing the field which contains the
     *         String. If the String is not found, then ErrorField (null) is
     *         returned.
     */
    public HostScreenField findField(String str, int row, int col, int dir) {
        // Row and column are converted to a 1-based screen position through the parent screen
        // before searching.
        return findField(str, ps.ConvertRowColToPos(row, col), dir);
    }

    /**
     * HostScreenFieldList constructor.
     * @param ps The HostScreen object associated
     */
    public HostScreenFieldList(HostScreen ps) {
        this.ps = ps;
    }

    /**
     * Each region is stored as a two-element Vector holding column then row. Note that the
     * parameter order is column first. The list is created on the first call, so getShapingVector
     * returns null until a region has been added.
     */
    public void addShapingRegion(int scol, int srow) {
        if (arabicShapingRegions == null) {
            arabicShapingRegions = new Vector();
        }

        Vector element = new Vector();
        element.addElement(new Integer(scol));
        element.addElement(new Integer(srow));
        arabicShapingRegions.add(element);
    }

    public Vector getShapingVector() {
        return arabicShapingRegions;
    }

    /**
     * This method is used to retrieve a HostScreenField on the screen.
     * getFirstField(int attr) parses attr finding the first HostScreenField
     * with these attributes.
     *
     * @param attr
     *            An attribute indicating the criteria for the field.
     * @return The first HostScreenField matching the criteria. If there is no
     *         such field ErrorField (null) is returned.
     */
    public HostScreenField getFirstField(int attr) {
        // Fields are tested in index order, so the lowest-index match is returned.
        HostScreenField hsf = ErrorField;

        for (int i = 0; i < GetFieldCount(); i++) {
            hsf = new HostScreenField(ps, i);
            if (attr == ALL_FIELDS)
                return (hsf);
            if (matchAttributes(hsf, attr))
                return (hsf);
        }
        return (ErrorField);
    }

    private boolean matchAttributes(HostScreenField f, int attr) {
        boolean matches = true;

        // With exactly ALL_FIELDS, every field matches without reading any attributes.
        if (attr == ALL_FIELDS) {
            return matches;
        }

        // Each attribute group checks its positive flag first and only falls back to the negative
        // flag when the positive one is absent. Groups are combined with and, so a field must
        // satisfy every group named in attr. Groups that are not named impose no condition.
        if ((attr & MODIFIED_FIELD) == MODIFIED_FIELD) {
            matches &= f.IsModified();
        } else if ((attr & UNMODIFIED_FIELD) == UNMODIFIED_FIELD) {
            matches &= !f.IsModified();
        }

        if ((attr & ALPHANUM_FIELD) == ALPHANUM_FIELD) {
            matches &= !f.IsNumeric();
        } else if ((attr & NUMERIC_FIELD) == NUMERIC_FIELD) {
            matches &= f.IsNumeric();
        }

        if ((attr & HILIGHT_FIELD) == HILIGHT_FIELD) {
            matches &= f.IsHighIntensity();
        } else if ((attr & LOLIGHT_FIELD) == LOLIGHT_FIELD) {
            matches &= !f.IsHighIntensity();
        }

        if ((attr & PROTECTED_FIELD) == PROTECTED_FIELD) {
            matches &= f.IsProtected();
        } else if ((attr & UNPROTECTED_FIELD) == UNPROTECTED_FIELD) {
            matches &= !f.IsProtected();
        }

        if ((attr & DISPLAYABLE_FIELD) == DISPLAYABLE_FIELD) {
            matches &= f.IsDisplay();
        } else if ((attr & NON_DISPLAYABLE_FIELD) == NON_DISPLAYABLE_FIELD) {
            matches &= !f.IsDisplay();
        }

        if ((attr & PENDETECTABLE_FIELD) == PENDETECTABLE_FIELD) {
            matches &= f.IsPenDetectable();
        } else if ((attr & NON_PENDETECTABLE_FIELD) == NON_PENDETECTABLE_FIELD) {
            matches &= !f.IsPenDetectable();
        }

        return matches;
    }

    //-------------------------------------------------
    // The field list view of the host emulation layer (IScreenFieldList).
    //-------------------------------------------------

    public int getFieldCount() {
        return GetFieldCount();
    }

    /**
     * The 0-based index of the field in the list, or -1 when it is not a field of this list.
     */
    public int getIndex(com.ibm.hsr.screen.HsrScreenField screenField) {
        if (screenField instanceof HostScreenField
                && ((HostScreenField) screenField).getHostScreen() == ps) {
            return ((HostScreenField) screenField).GetIndex();
        }
        return -1;
    }

    public HostScreenField getNextField(com.ibm.hsr.screen.HsrScreenField screenField) {
        return (screenField instanceof HostScreenField) ? getNextField((HostScreenField) screenField) : null;
    }

    public HostScreenField getPreviousField(com.ibm.hsr.screen.HsrScreenField screenField) {
        return (screenField instanceof HostScreenField) ? getPreviousField((HostScreenField) screenField) : null;
    }
}
