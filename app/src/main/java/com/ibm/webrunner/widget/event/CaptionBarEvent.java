package com.ibm.webrunner.widget.event;

import java.awt.AWTEvent;
import java.awt.event.InputEvent;

/**
 * Event carrying a caption index, click count and input modifier bits; the ID passed as type must
 * be SELECTED or RESIZED for toString to name it.
 */
public class CaptionBarEvent extends AWTEvent {

    /**
     * These IDs reuse the same numbers as ListboxEvent, so only the event class tells them apart.
     */
    public static final int SELECTED = 2000;
    public static final int RESIZED  = 2001;
    
    private int fCaption;
    private int fClickCount; 
    private int fModifiers;    
    
    /**
     * Modifiers default to 0, so every isXxxDown check returns false.
     */
    public CaptionBarEvent(Object source, int type, int caption, int clickCount) {
	this(source, type, caption, clickCount, 0);
    }

    public CaptionBarEvent(Object source, int type, int caption, int clickCount, int modifiers)
    {
	super(source, type);
        fCaption    = caption;
        fClickCount = clickCount;
        fModifiers = modifiers;
    }

    public int getCaption() 
    {
        return fCaption; 
    }

    public int getClickCount()
    {
        return fClickCount;
    }

    public int getModifiers()
    {
        return fModifiers;
    }


 /**
 * Checks if the shift modifier is down.
 *
 * @return <code>true</code> if the shift key is pressed
 */
    public boolean isShiftDown() {
        // Tests the bit against the AWT mask, so callers must pass InputEvent-style modifier bits.
        return (fModifiers & InputEvent.SHIFT_MASK) != 0;
    }

/**
 * Checks if the control modifier is down.
 *
 * @return <code>true</code> if the control key is pressed
 */
    public boolean isControlDown() {
        return (fModifiers & InputEvent.CTRL_MASK) != 0;
    }

/**
 * Checks if the meta modifier is down.
 *
 * @return <code>true</code> if the meta key is pressed
 */
    public boolean isMetaDown() {
        return (fModifiers & InputEvent.META_MASK) != 0;
    }

/**
 * Checks if the Alt key modifier is down.
 *
 * @return <code>true</code> if the Alt key is pressed
 */
    public boolean isAltDown() {
        return (fModifiers & InputEvent.ALT_MASK) != 0;
    }

    public String toString() 
    {
        StringBuffer result = new StringBuffer(getClass().getName());
        result.append("[");
        
        result.append("source=" + getSource());

        result.append(",id=");
        switch (getID()) {
            case SELECTED:
                result.append("SELECTED");
                break;
            case RESIZED:
                result.append("RESIZED");
                break;
            default:
                result.append("unknown");
        }

        result.append(",caption=" + fCaption);
        result.append(",clickCount=" + fClickCount);
        // Modifiers are printed only when nonzero, keeping the string short for plain clicks.
        if (fModifiers != 0) {
            result.append(",modifiers=" + getModifiers());
        }
        result.append("]");

        return result.toString();
    }
}
