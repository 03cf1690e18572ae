package hsr.screen;

import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

/**
 * The list of fields of an HsrEclScreen, in screen order. It reads the screen's field table
 * (HsrEclScreen.fieldlist) each time, so it follows the screen when that is refreshed from the
 * presentation space. Fields are HsrEclScreenField objects made on demand for their index; two
 * objects for the same field have the same index.
 */
public class HsrEclScreenFieldList extends IScreenFieldList {

    /**
     * The screen whose fields are listed
     */
    private HsrEclScreen screen;

    /**
     * Constructs the field list of a screen
     *
     * @param screen the screen
     */
    public HsrEclScreenFieldList(HsrEclScreen screen) {
        this.screen = screen;
    }

    /**
     * Returns the field that holds a position (1-based), or null if the position is in no field.
     */
    public HsrScreenField findField(int position) {
        int index = screen.fieldLookup(position);
        // A new object on every call, so fields must be compared by index, not by identity. A
        // negative index means no field holds the position.
        return index < 0 ? null : new HsrEclScreenField(screen, index);
    }

    /**
     * Returns the field that holds a row and column (1-based), or null.
     */
    public HsrScreenField findField(int row, int col) {
        // The position is worked out from the screen's current width in columns.
        return findField(CommonScreenFunctions.convertRowColToPos(row, col, screen.getSizeCols()));
    }

    /**
     * Returns the field with the given index, or null when the index is outside the list.
     */
    public HsrScreenField getField(int index) {
        // Checked against the current count, so an index kept from before a refresh may now give
        // null.
        if (index < 0 || index >= getFieldCount())
            return null;
        return new HsrEclScreenField(screen, index);
    }

    public int getFieldCount() {
        return screen.getFieldCount();
    }

    public HsrScreenField getFirstField() {
        return getField(0);
    }

    /**
     * Returns the index of a field of this screen, or -1 if it is not one of them.
     */
    public int getIndex(HsrScreenField screenField) {
        if (!(screenField instanceof HsrEclScreenField))
            return -1;
        HsrEclScreenField field = (HsrEclScreenField) screenField;
        // A field of another screen, or one whose index is past the current count after a refresh,
        // is not counted as one of this screen's.
        if (field.getHostScreen() != screen || field.getIndex() >= getFieldCount())
            return -1;
        return field.getIndex();
    }

    public HsrScreenField getNextField(HsrScreenField screenField) {
        int index = getIndex(screenField);
        // After the last field, getField(count) gives null; before the first, getField(-1) gives
        // null.
        return index < 0 ? null : getField(index + 1);
    }

    public HsrScreenField getPreviousField(HsrScreenField screenField) {
        int index = getIndex(screenField);
        return index < 0 ? null : getField(index - 1);
    }

    /**
     * Returns the screen whose fields are listed
     */
    public HsrEclScreen getHostScreen() {
        return screen;
    }
}
