package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.HODJVMProperties;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

/**
 *  The DuplicateKeys Class handles keys that can be mapped
 *  for actions to keys other than the one that generated a
 *  key event.  Some keys on the numeric keypad have two
 *  keypress events, one generated for the numeric keypad version
 *  of the key, and a second for the same key not on the numeric
 *  keypad.  Some modifier keys (such as Shift, Control, Alt)
 *  can be pressed either on the left side or the right side of
 *  the keyboard.  The DuplicateKeys class allows other classes
 *  to work with either version of a key.
 */
public class DuplicateKeys {

	// Keys that have a unique duplicate in VT sessions
	public final static int uniqueVtKeys[] =
		{
			KeyEvent.VK_CLEAR,
			KeyEvent.VK_DELETE,
			KeyEvent.VK_DOWN,
			KeyEvent.VK_END,
			KeyEvent.VK_HOME,
			KeyEvent.VK_INSERT,
			KeyEvent.VK_LEFT,
			KeyEvent.VK_PAGE_DOWN,
			KeyEvent.VK_PAGE_UP,
			KeyEvent.VK_RIGHT,
			KeyEvent.VK_UP };

	/**
	 * These bits sit above any Java key code value, so code plus flag makes a separate duplicate
	 * code, e.g. VK_ALT 18 becomes 0x01000012.
	 */
	static final int KEY_LOC_LEFT = 0x01000000;
	static final int KEY_LOC_NUMPAD = 0x02000000;

	// JAVA_LOCATION_LEFT = KeyEvent.KEY_LOCATION_LEFT

	static int JAVA_LOCATION_LEFT = -1;

	// JAVA_LOCATION_NUMPAD = KeyEvent.KEY_LOCATION_NUMPAD

	static int JAVA_LOCATION_NUMPAD = -1;

	// dupesEnabled is set to 1 if the KeyEvent fields
	// KEY_LOCATION_LEFT and KEY_LOCATION_NUMPAD were read.

	static int dupesEnabled = 0;

	static {
		try {
			// The KeyEvent location fields are read by reflection only on JVM major version 14 or
			// higher; otherwise they stay -1 and dupesEnabled stays 0.
			if (HODJVMProperties.getMajorVersion() >= 14) { 
				Class evtClass = Class.forName("java.awt.event.KeyEvent");               
				JAVA_LOCATION_LEFT = evtClass.getField("KEY_LOCATION_LEFT").getInt(null);
				JAVA_LOCATION_NUMPAD = evtClass.getField("KEY_LOCATION_NUMPAD").getInt(null);
				dupesEnabled = 1;
			}
		} catch (Exception e) {
		    java.lang.System.out.println("Exception = " + e);
		}
	}

	/*
	 *  Key codes for the numeric keypad versions of the keys.  The arrow keys
	 *  use their own codes; the others add KEY_LOC_NUMPAD to the Java keycode.
	 */
  
	static final int KEY_DELETE_NUMPAD = 0x0200007f;
	/**
	 * The numpad arrow codes are 0xe0 to 0xe3 rather than the KEY_LOC_NUMPAD bit.
	 */
	static final int KEY_DOWN_NUMPAD = 0xe1;
	static final int KEY_END_NUMPAD = 0x02000023;
	static final int KEY_ENTER_NUMPAD = 0x0200000a;
	static final int KEY_HOME_NUMPAD = 0x02000024;
	static final int KEY_INSERT_NUMPAD = 0x0200009b;
	static final int KEY_LEFT_NUMPAD = 0xe2;
	static final int KEY_PG_DN_NUMPAD = 0x02000022;
	static final int KEY_PG_UP_NUMPAD = 0x02000021;
	static final int KEY_RIGHT_NUMPAD = 0xe3;
	static final int KEY_UP_NUMPAD = 0xe0;

	/*
	 *  mainNumpadDupKeys lists the keys that exist both on the main keyboard
	 *  and on the numeric keypad.
	 */

	public final static int mainNumpadDupKeys[] = 
	{
		KeyEvent.VK_DELETE,
		KeyEvent.VK_DOWN,
		KeyEvent.VK_END,
		KeyEvent.VK_ENTER,
		KeyEvent.VK_HOME,
		KeyEvent.VK_INSERT,
		KeyEvent.VK_LEFT,
		KeyEvent.VK_PAGE_DOWN,
		KeyEvent.VK_PAGE_UP,
		KeyEvent.VK_RIGHT,
		KeyEvent.VK_UP
	};

	/*
	 *  Key codes for the left side versions of the modifier keys.
	 */
  
	static final int KEY_ALT_LEFT = KeyEvent.VK_ALT + KEY_LOC_LEFT;
	static final int KEY_CONTROL_LEFT = KeyEvent.VK_CONTROL + KEY_LOC_LEFT;
	static final int KEY_META_LEFT = KeyEvent.VK_META + KEY_LOC_LEFT;
	static final int KEY_SHIFT_LEFT = KeyEvent.VK_SHIFT + KEY_LOC_LEFT;

	/*
	 *  rightLeftDupKeys lists the modifier keys that exist on both sides
	 *  of the keyboard.
	 */

	public final static int rightLeftDupKeys[] =
		{
			KeyEvent.VK_ALT,
			KeyEvent.VK_CONTROL, 
			KeyEvent.VK_META, 
			KeyEvent.VK_SHIFT
		}; 

	private Hashtable fromKeyToDupTable = null;
	private Hashtable fromDupToKeyTable = null;

	private final static DuplicateKeys DUPKEY_INSTANCE = new DuplicateKeys();

	public static DuplicateKeys getInstance() {
		return DUPKEY_INSTANCE;
	}

	private DuplicateKeys() {

		// Both tables are always null here. The check only makes sure the singleton's tables are
		// filled once.
		if((fromKeyToDupTable == null) && (fromDupToKeyTable == null)) {
			fromKeyToDupTable = new Hashtable(20);
			fromDupToKeyTable = new Hashtable(20);
			setupDupKeyTables();
		}
	} // DuplicateKeys

	private void setupDupKeyTables() {
		setupRightLeftDupKeys();
		setupMainNumpadDupKeys();
	} // setupDupKeyTables

	private void setupRightLeftDupKeys() {
		int duplicateKeyCode = 0;        

		for(int i=0; i<rightLeftDupKeys.length; i++) {
			// Each code maps to its duplicate and back, stored as decimal strings, e.g. "18" to
			// "16777234".
			duplicateKeyCode = KEY_LOC_LEFT + rightLeftDupKeys[i];         
			fromKeyToDupTable.put(
				String.valueOf(rightLeftDupKeys[i]),
				String.valueOf(duplicateKeyCode));
			fromDupToKeyTable.put(
				String.valueOf(duplicateKeyCode),
				String.valueOf(rightLeftDupKeys[i]));
		}
	} // setupRightLeftDupKeys

	private void setupMainNumpadDupKeys() {
		int duplicateKeyCode = 0;

		for(int i=0; i < mainNumpadDupKeys.length; i++) {
			switch(mainNumpadDupKeys[i]) {
				case KeyEvent.VK_LEFT:
					duplicateKeyCode = KEY_LEFT_NUMPAD;
					break;
				case KeyEvent.VK_DOWN:
					duplicateKeyCode = KEY_DOWN_NUMPAD;
					break;
				case KeyEvent.VK_RIGHT:
					duplicateKeyCode = KEY_RIGHT_NUMPAD;
					break;
				case KeyEvent.VK_UP:
					duplicateKeyCode = KEY_UP_NUMPAD;
					break;
				default:             
					// Other numpad keys set the numpad bit, e.g. VK_ENTER 10 becomes 0x0200000a,
					// same as KEY_ENTER_NUMPAD.
					duplicateKeyCode = KEY_LOC_NUMPAD + mainNumpadDupKeys[i];
					break;
			} 
			fromKeyToDupTable.put(
				String.valueOf(mainNumpadDupKeys[i]),
			    String.valueOf(duplicateKeyCode));
			fromDupToKeyTable.put(
				String.valueOf(duplicateKeyCode),
				String.valueOf(mainNumpadDupKeys[i]));
		}
	} // setupMainNumpadDupKeys

	public boolean isDuplicateKey(int keyCode) {          
		return isDuplicateKey(String.valueOf(keyCode));
	} // isDuplicateKey

	public boolean isDuplicateKey(String keyCodeStr) {
		
		if((keyCodeStr == null) || 
			(keyCodeStr.length() == 0)) {
			return false;
		}
		try {
			// On JVMs older than major version 14, no key is treated as a duplicate, even though
			// the tables are filled.
			if(HODJVMProperties.getMajorVersion() < 14) {
				return false;
			}
		} catch(Exception e) {
			System.out.println("Exception: " + e);
			return false;
		}
		return fromKeyToDupTable.containsKey(keyCodeStr);
	} // isDuplicateKey

	public String getDuplicateKeyCodeStr(int keyCode) {
		return getDuplicateKeyCodeStr(String.valueOf(keyCode));
	} // getDuplicateKeyCodeStr

	public String getDuplicateKeyCodeStr(String keyCodeStr) {          
		try {
			if(HODJVMProperties.getMajorVersion() < 14) {
			    return null;
			}
		} catch(Exception e) {
			System.out.println("Exception: " + e);
			return null;
		}
		return (String)fromKeyToDupTable.get(keyCodeStr);
	} // getDuplicateKeyCodeStr

	public String getDuplicateHashKey(String hashKey) {        
		try {
			if(HODJVMProperties.getMajorVersion() < 14) {
			    return null;
			}
		} catch(Exception e) {
			System.out.println("Exception: " + e);
			return null;
		}
		String dupeCodeStr = getDuplicateKeyCodeStr(Data.getKeyCodeStr(hashKey));        
		if(dupeCodeStr == null) {
			return null;
		}
		// The prefix of the original hash key is kept and only the key code part is swapped for
		// its duplicate.
		return Data.getHashKeyPrefix(hashKey) + dupeCodeStr;
	} // getDuplicateHashKey

	/*
	 *  Not all keys in MainNumpadDupe keys can be mapped to both their locations
	 */

	public boolean hasUniqueDuplicate(int keyCode, int sessionType) {
		boolean rc = false;

		// Only session type 3 has unique duplicates; other types always give false.
		switch(sessionType) {
			case 3:        
				for(int i=0; i<uniqueVtKeys.length; i++) {                
					if(keyCode == uniqueVtKeys[i]) {
						rc = true;
						break;
					}
				}
				break;
		}
		return rc;
	} // hasUniqueDuplicate

	public boolean hasUniqueDuplicate(String keyCodeStr, int sessionType) {        
		// Throws NumberFormatException for a null or non-numeric string.
		return hasUniqueDuplicate(Integer.parseInt(keyCodeStr),sessionType);
	}

} // DuplicateKeys
