package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

// ************************************************************************
//   This class contains functions to map Java-TH OS key translation.
//   It also contains a keyboard table used to check the validity 
//   of a Thai sequence in rule-checking function.
// ************************************************************************
public class KeyMapTHAI 
   extends KeyFilter
   implements ECLOIANotifyEx
{

    // Thai character types, looked up through ThaiCharType[c - 0x0E00]
    public static final byte NON  =  1;
    public static final byte CONS =  2;
    public static final byte LV   =  3;
    public static final byte FV1  =  4;
    public static final byte FV2  =  5;
    public static final byte FV3  =  6;
    public static final byte BV1  =  7;
    public static final byte BV2  =  8;
    public static final byte BD   =  9;
    public static final byte TONE = 10;
    public static final byte AD1  = 11;
    public static final byte AD2  = 12;
    public static final byte AD3  = 13;
    public static final byte AV1  = 14;
    public static final byte AV2  = 15;
    public static final byte AV3  = 16;
   
    public static byte [] ThaiCharType =
    {
    // 0x0E00 -- 0x0E0F
      NON,  CONS, CONS, CONS, CONS, CONS, CONS, CONS,
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
   
    // 0x0E10 -- 0x0E1F
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, CONS,
   
    // 0x0E20 -- 0x0E2F
      CONS, CONS, CONS, CONS, FV3,  CONS, FV3,  CONS,
      CONS, CONS, CONS, CONS, CONS, CONS, CONS, NON,
   
    // 0x0E30 -- 0x0E3F
      FV1,  AV2,  FV1,  FV1,  AV1,  AV3,  AV2,  AV3,
      BV1,  BV2,  BD,   NON,  NON,  NON,  NON,  NON,

    // 0x0E40 -- 0x0E4F
      LV,   LV,   LV,   LV,   LV,   FV2,  NON,  AD2,
      TONE, TONE, TONE, TONE, AD1,  AD1,  NON,  NON,

    // 0x0E50 -- 0x0E5F
      NON,  NON,  NON,  NON,  NON,  NON,  NON,  NON,
      NON,  NON,  NON,  NON,  NON,  NON,  NON,  NON
   };
   
    /**
     * Rule-checker state, kept between keystrokes; 0 means no open cluster.
     */
    private byte currentState = 0;
    

  // ********************************************************************
  // ********************************************************************
  // Variable Definitions:
  // ********************************************************************
  // ********************************************************************

  protected boolean registerOIA = true;
  protected ECLOIA  oia = null;
    
   // var: layer for NLA access.  see methods below for layer access.
  public static final int    LATIN = 0;
  public static final int NATIONAL = 1;


  // var: status of CAPS LOCK
  public static final int NO_SHIFT = 0;
  public static final int    SHIFT = 1;

      // Fix for Caps Lock:
  public static final int CAPS_LOCK_UNDEFINED  = -1;
  public static final int CAPS_LOCK_OFF        = 0;
  public static final int CAPS_LOCK_ON         = 1;
  public int capsLockStatus = CAPS_LOCK_OFF;

    // the current character layer
  public int layer = LATIN;
  
  /**
   * Character accepted in keyPressed and replayed in keyTyped; 0 means the key was rejected.
   */
  private char saveKeyChar = 0;
   
  // ********************************************************************
  // ********************************************************************
  // Method Definitions:
  // ********************************************************************
  // ********************************************************************
  
   public KeyMapTHAI(String bsName, String cpName)
   {
      try {
         // Initialize the keyboard key table.
         initKeyboardTable();

      } catch(Exception e) { e.printStackTrace(); }
   }

  // ********************************************************************
  // Method:  initKeyboardTable()
  // Build a table of key codes from the Thai keyboard array
  // ********************************************************************
   private Hashtable keyboardTable;
   
   public void initKeyboardTable()
   {
      char [][][] kvalue = null;
      Integer     kcode  = null;
      
      int [] codes = ThaiKeyboard.keyCodes();
      char [][][][] chars = ThaiKeyboard.keyChars();

      // Load factor 1.0 with capacity codes.length lets every key code fit without a rehash.
      keyboardTable = new Hashtable(codes.length, (float) 1.0);

      for (int i=0; i<codes.length; ++i)
      {
         // Index i of keyCodes must match index i of keyChars; each entry is indexed
         // [shift][layer][normal or national].
         keyboardTable.put(new Integer(codes[i]), chars[i]);
      }
      
   }
   
  // ********************************************************************
  // Method: isValidThaiSequence()
  // Define Thai rule checking method.
  // States: 0 = start, 1 = after a consonant, 2 = after BV1/AV1,
  //         3 = after BV2/AV2, 4 = after AV3.
  // ********************************************************************
   private boolean isValidThaiSequence(char c)
   {
      boolean valid = true;
    
      int curtype;
      
      // Only U+0E00..U+0E5F is typed; anything else counts as NON and resets the state.
      if ((c >= 0xe00) && (c <= 0xe5f))
         curtype = ThaiCharType[c - 0xe00];
      else
         curtype = NON;
    
      // These types stand alone, so they close any cluster and start fresh.
      if (curtype == NON || curtype == LV ||
          curtype == FV1 || curtype == FV2 ||
          curtype == FV3)
      {
         currentState = 0;
      }
      else if (curtype == CONS)
      {
         // CONSONANT
         currentState = 1;
      }
      else
      {
         // Marks with no consonant before them (state 0) fall to default and are rejected.
         switch (currentState)
         {
            case 1:
               if ((curtype == BV1) || (curtype == AV1))
               {
                currentState = 2;
               }
               else if ((curtype == AD2) || (curtype == AD3) || (curtype == BD))
               {
                // The mark closes the cluster; nothing more may stack on it.
                currentState = 0;
               }
               else if ((curtype == BV2) || (curtype == AV2))
               {
                currentState = 3;
               }
               else if (curtype == AV3)
               {
                 currentState = 4;
               }
               else if ((curtype == TONE) || (curtype == AD1))
               {
                 currentState = 0;
               }
               else
                 valid = false;
               break;

            case 2:
               if ((curtype == TONE) || (curtype == AD1))
                  currentState = 0;
               else
                  valid = false;
               break;

            case 3:
               if (curtype == TONE)
                  currentState = 0;
               else
                  valid = false;
               break;
   
            case 4:
               if ((curtype == AD2) || (curtype == TONE))
                  currentState = 0;
               else
                  valid = false;
               break;
            
            default:
               valid = false;
               break;
         }
      }
      return valid;
    }


  // ********************************************************************
  // Method: keyPressed()
  // Define:  keyPressed method
  // Override keyPressed to get the new keyChar value for key operation.
  // ********************************************************************
   public void keyPressed(KeyEvent e)
   {
     // OIA registration is done lazily on the first key, because the source component is only
     // known from an event.
     if (registerOIA == true) {
      Object o = e.getSource();
      if (o instanceof SessionInterface) {
        oia = ((SessionInterface) o).getECLSession().GetOIA();
      } else if (o instanceof ScreenText) {
        oia = ((ScreenText) o).ps.GetParent().GetOIA();
      }
      // If no OIA is found, registration is tried again on the next key.
      if (oia != null) {
        initOIA(oia);
        registerOIA = false;
      }
     }

     // Only call keyPressed if there is a valid char in the keyboard array
     if (getChar(e))
     {
      saveKeyChar = e.getKeyChar();
      super.keyPressed(e);
     }
     else 
      saveKeyChar = 0;
   }


  // ********************************************************************
  // Method:  getChar()
  // Look up the keycode in the table to find the proper char.
  // ********************************************************************
    CachedKey cachedKey = new CachedKey();

   public boolean getChar(KeyEvent e)
   {
      // Stays UNDEFINED unless the typed char shows which caps state the OS used.
      int tempCaps = CAPS_LOCK_UNDEFINED;
      
      // Look up keycode in table and find the proper character
      int modifiers = e.getModifiers();
      
      // If it's a Ctrl or AltGraph or Alt key, return.
      if ((modifiers & (~(InputEvent.SHIFT_MASK))) != 0)
         return true;

      int keyCode  = e.getKeyCode();
      
      // If it's a Caps Lock key, handle and return
      if (keyCode == KeyEvent.VK_CAPS_LOCK)
      {
         // Toggles between 0 and 1; the cache is cleared because the same key now maps
         // differently.
         capsLockStatus = 1 - capsLockStatus;
         cachedKey.reset();
         return true;
      }

      char      keyChar = e.getKeyChar();
      char charTyped = (char) 0xffff;
      boolean inTable = false;

      // The same key code, modifiers and char as last time reuse the last result, skipping the
      // table lookup.
      if(cachedKey.is(keyCode, modifiers, keyChar))
      {
	  inTable = cachedKey.getInTable();
	  charTyped = cachedKey.getCharTyped();
      }
      else {
	  char [][][] kvalue = (char [][][]) keyboardTable.get(new Integer(keyCode));
	  if (kvalue != null)
	  {
	      // Only Shift can be set here; it selects index 1.
	      int index = (modifiers == 0 ? 0 : 1);

	      if ((keyChar == kvalue[index][0][0]) || (keyChar == kvalue[index][1][0])) // normal key
		  tempCaps = CAPS_LOCK_OFF;
	      // If the char matches both a normal and a national entry, the caps state is ambiguous
	      // and is left alone.
	      if ((keyChar == kvalue[index][0][1]) || (keyChar == kvalue[index][1][1])) // national key
		  tempCaps = (tempCaps == CAPS_LOCK_UNDEFINED ? CAPS_LOCK_ON : CAPS_LOCK_UNDEFINED);

	      if (tempCaps != CAPS_LOCK_UNDEFINED)
		  capsLockStatus = tempCaps;

	      inTable = true;
    
	      // kvalue[shift?1:0][layer][0]  -- keychar in current layer
	      // kvalue[shift?1:0][layer][1]  -- keychar in national layer
	      charTyped = kvalue[index][layer][0];

	      // Fix for Caps Lock: apply caps to normal English key
	      // it only apply to software caps 
	      if(capsLockStatus == CAPS_LOCK_ON) 
	      {
		  // Swaps ASCII case: 'a'..'z' (97..122) minus 32, 'A'..'Z' plus 32, e.g. 'q' 113 becomes
		  // 'Q' 81.
		  if(charTyped >= 97 && charTyped <= 122)
		      charTyped -= 32;
		  else if(charTyped >= 65 && charTyped <= 90)
		      charTyped += 32;
	      }
	  }
	  // Results for keys not in the table are cached too, with inTable false.
	  cachedKey.put(keyCode, modifiers, keyChar, inTable, charTyped);
      }

      if (inTable) {
	  // A key that breaks the Thai sequence beeps and is dropped, so keyTyped sees saveKeyChar 0.
	  if (isValidThaiSequence(charTyped) == false)
	  {
	      Toolkit.getDefaultToolkit().beep();
	      return false;
	  }
    
      // Set keyChar to the new value
	  e.setKeyChar(charTyped);
	  // 0xffff means the table has no char for this layer, so the key is dropped.
	  if (charTyped == 0xffff)
	      return false;
      }

     return true;
	   
   }


   
  // ********************************************************************
  // Convienence Method:  setLayer
  // access method for layer
  // ********************************************************************
   public void setLayer(int _layer)
   {
      layer = _layer;
   }
   

  // ********************************************************************
  // Convienence Method:  getLayer
  // access method for layer
  // ********************************************************************
   public int getLayer()
   {
      return layer;
   }

  // ********************************************************************
  // Method: NotifyEvent()
  // implementing the interface ECLOIA.NotifyEx as a means
  // to register the OIA class with the ECL interface.
  // ********************************************************************
   public void NotifyEvent(ECLOIA eOIA, long oiaType, long oiaChgs, String oiaName)
   {
      // Only a change of exactly the ESCD bit switches layer; a change mixed with other bits is
      // ignored.
      if (oiaChgs == 0x1000000L)
      {
         //Check ESCD bit only
         if((oiaType & 0x1000000L) == 0x1000000L)
         {
            setLayer(NATIONAL);
         }
         else
         {
            setLayer(LATIN);
         }
         // Cached results belong to the old layer, so they are discarded.
         cachedKey.reset();
      }
   }
   

  // ********************************************************************
  // Method: NotifyEvent()
  // implementing the interface ECLOIA.NotifyEx as a means
  // to register the OIA class with the ECL interface.
  // ********************************************************************
   public void NotifyEvent(ECLOIA eOIA, int oiaType, int oiaChgs, String oiaName)
   {
      NotifyEvent(eOIA, (long) oiaType, (long) oiaChgs, oiaName);
      
   }
   
   public void NotifyStop(ECLOIA eOIA, int oiaType)
   {
   }

  // ********************************************************************
  // Method: NotifyError()
  // implementing the interface ECLOIA.NotifyEx
  // ********************************************************************

   public void NotifyError(ECLOIA eOIA, ECLErr eERROR)
   {
   }

   public void keyTyped(KeyEvent e)
   {
      // Drops the typed event when keyPressed rejected the key.
      if(saveKeyChar==0)
         return;
      // Replays the mapped char, since the platform event carries the unmapped one.
      e.setKeyChar(saveKeyChar);
      super.keyTyped(e);
      saveKeyChar = 0;      
   }

  // ********************************************************************
  // Method: initOIA
  // initialize the THAI OIA
  // ********************************************************************
   void initOIA(ECLOIA o)
   {
      long oiaType = o.GetStatusFlagsEx();

      // Picks up the current layer before any change event arrives.
      if ((oiaType & 0x1000000L) == 0x1000000L)
         setLayer(NATIONAL);
      o.RegisterOIAEvent(this);
   }
   
   class CachedKey {

       private int keyCode = 0;
       private int keyModifiers = 0;
       private char keyChar = (char) 0xffff;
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
	// Zeroing only the key code is enough for is() to miss, assuming no real key has code 0.
	this.keyCode = 0;
      }

      boolean is(int keyCode, int keyModifiers, char keyChar) {
        return (this.keyCode == keyCode
          && this.keyModifiers == keyModifiers
          && this.keyChar == keyChar);
      }

      boolean getInTable() {
	  return inTable;
      }
      char getCharTyped() {
	  return charTyped;
      }
   }

}
