package com.ibm.eNetwork.beans.HOD;

import java.awt.Color;
import java.util.Vector;

import com.ibm.eNetwork.beans.HOD.event.BlinkRemapEvent;
import com.ibm.eNetwork.beans.HOD.event.BlinkRemapListener;

/**
 * How the screen shows blinking fields and the cursor: the blink state (BLINK 0 the fields
 * blink, NO_BLINK 1 they show in their host colors, REMAP 2 they show in the blink color), the
 * blink colors, and whether the cursor blinks. Changes come in as BlinkRemapData and go out to
 * the listeners as BlinkRemapEvents.
 */
public class BlinkRemapModel {
    public static final int BLINK = 0;
    public static final int NO_BLINK = 1;
    public static final int REMAP = 2;

    public static final Color DEFAULT_BLINK_COLOR = Color.yellow;
    public static final Color DEFAULT_BLINK_BACKGROUND = Color.black;

    private final Vector listeners = new Vector();
    /**
     * Until the first change with a mapping, blinking fields show in their host colours and the
     * cursor does not blink.
     */
    private int state = NO_BLINK;
    /**
     * Yellow foreground in the low 32 bits, ORed with a black background in the high 32 bits; the
     * OR relies on each toRGB filling only its own half.
     */
    private long color = toRGB(true, DEFAULT_BLINK_COLOR.getRed(), DEFAULT_BLINK_COLOR.getGreen(), DEFAULT_BLINK_COLOR.getBlue())
        | toRGB(false, DEFAULT_BLINK_BACKGROUND.getRed(), DEFAULT_BLINK_BACKGROUND.getGreen(), DEFAULT_BLINK_BACKGROUND.getBlue());
    private boolean cursorState = false;

    public BlinkRemapModel() {
    }

    /** The color in the foreground (low 32 bits) or background (high 32 bits) position. */
    public static long toRGB(boolean isFG, int r, int g, int b) {
        return ColorRemapModel.toRGB(isFG, r, g, b);
    }

    public static int[] fromRGB(boolean isFG, long rgb) {
        return ColorRemapModel.fromRGB(isFG, rgb);
    }

    public synchronized int getState() {
        return state;
    }

    /** The blink foreground (fg true) or background color. */
    public synchronized Color getColor(boolean fg) {
        int[] rgb = fromRGB(fg, color);
        return new Color(rgb[0], rgb[1], rgb[2]);
    }

    /** Whether the cursor blinks. */
    public synchronized boolean getCursorState() {
        return cursorState;
    }

    public synchronized void addBlinkRemapListener(BlinkRemapListener l) {
        // A listener added twice is kept once, so it is told of each change only once.
        if (!listeners.contains(l))
            listeners.addElement(l);
    }

    public synchronized void removeBlinkRemapListener(BlinkRemapListener l) {
        listeners.removeElement(l);
    }

    /** Takes the state, color and cursor state of the change (when it has them) and tells the listeners. */
    public void remap(BlinkRemapData data) {
        // State, colour and cursor state change under one lock, so the synchronized getters never
        // see half a change.
        synchronized (this) {
            // Changes without a mapping and IGNORE or CANCEL changes leave the model unchanged,
            // but they still reach the listeners below.
            if (data.hasMapping() && data.getMappedType() != ColorRemapModel.MAPPED_IGNORE_COLOR
                && data.getMappedType() != ColorRemapModel.MAPPED_CANCEL_COLOR) {
                state = data.getBlinkState();
                // -1 means no colour, so the current one stays.
                if (data.getBlinkColor() != -1L)
                    color = data.getBlinkColor();
                cursorState = data.getCursorBlinkState();
            }
        }
        Vector v;
        // The listeners are copied under the lock and called outside it. A listener may then add
        // or remove listeners, or call back into the model, without upsetting the loop or holding
        // the lock.
        synchronized (this) {
            v = (Vector) listeners.clone();
        }
        BlinkRemapEvent e = new BlinkRemapEvent(this, data);
        for (int i = 0; i < v.size(); i++) {
            try {
                ((BlinkRemapListener) v.elementAt(i)).remapBlink(e);
            } catch (RuntimeException ex) {
                // a failing listener does not stop the others
            }
        }
    }

    public synchronized void dispose() {
        listeners.removeAllElements();
    }
}
