package com.ibm.eNetwork.beans.HOD;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.util.Properties;

/**
 * The operations of the blink remap panel (com.ibm.eNetwork.beans.HOD.colormap.BlinkRemapWork)
 * that the BlinkRemap bean, which loads it by name, hands on. The panel chooses how blinking host
 * text shows: blinking (state 0), not blinking in the host colour (1) or not blinking in a
 * mapped colour (2); and whether the cursor blinks.
 */
public interface BlinkRemapWorkIntf extends PropertyChangeListener {

    /** Builds the panel's components and reads the stored settings. */
    void myInit();

    void setFrame(Frame frame);

    /** Gives the focus back to the panel's first control. */
    void resetFocus();

    /** The blink state chosen: 0 blink, 1 host colour, 2 mapped colour. */
    int getBlinkState();

    /** The colour of state 2 (foreground and background bits), -1 when none. */
    long getBlinkColor();

    /** Whether the cursor blinks. */
    boolean getCursorState();

    /** The settings as the panel now holds them. */
    Properties getCurProperties();

    /** The mapped type of the settings. */
    long getMappedType();

    /** Keeps the changes and remaps the screen. */
    void accept();

    /** Drops the changes since the last accept. */
    void cancel();

    /** Goes back to the defaults (blinking off in the host colour, cursor not blinking). */
    void reset();
}
