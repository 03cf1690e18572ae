package com.ibm.etools.terminal.beans.events;

import com.ibm.eNetwork.ECL.ECLPS;

import java.util.EventObject;

/**
 * A mouse action on an SWT terminal screen, with the presentation space cell (1-based row and
 * column) under the pointer. The type tells a button event from a motion event; the mouse event
 * type tells which button action it was.
 */
public class ScreenSWTMouseEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /** Values of getType. */
    public static final short MOUSE_EVENT = 1;
    /**
     * The type values (1, 2) and mouse event type values (10 to 14) do not overlap, so one cannot
     * be read as the other.
     */
    public static final short MOTION_EVENT = 2;

    /** Values of getMouseEventType. */
    public static final int MOUSE_PRESSED = 10;
    public static final int MOUSE_RELEASED = 11;
    public static final int MOUSE_DOUBLE_CLICKED = 12;
    public static final int MOUSE_MOVED = 13;
    public static final int MOUSE_DRAGGED = 14;

    /**
     * All fields are final, so an event keeps its values once built.
     */
    private final ECLPS ps;
    private final int type;
    private final int mouseEventType;
    private final int row;
    private final int col;
    private final int x;
    private final int y;
    private final int button;

    /**
     * Stores the values unchecked. The caller gives a 1-based row and column, and button 0 for
     * motion.
     */
    public ScreenSWTMouseEvent(Object source, ECLPS ps, int type, int mouseEventType,
                               int row, int col, int x, int y, int button) {
        super(source);
        this.ps = ps;
        this.type = type;
        this.mouseEventType = mouseEventType;
        this.row = row;
        this.col = col;
        this.x = x;
        this.y = y;
        this.button = button;
    }

    /** The presentation space shown by the screen, or null when there is none yet. */
    public ECLPS getPS() {
        return ps;
    }

    public int getType() {
        return type;
    }

    public int getMouseEventType() {
        return mouseEventType;
    }

    /** The 1-based row of the cell under the pointer. */
    public int getRow() {
        return row;
    }

    /** The 1-based column of the cell under the pointer. */
    public int getCol() {
        return col;
    }

    /** The pointer position in the screen's own coordinates. */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** The SWT button number (1 left, 2 middle, 3 right), 0 for motion. */
    public int getButton() {
        return button;
    }
}
