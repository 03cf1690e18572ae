package com.ibm.eNetwork.beans.HOD.DBCS;

/**
 * Fixed character cell sizes for double-byte screens, for sites that want the cells of an
 * earlier emulator rather than the ones the font measures. It is on when the system property
 * <code>com.ibm.eNetwork.HOD.modifyHODScreen</code> is "true".
 * <p>
 * The cell of point size p is (p + 1) / 2 pixels wide and p + 2 high, with an ascent of about
 * four fifths of the height and no leading; the tables hold (size, point size) pairs as the
 * screen's font size tables do.
 */
public class MigrateHODScreen {

    public static final String PROPERTY = "com.ibm.eNetwork.HOD.modifyHODScreen";
    public static final int MIN_POINTS = 4;
    public static final int MAX_POINTS = 72;

    private MigrateHODScreen() {
    }

    /** Whether the fixed cell sizes are used. */
    public static boolean getModifyHODSctreen() {
        try {
            // Boolean.valueOf gives true only for "true" in any case. A missing property or any
            // other value leaves the fixed sizes off.
            return Boolean.valueOf(System.getProperty(PROPERTY, "false")).booleanValue();
        } catch (SecurityException e) {
            // Where a security manager refuses to read the property, the fixed sizes stay off.
            return false;
        }
    }

    private static int width(int points) {
        // The width is at least 1 pixel. For example, 12 points give a cell 6 wide and 14 high,
        // and 1 point gives a width of 1.
        return Math.max(1, (points + 1) / 2);
    }

    private static int height(int points) {
        return points + 2;
    }

    /** The cell of a point size: width, height, ascent, descent and leading. */
    public static int[] getModifyHODScreenFonts(int points) {
        // Point sizes below 1 are taken as 1, so every size is positive: the cell is 1 wide and 3
        // high, with ascent 3 and descent 0.
        if (points < 1)
            points = 1;
        int h = height(points);
        // Four fifths of the height, rounded up. For h = 14 this gives (56 + 4) / 5 = 12, leaving
        // a descent of 2.
        int ascent = (h * 4 + 4) / 5;
        return new int[] { width(points), h, ascent, h - ascent, 0 };
    }

    /** (cell width, point size) pairs for the point sizes MIN_POINTS to MAX_POINTS - 1. */
    public static int[] getModifyHODScreenWidth() {
        // The pairs for 4 to 71 points fill entries 0 to 135 of the 144; the last eight entries
        // stay 0.
        int[] t = new int[MAX_POINTS * 2];
        for (int p = MIN_POINTS, j = 0; p < MAX_POINTS; p++, j += 2) {
            t[j] = width(p);
            t[j + 1] = p;
        }
        return t;
    }

    /** (cell height, point size) pairs for the point sizes MIN_POINTS to MAX_POINTS - 1. */
    public static int[] getModifyHODScreenHeight() {
        int[] t = new int[MAX_POINTS * 2];
        for (int p = MIN_POINTS, j = 0; p < MAX_POINTS; p++, j += 2) {
            t[j] = height(p);
            t[j + 1] = p;
        }
        return t;
    }
}
