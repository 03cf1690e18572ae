package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

/**
 * A special KeyFilter that fixes modifier bugs in different java versions.
 * This filter should go first before all other filters need to look for modifiers.
 *
 * @see         KeyFilter
 */

public class ModifierFixFilter extends KeyFilter
{
   /**
    * Set when the most recent key released was Alt; cleared by the next press, a non-Alt release
    * or any keyTyped check.
    */
   boolean isAfterAltRelease = false;
   /**
    * Set by a cursor-key press and kept through Alt presses, so it survives a cursor-then-Alt
    * sequence until some other key is pressed.
    */
   boolean isAfterCursor = false;

   /**
    * adds ctrl/alt/shift/meta modifiers if not present.
    * @param  e KeyEvent, the key event to be checked.
    * @return KeyEvent, the fixed key event where modifiers are correct.
    */

   static public KeyEvent fixKeyPressed(KeyEvent e)
   {
      // Modifier keys are forced onto their own event so filters that test modifiers see the key's
      // own bit while it is down.
      switch (e.getKeyCode())
      {
         case KeyEvent.VK_SHIFT:
            e.setModifiers(e.getModifiers() | InputEvent.SHIFT_MASK);
            break;
         case KeyEvent.VK_CONTROL:
            e.setModifiers(e.getModifiers() | InputEvent.CTRL_MASK);
            break;
         case KeyEvent.VK_ALT:
            e.setModifiers(e.getModifiers() | InputEvent.ALT_MASK);
            break;
         // Raw keycode treated here as the meta key; the switch matches by number, not by a
         // KeyEvent constant.
         case 157: // meta key
            e.setModifiers(e.getModifiers() | InputEvent.META_MASK);
            break;
         default:
            break;
      }

      // remap virtual keycodes of punctuation keys on Windows (not on OS/2)
      boolean isNabiInUse = false;
      // True only when the path separator is a backslash and the os.name property is not exactly
      // "OS/2"; compareTo is case-sensitive, so any other spelling counts as not OS/2.
      if (File.separatorChar == '\\' && System.getProperty("os.name").compareTo("OS/2") != 0)
         isNabiInUse = true;

      if (isNabiInUse)
      {
         // Each raw code is rewritten to the matching VK_ punctuation constant; codes outside this
         // list pass through unchanged, as do all codes when the check above fails.
         switch (e.getKeyCode())
         {
            case 187:
               e.setKeyCode(KeyEvent.VK_EQUALS);
               break;
            case 188:
               e.setKeyCode(KeyEvent.VK_COMMA);
               break;
            case 189:
               e.setKeyCode(KeyEvent.VK_MINUS);
               break;
            case 190:
               e.setKeyCode(KeyEvent.VK_PERIOD);
               break;
            case 191:
               e.setKeyCode(KeyEvent.VK_SLASH);
               break;
            case 186:
               e.setKeyCode(KeyEvent.VK_SEMICOLON);
               break;
            case 219:
               e.setKeyCode(KeyEvent.VK_OPEN_BRACKET);
               break;
            case 220:
               e.setKeyCode(KeyEvent.VK_BACK_SLASH);
               break;
            case 221:
               e.setKeyCode(KeyEvent.VK_CLOSE_BRACKET);
               break;
            default:
               break;
         }
      }

      // The same event object is changed in place and returned, so the caller's reference already
      // carries the new modifiers and keycode.
      return e;
   }

   /**
    * removes ctrl/alt/shift/meta modifiers if present.
    * @param  e KeyEvent, the key event to be checked.
    * @return KeyEvent, the fixed key event where modifiers are correct.
    */

   static public KeyEvent fixKeyReleased(KeyEvent e)
   {
      // Mirror of fixKeyPressed: releasing a modifier key clears its own bit so later filters no
      // longer see it as held.
      switch (e.getKeyCode())
      {
         case KeyEvent.VK_SHIFT:
            e.setModifiers(e.getModifiers() & ~InputEvent.SHIFT_MASK);
            break;
         case KeyEvent.VK_CONTROL:
            e.setModifiers(e.getModifiers() & ~InputEvent.CTRL_MASK);
            break;
         case KeyEvent.VK_ALT:
            e.setModifiers(e.getModifiers() & ~InputEvent.ALT_MASK);
            break;
         case 157: // meta key
            e.setModifiers(e.getModifiers() & ~InputEvent.META_MASK);
            break;
         default:
            break;
      }

      // remap virtual keycodes of punctuation keys on Windows (not on OS/2)
      boolean isNabiInUse = false;
      // Same platform test as on press; both must stay identical or pressed and released events
      // for one key would carry different keycodes.
      if (File.separatorChar == '\\' && System.getProperty("os.name").compareTo("OS/2") != 0)
         isNabiInUse = true;

      if (isNabiInUse)
      {
         switch (e.getKeyCode())
         {
            case 187:
               e.setKeyCode(KeyEvent.VK_EQUALS);
               break;
            case 188:
               e.setKeyCode(KeyEvent.VK_COMMA);
               break;
            case 189:
               e.setKeyCode(KeyEvent.VK_MINUS);
               break;
            case 190:
               e.setKeyCode(KeyEvent.VK_PERIOD);
               break;
            case 191:
               e.setKeyCode(KeyEvent.VK_SLASH);
               break;
            case 186:
               e.setKeyCode(KeyEvent.VK_SEMICOLON);
               break;
            case 219:
               e.setKeyCode(KeyEvent.VK_OPEN_BRACKET);
               break;
            case 220:
               e.setKeyCode(KeyEvent.VK_BACK_SLASH);
               break;
            case 221:
               e.setKeyCode(KeyEvent.VK_CLOSE_BRACKET);
               break;
            default:
               break;
         }
      }

      // Returns the caller's event, now mutated.
      return e;
   } // fixKeyReleased

   /**
    * Compensates for an Alt sequence also triggering a keyTyped
    * event.
    *
    * The "fixFilter" methods alter the state and hence
    * the classes extending this KeyFilter class
    * should call the appropriate method here to get
    * the keyPressed(), keyReleased, and keyTyped events
    * correct.
    * @param  e KeyEvent, the key event to be checked.
    */

   void fixKeyPressedEx(KeyEvent e)
   {
      // Any new key press ends the window in which a keyTyped after an Alt release is dropped.
      isAfterAltRelease = false;

      // Tag it if it is a cursor key
      int k = e.getKeyCode();
      if (k == KeyEvent.VK_LEFT
        || k == KeyEvent.VK_RIGHT
        || k == KeyEvent.VK_DOWN
        || k == KeyEvent.VK_UP)
      {
          isAfterCursor = true;
          // Returning here keeps isAfterCursor set; only a later non-Alt press clears it.
          return;
      }

      // A second Alt release will turn flag off
      if (k != KeyEvent.VK_ALT)
          isAfterCursor = false;
   }

   /**
    * Records whether this release was Alt; fixKeyTypedEx reads the flag once and resets it.
    */
   void fixKeyReleasedEx(KeyEvent e)
   {
      // After alt release, the next keyTyped is bogus when a "cursor" key
      // has been pressed
      if (e.getKeyCode() == KeyEvent.VK_ALT)
          isAfterAltRelease = true;
      else
          isAfterAltRelease = false;
   }

   /**
    * Returns true when the keyTyped should be dropped: it follows an Alt release, and a cursor key
    * was the last non-Alt key pressed.
    */
   boolean fixKeyTypedEx(KeyEvent e)
   {
      if (isAfterAltRelease && isAfterCursor)
      {
          isAfterAltRelease = false;  // Consume the keyTyped
          return true;
      }

      // Reset whether or not the event is dropped, so at most one keyTyped per Alt release is
      // swallowed.
      isAfterAltRelease = false;
      return false;
   }

   public void keyPressed(KeyEvent e)
   {
      // Modifier and keycode fixes run before any downstream filter sees the event.
      processKeyEvent(fixKeyPressed(e));
   }

   public void keyReleased(KeyEvent e)
   {
      processKeyEvent(fixKeyReleased(e));
   }
}
