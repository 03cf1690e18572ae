/*
 * Holds back key events for keys that the Data object lists as non-typematic, so that a held-down
 * key of that kind reaches later filters as a single press, typed and release sequence, fired only
 * when the key is released. Repeated presses while the key is held just replace the pending event.
 * Events for all other keys go out at once through fireKeyEvent. The two event fields carry the
 * pending press and its typed event between keyPressed, keyTyped and keyReleased.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;

/**
 * A KeyFilter plug-in which implements the auto-repeat feature.
 *
 * @see         KeyFilter
 * @see         ModifierFixFilter
 */

public class TypematicFilter extends KeyFilter
{
   private Data data;
   private KeyEvent lastTyped = null;
   private KeyEvent lastPressed = null;

   public TypematicFilter(Data data)
   {
      super();
      this.data = data;
   }

   // this catch all method should be more generic in handling different release keys

   private boolean onRelease(KeyEvent e)
   {
      // Returns false without Data, so every event passes straight through. Otherwise it asks Data
      // through the key code taken from the hashed key string. If that string is null or
      // getKeyCode throws, it falls back to the event's own key code.
      if (data == null)
         return false;

      String keyStr = Data.hashKey(e);
      int keyCode;
      try
      {
         if (keyStr != null)
         {
            keyCode = Data.getKeyCode(keyStr);
            return data.isNonTypematicKey(String.valueOf(keyCode));
         }
      }
      catch (Exception exc)
      {
      }

      return data.isNonTypematicKey(String.valueOf(e.getKeyCode()));
   }

   public void keyPressed(KeyEvent e)
   {
      lastPressed = e;
      lastTyped = null;

      if (!onRelease(e))
      {
         lastPressed = null;
         fireKeyEvent(e);
      }
   }

   public void keyTyped(KeyEvent e)
   {
      lastTyped = e;

      if (lastPressed == null ||
          lastPressed.getKeyCode() == KeyEvent.VK_SHIFT ||
          lastPressed.getKeyCode() == KeyEvent.VK_CONTROL ||
          lastPressed.getKeyCode() == 16777232 ||
          lastPressed.getKeyCode() == 16777233)
      {
         // keep original order, do it now
         lastTyped = null;
         fireKeyEvent(e);
      }
   }

   public void keyReleased(KeyEvent e)
   {
      // A pending press is flushed only when the release matches its key code. A non-typematic
      // release with nothing pending fires nothing.
      if (onRelease(e) && lastPressed != null)
      {
         if (lastPressed.getKeyCode() == e.getKeyCode())
         {
            fireKeyEvent(lastPressed);
            if (lastTyped != null)
               fireKeyEvent(lastTyped);
            fireKeyEvent(e);
         }
      }
      else
      {
         if (!onRelease(e))
            fireKeyEvent(e);
      }
   }
}
