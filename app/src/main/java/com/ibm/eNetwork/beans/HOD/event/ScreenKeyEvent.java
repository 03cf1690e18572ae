package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * This is an extension of KeyEvent that allows the addition of
 * a "processed" flag. This is necessary for new key processing
 * in the bean which folds two hit events together.  <p>
 * To differentiate MODIFIER keys from REGULAR keys when the event is being
 * fired off in release_keys, the "modifierKeyConsumed" flag is needed.
 * (If the origKeyEvent's Id == KEY_PRESSED || KEY_RELEASED && 
 * origKeyEvent's keyCode is a MODIFIER_KEY) then this flag has to be set indicating
 * that this key can be used as an ECL key such as <Shift>
 * <p> so when getKeyText (from Keyboard mapping module) is called the
 * modifierKeyConsumed flag can indicate if this key is actually a modifier or 
 * a legal ECL key. 
*/
public class ScreenKeyEvent extends KeyEvent {
    // Flag for determining if this ScreenKeyEvent has already been
    // processed and shouldn't be processed as a keyTyped.
    public boolean processed = false;
	/**
	 * Public flags, false by default and never set by this class; whoever handles the event sets
	 * them.
	 */
	public boolean modifierKeyConsumed = false;
    
	/**
	 * Null when built by the first two constructors.
	 */
	private KeyEvent origKeyEvent;

    /** Constructs a KeyEvent object. (KEY_CONSTRUCTOR) */
    public ScreenKeyEvent(java.awt.Component source, int id, long when, int modifiers, int keyCode) {
		super(source, id, when, modifiers, keyCode);
    }
    public ScreenKeyEvent(java.awt.Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
		super(source, id, when, modifiers, keyCode, keyChar);
    }

    public ScreenKeyEvent(KeyEvent e, Component source) {
        // Copies id, time, modifiers, key code and char from the original, but re-sources the
        // event on the given component.
        super(source, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar());
        origKeyEvent = e;
    }

    public KeyEvent getOrigKeyEvent() { return origKeyEvent; }

    public String toString() {
        String paramString = "";
        // An id other than typed, pressed or released leaves the event name empty.
        switch(id) {
          case KeyEvent.KEY_TYPED:
          paramString = "KeyTyped";
          break;
          case KeyEvent.KEY_PRESSED:
          paramString = "KeyPressed";
          break;
          case KeyEvent.KEY_RELEASED:
          paramString = "KeyReleased";
          break;
        }
        String Modifiers = KeyEvent.getKeyModifiersText(getModifiers());
        if (Modifiers.length() != 0)
          Modifiers = Modifiers + "+";
        // Modifiers and the key are joined with '+', for example "Shift+A"; nothing is prefixed
        // when no modifier is held.
        String Key = Modifiers + KeyEvent.getKeyText(getKeyCode());

        String consumed = "";
        if (isConsumed()) 
            consumed = ",consumed";
        return "KeyEvent" + "(" + hashCode() + ")[" + paramString +
           "," + Key +","+Data.hashKey(this) +
           consumed +
           "]" + getKeyChar();
    }



}
