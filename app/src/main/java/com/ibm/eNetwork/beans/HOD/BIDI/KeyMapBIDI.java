package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.keyremap.KeyFilter;

import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Hashtable;

public class KeyMapBIDI extends KeyFilter implements ECLOIANotifyEx {
    protected boolean registerOIA = true;
    protected ECLOIA oia = null;

    public static final int LATIN = 0;
    public static final int NATIONAL = 1;
    public static final int NO_SHIFT = 0;
    public static final int SHIFT = 1;
    public static final int CAPS_LOCK_UNDEFINED = -1;
    public static final int CAPS_LOCK_OFF = 0;
    public static final int CAPS_LOCK_ON = 1;

    public int capsLockStatus = CAPS_LOCK_OFF;
    public int layer = LATIN;

    private boolean dynamicCapsLockStatus = true;
    private char saveKeyChar = 0;
    private String codePage;
    private boolean isTaggCCSIDField5250 = false;
    CachedKey cachedKey = new CachedKey();

    private Hashtable keyboardTable;

    public KeyMapBIDI(String language, String codePage) {
	super();
	this.codePage = codePage;
	try {
	    initKeyboardTable(language);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void initKeyboardTable(String language) {
	int               keyCodes[] = null;
	char              keyChars[][][][] = null;
	char              tmpkeyChars[][][][] = null;

	if (CodePage.isHEBREWCodePage(codePage)) {
	    keyCodes = HebrewKeyboard.keyCodes();
	    tmpkeyChars = HebrewKeyboard.keyChars();

	    keyChars =
		new char[tmpkeyChars.length][2][2][2];

	    for (int a = 0; a < tmpkeyChars.length; a++)
		for (int b = 0; b < tmpkeyChars[a].length; b++)
		    for (int c = 0; c < tmpkeyChars[a][b].length; c++)
			for (int d = 0; d < tmpkeyChars[a][b][c].length; d++)
			    keyChars[a][b][c][d] = tmpkeyChars[a][b][c][d];

	    //If the current code page is 803, change the Keyboard characters.
	    if (codePage.substring(0,3).compareTo("803") == 0)
		{
		    dynamicCapsLockStatus = false;
		    for (int a = 0; a < tmpkeyChars.length; a++)
			for (int b = 0; b < tmpkeyChars[a].length; b++)
			    for (int c = 0; c < tmpkeyChars[a][b].length; c++)
				for (int d = 0; d < tmpkeyChars[a][b][c].length; d++) {
				    if (tmpkeyChars[a][b][c][d] == '^')
					keyChars[a][b][c][d] = 0x00A5;
				    if (tmpkeyChars[a][b][c][d] == '&')
					keyChars[a][b][c][d] = '+';
				    if (tmpkeyChars[a][b][c][d] == '[')
					keyChars[a][b][c][d] = 0x00AC;
				    if (tmpkeyChars[a][b][c][d] == ']')
					keyChars[a][b][c][d] = '|';
				}
		}
	}

	if (CodePage.isARABICCodePage(codePage)) {
	    keyChars = ArabicKeyboard.keyChars(language);
	    keyCodes = ArabicKeyboard.keyCodes();
	}

	keyboardTable = new Hashtable(keyCodes.length,1);

	for (int i = 0; i < keyCodes.length; i++) {
	    keyboardTable.put(new Integer(keyCodes[i]),keyChars[i]);
	}
    }

    /**
     * Registers for OIA events on the first key and remaps the key
     * according to the keyboard table.
     *
     * @param ev a <code>KeyEvent</code> value
     */
   public void keyPressed(KeyEvent ev) {

	// Since I don't know when a session is started and connected I had
	// to put the code that gets the OIA in here.
	    if (registerOIA) {
		    Object source = ev.getSource();
		    // first check if the source is pure/embbeded JavaBean

		    if(source instanceof SessionInterface)
		    {
			oia = ((SessionInterface)source).getECLSession().GetOIA();
		    }
		    else if(source instanceof ScreenText)
		    {
			  oia = ((ScreenText)source).ps.GetParent().GetOIA();
		    }
		    else if (Tools.isInstanceOf(source, "com.ibm.hi.customizer.beans.CPanel"))
		    {
		    	try {
					// Get the terminal object
					Method m = source.getClass().getMethod("attGetTerminal", null);
					Object args[] = null;
					Object terminal = m.invoke(source, args);
					oia = ((HostTerminal)terminal).getSession().getECLSession().GetOIA();

				} catch(Exception ex) {
					System.out.println("Method CPanel.attGetTerminal() not found");
				}
		    }

		    if (oia != null) {
			initOIA(oia);
			registerOIA = false;
		    }
	    }
	    ECLPS eps = null;
	    isTaggCCSIDField5250 = false;
	    Object source = ev.getSource();

	    // first check if the source is pure/embedded JavaBean
	    if (source instanceof SessionInterface) {
		eps = ((SessionInterface) source).getECLSession().GetPS();
	    }
	    else {
		if (source instanceof ScreenText) {
		    eps = ((ScreenText)source).ps;
		}
		else {
		    if (Tools.isInstanceOf(source, "com.ibm.hi.customizer.beans.CPanel")) {
			try {
			    // Get the terminal object
			    Method m = source.getClass().getMethod("attGetTerminal", null);
			    Object args[] = null;
			    Object terminal = m.invoke(source, args);
			    eps = ((HostTerminal)terminal).getSession().getECLSession().GetPS();
			} catch(Exception ex) {
			    System.out.println("Method CPanel.attGetTerminal() not found");
			}
		    }
		}
	    }

	    if (eps != null) {
		if (Tools.isInstanceOf(eps, "")) {
		    if(((PS5250BIDI)eps).isTaggedCCSIDFld()) {
			isTaggCCSIDField5250 = true;
		    }
		    super.keyPressed(ev); // keyRemaped the event
		}
	    }

	    if (isTaggCCSIDField5250 == false) {
		// make sure a valid code
		if(CodePage.isARABICCodePage(codePage)) {
			if ((ev.getKeyCode() == KeyEvent.VK_UNDEFINED) && ((ev.getKeyChar() == '\\') || (ev.getKeyChar() == '|')))
                       ev.setKeyCode(0xE2);
                	if (((ev.getKeyCode() == 0x99)  || (ev.getKeyCode() == KeyEvent.VK_UNDEFINED)) && ((ev.getKeyChar() == '<') || (ev.getKeyChar() == '>')))
                        	ev.setKeyCode(0xE2);
		}
		boolean found = getChar(ev);
		// hack for minus key
		if (ev.getKeyCode() == 0x2D)
		    ev.setKeyCode(0xBD);
		// hack for equal key
		if (ev.getKeyCode() == 0x3D)
		    ev.setKeyCode(0xBB);
		if (found) {
		    saveKeyChar = ev.getKeyChar();
		    super.keyPressed(ev); // keyRemaped the event
		} else {
		    saveKeyChar = 0;
		}
	    }
    }

    /**
     * set the layer: LATIN or NATIONAL
     */
    public void setLayer(int i) {
	layer = i;
    }


    /**
     * get the current layer: LATIN or NATIONAL
     */
    public int getLayer() {
	return layer;
    }

    /**
     * Sets the character of the event from the keyboard table.
     *
     * @param ev a <code>KeyEvent</code> value
     * @return false if the key has no character to send
     */
    public boolean getChar(KeyEvent ev) {

	int found = -1;      // -1 unknown
	// 0 found NO_SHIFT
	// 1 found SHIFT
	char charTyped = 0xffff;
	boolean inTable = true;

	// get key information
	int modifiers = ev.getModifiers();
	int keyCode = ev.getKeyCode();
	char keyChar = ev.getKeyChar();
	int saveCapsLockStatus = capsLockStatus;

	if (!(keyCode == KeyEvent.VK_CAPS_LOCK) && ((modifiers & ~KeyEvent.SHIFT_MASK) != 0)) return true;

	if (keyCode == KeyEvent.VK_CAPS_LOCK) {
	    capsLockStatus = 1-capsLockStatus;
	    cachedKey.reset();
	    return true;
	}

	// look in cache first
	if (cachedKey.is(keyCode, modifiers, keyChar)) {
	    inTable = cachedKey.getInTable();
	    charTyped = cachedKey.getCharTyped();
	} else {
	    char [][][] keyChars = (char [][][]) keyboardTable.get(new Integer(keyCode));

	    if (keyChars != null) {

		// check whether it's the no-shift or the shift version
		int shiftIndex = NO_SHIFT;
		if (modifiers != 0)
		    shiftIndex = SHIFT;

		// use the typed character to determine whether it's the no-shift
		// or the shift version of the key
		if ((keyChar == keyChars[shiftIndex][NO_SHIFT][0]) ||
		    (keyChar == keyChars[shiftIndex][NATIONAL][0]))
		    found = NO_SHIFT;
		if ((keyChar == keyChars[shiftIndex][NO_SHIFT][1]) ||
		    (keyChar == keyChars[shiftIndex][NATIONAL][1])) {
		    if (found == -1)
			found = SHIFT;
		    else
			found = -1;
		}

		// if found, the shift state of this key is known
		// otherwise, the current caps lock status is used
		if (found != -1) saveCapsLockStatus = found;

		// determine what character to return
		charTyped = keyChars[shiftIndex][layer][NO_SHIFT];
		if ((saveCapsLockStatus == CAPS_LOCK_ON) || (!dynamicCapsLockStatus)) {
		    if ((charTyped >= 'a') && (charTyped <= 'z'))
			charTyped -= 0x20;
		    else {
			if ((shiftIndex == NO_SHIFT) && ((dynamicCapsLockStatus) || (saveCapsLockStatus == CAPS_LOCK_ON)))
			    charTyped = keyChars[NO_SHIFT][layer][SHIFT];
		    }
		}
	    } else {
		inTable = false;
	    }
	    cachedKey.put(keyCode, modifiers, keyChar, inTable, charTyped);
	}

	if (inTable) {
	    ev.setKeyChar(charTyped);
	    return (charTyped != 0xffff);
	}
	else return true;
    }

    /**
     * Sends the character saved by <code>keyPressed</code>.
     *
     * @param ev a <code>KeyEvent</code> value
     */
    public void keyTyped(KeyEvent ev) {
	if (isTaggCCSIDField5250 == false) {
	    if (saveKeyChar == 0) return;
	    ev.setKeyChar(saveKeyChar);
	}

	super.keyTyped(ev); // keyRemaped the event
	saveKeyChar = 0;
    }

    /**
     * Informs the adapter object when an event is caused by the host.
     *
     * @param oia Object that is calling the notify nethod.
     * @param flags Field defining the current OIA flags.
     * @param event Field defining the event type to process.
     * @param data Event data string.
     */
    public void NotifyEvent(ECLOIA oia, int flags, int event, String data) {
	NotifyEvent(oia, (long) flags, (long) event, data);
    }

    /**
     * Informs the adapter object when an event is caused by the host.
     * Switches the layer according to the alternate language flag.
     *
     * @param oia Object that is calling the notify nethod.
     * @param flags Field defining the current OIA flags.
     * @param event Field defining the event type to process.
     * @param data Event data string.
     */
    public void NotifyEvent(ECLOIA oia, long flags, long event, String data) {
	if (event == 0x1000000L) {
	    if ((flags & 0x1000000L) == 0x1000000L)
		setLayer(NATIONAL);
	    else
		setLayer(LATIN);
	    cachedKey.reset();
	}
    }

    /**
     * NotifyStop - nothing to do.
     *
     * @param oia Object instance that called the
     * NotifyStop method.
     * @param err reason code
     */
    public void NotifyStop(ECLOIA oia, int err) {}

    /**
     * NotifyError - nothing to do.
     *
     * @param oia Object instance that called the
     * NotifyError method.
     * @param err the error
     */
    public void NotifyError(ECLOIA oia, ECLErr err) {}

    void initOIA(ECLOIA oia) {

	long flags = oia.GetStatusFlagsEx();
 	if ((flags & 0x1000000L) == 0x1000000L)
	    setLayer(NATIONAL);

	oia.RegisterOIAEvent(this);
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
	  keyCode = 0;
	}

	boolean is(int keyCode, int keyModifiers, char keyChar) {
	    return ((this.keyCode == keyCode) &&
		    (this.keyModifiers == keyModifiers) &&
		    (this.keyChar == keyChar));
	}

	boolean getInTable() {
	    return inTable;
	}

	char getCharTyped() {
		return charTyped;
	}
    }
}
