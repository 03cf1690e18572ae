/*
 * Rewrites the character of each key event from a keyboard table chosen by the current layer
 * (LATIN or NATIONAL), and by whether any modifier is held. It also flips ASCII letter case while
 * caps lock is on. The first key event from a session or screen text source registers this filter
 * for OIA events, and OIA changes of the 0x1000000 bit then switch the layer. keyPressed asks
 * getChar to rewrite the event, saves the result, and keyTyped later replays that saved character.
 * A one-entry cache holds the last lookup and is reset whenever caps lock or the layer changes.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

public class KeyMapHindi extends KeyFilter implements ECLOIANotifyEx {

   /**
    * Stays true until an OIA has been found, so OIA registration happens only once.
    */
   protected boolean registerOIA = true;
   protected ECLOIA oia = null;

   // layers
   public static final int LATIN = 0;
   public static final int NATIONAL = 1;

   // we just have a single shift
   public static final int NO_SHIFT = 0;
   public static final int SHIFT = 1;

   // caps lock
   public static final int CAPS_LOCK_UNDEFINED = -1;
   public static final int CAPS_LOCK_OFF = 0;
   public static final int CAPS_LOCK_ON = 1;

   public int capsLockStatus = CAPS_LOCK_OFF;
   public int layer = LATIN;

   /**
    * Character accepted by the last keyPressed and not yet consumed by keyTyped; '\0' means
    * nothing is pending.
    */
   private char saveKeyChar='\0';
    private Hashtable keyboardTable;

    /**
     * Static, so every instance shares it; getChar sets it for Alt+Ctrl hits on the NATIONAL
     * layer, and keyPressed then delivers a typed event itself.
     */
    public static boolean
	altCtrlPressed = false;

   /**
    * The language and keyboard arguments are not used here; a table build failure is only printed.
    */
   public KeyMapHindi( String language, String keyboard )
   {
      try
      {
	    initKeyboardTable();

      } catch (Exception e)
      {
         e.printStackTrace();
      }
   }

    /**
     * Each key code maps to the matching entry of the parallel char array, indexed as [modifier
     * index][layer][slot]; capacity equals the key count with load factor 1.0.
     */
    public void initKeyboardTable() {
	Hashtable ht = null;
	Object o = null;
	int keyCodes[] = HindiKeyboard.keyCodes();
	char keyChars[][][][] = HindiKeyboard.keyChars();

	keyboardTable = new Hashtable(keyCodes.length, 1.0f);
	for (int i = 0; i < keyCodes.length; i++) {
	    keyboardTable.put(new Integer(keyCodes[i]), keyChars[i]);
	}
    }

    public void keyPressed(KeyEvent e) {
	if (registerOIA) {
	    Object o = e.getSource();
	    if (o instanceof SessionInterface) {
		oia = ((SessionInterface)o).getECLSession().GetOIA();
	    } else if (o instanceof ScreenText) {
		oia = ((ScreenText)o).ps.GetParent().GetOIA();
	    }

	    if (oia != null) {
		initOIA(oia);
		registerOIA = false;
	    }
	}

      if ( getChar(e) )
      {
	    saveKeyChar = e.getKeyChar();

	    super.keyPressed(e);

	    // Builds a KEY_TYPED event carrying the rewritten char and passes it straight to keyTyped,
	    // which consumes saveKeyChar.
	    if (altCtrlPressed) {
		keyTyped(new KeyEvent((Component)e.getSource(),
				      KeyEvent.KEY_TYPED, e.getWhen(),
				      e.getModifiers(), 0, e.getKeyChar()));
	    }
 
      } else
         saveKeyChar = '\0';
      
   }
   /**
    * Returns false only when a mapping yields Character.MAX_VALUE, otherwise true, after possibly
    * replacing the event's key char.
    */
   public boolean getChar( KeyEvent evt )
   {
      int nsc = CAPS_LOCK_UNDEFINED;
      char newchar = Character.MAX_VALUE;
      boolean foundkey;

      // True when any modifier other than Shift is held.
      if ( (evt.getModifiers() & ~KeyEvent.SHIFT_MASK) != 0 )
      {
	  // another key is pressed, we currently don't care
	  // what other key is being pressed except ALT or CTRL.
	  if ((evt.getModifiers() & InputEvent.ALT_MASK) > 0 &&
	      (evt.getModifiers() & InputEvent.CTRL_MASK) > 0 &&
	      (layer == NATIONAL)) {
	      int keyCode = evt.getKeyCode();
	      int keyModifiers = evt.getModifiers();
	      char keyChar = evt.getKeyChar();
	      boolean inTable = false;
	      char charTyped = Character.MAX_VALUE;

	      if (cachedKey.is(keyCode, keyModifiers, keyChar)) {
		  inTable = cachedKey.getInTable();
		  charTyped = cachedKey.getCharTyped();
	      } else {
		  switch (keyCode) {
		      case KeyEvent.VK_COMMA:
			  charTyped = (char)0x970;
			  break;
		      case KeyEvent.VK_PERIOD:
			  charTyped = (char)0x93D;
			  break;
		      case KeyEvent.VK_SLASH:
			  charTyped = (char)0x950;
			  break;
		      case KeyEvent.VK_D:
			  charTyped = (char)0x952;
			  break;
		      case KeyEvent.VK_F:
			  charTyped = (char)0x951;
			  break;
		  }
		  // Only these five keys count as Alt+Ctrl national keys; any other key clears the flag
		  // and passes unchanged.
		  if (keyCode == KeyEvent.VK_F ||
		      keyCode == KeyEvent.VK_D ||
		      keyCode == KeyEvent.VK_COMMA ||
		      keyCode == KeyEvent.VK_PERIOD ||
		      keyCode == KeyEvent.VK_SLASH) {
		      altCtrlPressed = true;
		      inTable = true;
		  } else {
		      altCtrlPressed = false;
		  }
	      }
	      cachedKey.put(keyCode, keyModifiers, keyChar, inTable, charTyped);

	      if (inTable) {
		  evt.setKeyChar(charTyped);
		  return (charTyped != Character.MAX_VALUE);
	      } else {
		  return true;
	      }
	  } else {
	      altCtrlPressed = false;
	  }

	  return true;
      }

      altCtrlPressed = false;

      int keyCode = evt.getKeyCode();

      if ( keyCode == KeyEvent.VK_CAPS_LOCK )
      {
	    // capsLockStatus only ever holds 0 or 1, so this toggles it, e.g. 0 becomes 1.
	    capsLockStatus = 1 - capsLockStatus;
	    cachedKey.reset();
	    return true;
      }
      else
      {
	  char keyChar = evt.getKeyChar();
	  foundkey=false;
	  newchar = Character.MAX_VALUE;

	  if (cachedKey.is(keyCode, evt.getModifiers(), keyChar)) {
	      foundkey = cachedKey.getInTable();
	      newchar = cachedKey.getCharTyped();
	  } else {
	      char keyChars[][][] = (char[][][])keyboardTable.get(new Integer(keyCode));

	      if (keyChars != null) {
		  // Index 0 with no modifiers, otherwise 1; only Shift can reach here.
		  int layerIndex = (evt.getModifiers() == 0) ? 0 : 1;
		  // Infers caps lock from the delivered char: a slot 0 match gives 0, a slot 1 match alone
		  // gives 1, and matching both leaves it undecided.
		  if ((keyChar == keyChars[layerIndex][0][0]) ||
		      (keyChar == keyChars[layerIndex][1][0]) ) {
		      nsc = 0;
		  }
		  if ((keyChar == keyChars[layerIndex][0][1]) ||
		      (keyChar == keyChars[layerIndex][1][1])) {
		      nsc = (nsc == -1) ? 1 : -1;
		  }

		  if (nsc != CAPS_LOCK_UNDEFINED) {
		      capsLockStatus = nsc;
		  }

		  // With caps lock on, ASCII letters swap case, e.g. 'a' (97) becomes 'A' (65).
		  newchar = keyChars[layerIndex][layer][0];
		  if (capsLockStatus == CAPS_LOCK_ON) {
		      if (newchar >= 'a' && newchar <= 'z') {
			  newchar = (char)(newchar - 32);
		      } else if (newchar >= 'A' && newchar <= 'Z') {
			  newchar = (char)(newchar + 32);
		      }
		  }
		  foundkey = true;
	      }

	      cachedKey.put(keyCode, evt.getModifiers(), keyChar, foundkey, newchar);
	  }

	  if (foundkey)
	  {
	      evt.setKeyChar(newchar);
	      // A table value of Character.MAX_VALUE makes the key return false.
	      return (newchar != Character.MAX_VALUE);
	  }
	  else
	      return true;

      }

   }

   // called when the OIA reports a layer state change
   public void setLayer( int ly )
   {
      layer = ly;
   }

   public int getLayer()
   {
      return layer;
   }

   // ECLOIANotifyEx implementation
   public void NotifyEvent( ECLOIA source, long flags, long change, String text )
   {
      // Only a change of exactly the 0x1000000 bit switches the layer; other OIA changes are
      // ignored.
      if( change != 0x1000000 )
         return;

      if( (flags & 0x1000000) == 0x1000000 )
      {
    	  setLayer(KeyMapHindi.NATIONAL);
      }
      else
      {
    	  setLayer(KeyMapHindi.LATIN);
      }
      // Cached results depend on the layer, so they must be dropped here.
      cachedKey.reset();
   }

   public void NotifyEvent( ECLOIA source, int flags, int change, String text )
   {
      NotifyEvent( source, (long) flags, (long) change, text );

   }

   public void NotifyStop( ECLOIA source, int reason )
   {
   }
   public void NotifyError( ECLOIA source, ECLErr err )
   {
   }
    
   public void keyTyped(KeyEvent e){

	   if(saveKeyChar=='\0')
		   return;
        e.setKeyChar(saveKeyChar);
        super.keyTyped(e);
        saveKeyChar='\0';  
   }
   
	/**
	 * Picks up the current layer before registering, since no change event arrives for a state
	 * already set.
	 */
	void initOIA(ECLOIA oia) {
	    if ((oia.GetStatusFlagsEx()& 0x1000000)==0x1000000)
		setLayer(KeyMapHindi.NATIONAL);
	    oia.RegisterOIAEvent(this);
	}

    /**
     * Cache the last key processed to speed up the key type mechanism.
     * To use it, call the 'put' function to update the cache (use the same parameters as for getChar).
     * To use the key, just check with the 'is' function that the key passed in (with the same parameters as
     * getChar) matches the value cached. If it does, get the data cache with the functions below.
     */
    class CachedKey {
	private int keyCode = 0;
	private int keyModifiers = 0;
	private char keyChar = Character.MAX_VALUE;
	boolean inTable;
	private char charTyped;

	void put(int keyCode, int keyModifiers, char keyChar, boolean inTable, char charTyped) {
	    this.keyCode = keyCode;
	    this.keyModifiers = keyModifiers;
	    this.keyChar = keyChar;
	    this.inTable = inTable;
	    this.charTyped = charTyped;
	}

	void reset() {
	    // Only keyCode is cleared, so a later event with a nonzero key code cannot match the stale
	    // entry.
	    keyCode = 0;
	}

	boolean is(int keyCode, int keyModifiers, char keyChar) {
	    return (this.keyCode == keyCode &&
		this.keyModifiers == keyModifiers &&
		this.keyChar == keyChar);
	}

	boolean getInTable() {
	    return inTable;
	}

	char getCharTyped() {
	    return charTyped;
	}
    }
    CachedKey cachedKey = new CachedKey();

}
