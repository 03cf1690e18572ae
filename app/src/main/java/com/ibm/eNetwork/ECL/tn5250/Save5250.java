package com.ibm.eNetwork.ECL.tn5250;

/**
 * A screen PS5250 put aside (Save Screen, or the message line while an error
 * message is shown on it): the planes, and for a full save the format table,
 * the cursor, the insert mode, the keyboard lock and the pending read and AID.
 */
class Save5250 implements java.io.Serializable
{
    private static final long serialVersionUID = 5250L;

    private char[] hostPlane, textPlane, fieldPlane, exfieldPlane, colorPlane, colorAttributesPlane;
    private char[] dbcsPlane, nlsPlane, gridPlane, unicodePlane;
    final int size;

    /**
     * Transient, so a save read back from its serialized form has no table here; Save5250Net keeps
     * its fields in plain arrays instead.
     */
    private transient FFT5250 fft;
    int cursorSBA;
    private int homePos;
    boolean insertMode;
    private boolean keyboardLocked;
    private short pendingRead;
    private short pendingAID;
    /**
     * Stays -1 for a full save; only toString reads it.
     */
    private int msgLinePos = -1;
    int columns;
    private final boolean full;

    /**
     * A full save.
     * @param fft the format table; the screen goes on with a new one
     * @param pendingRead the read command that waits for input
     * @param pendingAID the AID that goes with it
     */
    Save5250(PS5250 ps, FFT5250 fft, int cursorSBA, int homePos, boolean insertMode,
             boolean keyboardLocked, short pendingRead, short pendingAID)
    {
        this.size = ps.Size;
        // The planes are cloned, so later changes to the screen leave the save unchanged.
        savePlanes(ps);
        this.fft = fft;
        this.cursorSBA = cursorSBA;
        this.homePos = homePos;
        this.insertMode = insertMode;
        this.keyboardLocked = keyboardLocked;
        this.pendingRead = pendingRead;
        this.pendingAID = pendingAID;
        this.columns = ps.Columns;
        this.full = true;
    }

    /**
     * The save of the message line: the planes and the home position.
     */
    Save5250(PS5250 ps, int homePos, int msgLinePos, int columns)
    {
        this.size = ps.Size;
        savePlanes(ps);
        this.homePos = homePos;
        this.msgLinePos = msgLinePos;
        this.columns = columns;
        // The message line save keeps the current cursor of ps, not a value from the caller.
        this.cursorSBA = ps.cursorSBA;
        this.full = false;
    }

    private static char[] copy(char[] plane)
    {
        // A plane that is null stays null, and put then skips it on restore.
        return (plane == null) ? null : plane.clone();
    }

    private void savePlanes(PS5250 ps)
    {
        hostPlane = copy(ps.HostPlane);
        textPlane = copy(ps.TextPlane);
        fieldPlane = copy(ps.FieldPlane);
        exfieldPlane = copy(ps.ExfieldPlane);
        colorPlane = copy(ps.ColorPlane);
        colorAttributesPlane = copy(ps.ColorAttributesPlane);
        dbcsPlane = copy(ps.DBCSPlane);
        nlsPlane = copy(ps.NLSPlane);
        gridPlane = copy(ps.GridPlane);
        unicodePlane = copy(ps.UnicodePlane);
    }

    private static void put(char[] from, char[] to, int start, int count)
    {
        if (from == null || to == null)
            return;
        // Clamps to the shorter plane, so a save from a larger screen cannot overrun; e.g. lengths
        // 1920 and 1760, start 1700, count 80 gives n = 60. A negative start copies nothing.
        int n = Math.min(count, Math.min(from.length, to.length) - start);
        if (n > 0 && start >= 0)
            System.arraycopy(from, start, to, start, n);
    }

    /**
     * Copies count positions from start back into the planes of ps and marks them for display.
     */
    void restoreSavedPlanes(PS5250 ps, int start, int count)
    {
        put(hostPlane, ps.HostPlane, start, count);
        put(textPlane, ps.TextPlane, start, count);
        put(fieldPlane, ps.FieldPlane, start, count);
        put(exfieldPlane, ps.ExfieldPlane, start, count);
        put(colorPlane, ps.ColorPlane, start, count);
        put(colorAttributesPlane, ps.ColorAttributesPlane, start, count);
        put(dbcsPlane, ps.DBCSPlane, start, count);
        put(nlsPlane, ps.NLSPlane, start, count);
        put(gridPlane, ps.GridPlane, start, count);
        put(unicodePlane, ps.UnicodePlane, start, count);
        if (ps.UpdatePlane != null)
        {
            // Marks only what the update plane can hold; a negative start begins marking at 0.
            int end = Math.min(start + count, ps.UpdatePlane.length);
            for (int i = Math.max(start, 0); i < end; i++)
                ps.UpdatePlane[i] = 1;
        }
    }

    int restoreSavedHomePos() { return homePos; }

    FFT5250 restoreSavedFFT() { return fft; }

    int restoreSavedCursorSBA() { return cursorSBA; }

    boolean restoreSavedInsertMode() { return insertMode; }

    boolean restoreSavedKeyboardLocked() { return keyboardLocked; }

    short restoreSavedPendingAID() { return pendingAID; }

    short restoreSavedPendingRead() { return pendingRead; }

    public String toString()
    {
        return "Save5250[" + (full ? "screen" : "message line " + msgLinePos) + " size=" + size
            + " cursor=" + cursorSBA + " home=" + homePos + " fields=" + (fft == null ? 0 : fft.size()) + "]";
    }
}
