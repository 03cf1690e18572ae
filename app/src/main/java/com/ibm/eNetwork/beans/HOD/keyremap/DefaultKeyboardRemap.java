/*
 * Builds a keyboard remap layer as a chain of KeyFilter objects held in the inherited filters
 * vector. Each event first passes processThisKeyEvent, which drops consumed events and any
 * ScreenKeyEvent already marked processed. Typed characters and "host"/"char" action commands
 * reach SendKeyProducer, and "custom" commands reach CustomFunctionMgr. Both turn their input into
 * a SendKeyEvent for every registered SendKeyListener, with lastKeyEvent carrying the key event
 * that caused it. Each change to the chain here is made between unlinkFilters and linkFilters, and
 * setTraceLevel inserts DebugFilter instances whose positions depend on the level.
 */
package com.ibm.eNetwork.beans.HOD.keyremap;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.event.ScreenKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Default keyboard remap layer.  Builds default layer using function and
 *  map factories
 */
public class DefaultKeyboardRemap
    extends KeyboardRemap
    implements TraceProducer {

    private BaseEnvironment env;

    private HODPanelBean bean;
    private Vector sendKeyListeners;
    private KeyFilter keyLayer;
    private KeyEvent lastKeyEvent;
    private ScreenKeyEvent sEvt;

    private int traceLevel;
    private String sessionID;
    private String sessionType;
    private String codePage;
    private DebugActionListener debugActionListener;
    private SendKeyProducer sendKeyProducer;
    private CustomFunctionMgr customFunctionMgr;

    public static final String CUSTOM_KEY_FUNCTION = "CustomKeyFunction";

    /**
     * Defaults to session type "1" and code page "037". The FinalFilter is appended, so it is the
     * last filter in the chain at this point.
     */
    public DefaultKeyboardRemap(BaseEnvironment env, HODPanelBean bean) {
	super(new Data(env), bean);
	this.bean = bean;
	this.env = env;
	setSessionType("1");
	setCodePage("037");
	unlinkFilters();
	filters.addElement(new FinalFilter(this));
	linkFilters();
	sendKeyListeners = new Vector();
	sendKeyProducer = new SendKeyProducer(this);
	customFunctionMgr = new CustomFunctionMgr();

	//  Register local listener
	this.addKeyListener(sendKeyProducer);
	// "host" and "char" commands are forwarded unchanged by SendKeyProducer, while "custom"
	// commands go to CustomFunctionMgr, which may strip a prefix first.
	this.addActionListener("host", sendKeyProducer);
	this.addActionListener("char", sendKeyProducer);
	this.addActionListener("custom", customFunctionMgr);

	//  Set up trace facility
	setupTrace();

    }

    public ActionListener getSendKeyProducer() {
	return sendKeyProducer;
    }

    public void setSessionType(String sessionType) {
	this.sessionType = sessionType;
	data.setSessionType(sessionType);
    }

    public void setCodePage(String codePage) {
	this.codePage = codePage;
	data.setCodePage(codePage);
    }

    /**
     * setKeyLayer runs before data is cleared and refilled. The refill order is Control plus each
     * MODIFIERS entry as a non-typematic key, then the session's function list, its map, and
     * custom keys. notifyChanged comes last, so listeners see the full set.
     */
    public void rebuild() {
	setKeyLayer();
	data.clear();
	// Add Control + Key combinations that can be remapped
	for (int i = 0; i < data.MODIFIERS.length; i++) {
	    data.addNonTypematicKey(
		String.valueOf(data.MODIFIERS[i]),
		InputEvent.CTRL_MASK);
	}
	data.parseFunctionList(getFunctionList());
	data.parseMapFile(getMapFile());

	addCustomKeys();

	// notify listeners that a new map/function list has been parsed
	data.notifyChanged(this);
    }

    public void addSendKeyListener(SendKeyListener l) {
	sendKeyListeners.addElement(l);
    }

    public void removeSendKeyListener(SendKeyListener l) {
	sendKeyListeners.removeElement(l);
    }

    /**
     * Records lastKeyEvent even for events it rejects. Flagging a ScreenKeyEvent as processed
     * means the same object passed in again, through another handler, is ignored.
     */
    private boolean processThisKeyEvent(KeyEvent e) {
	lastKeyEvent = e;
	if (e instanceof ScreenKeyEvent) {
	    sEvt = (ScreenKeyEvent) e;
	    if (sEvt.processed) {
		return false;
	    } else {
		sEvt.processed = true;
	    }
	}
	if (e.isConsumed()) {
	    return false;
	}
	return true;
    }

    public void keyPressed(KeyEvent e) {
	if (processThisKeyEvent(e)) {
	    super.keyPressed(e);
	}
    }

    public void keyTyped(KeyEvent e) {
	if (processThisKeyEvent(e)) {
	    super.keyTyped(e);
	}
    }

    public void keyReleased(KeyEvent e) {
	if (processThisKeyEvent(e)) {
	    super.keyReleased(e);
	}
    }

    /**
     * Dropping the level to 0 strips every DebugFilter, so keyMap's index is taken on the bare
     * chain. The saved level is written straight back into the field afterwards.
     */
    private synchronized void setKeyLayer() {
	//  Take out the debug filters while the key layer is replaced
	int tl = traceLevel;
	setTraceLevel(0);
	traceLevel = tl;

	unlinkFilters();
	if (keyLayer != null) {
	    filters.removeElement(keyLayer);
	}
	// The language layer goes right after keyMap. If keyMap is not in the vector, indexOf gives -1
	// and the layer is inserted at 0.
	int index = filters.indexOf(keyMap) + 1;
	String cls = null;
	// The flags are tested in order, so when several are set the last true one wins: Hindi over
	// Thai over BIDI.
	if (data.isBIDI) {
	    cls = "com.ibm.eNetwork.beans.HOD.BIDI.KeyMapBIDI";
	}
	if (data.isThai) {
	    cls = "com.ibm.eNetwork.beans.HOD.THAI.KeyMapTHAI";
	}
	if (data.isHindi) {
	    cls = "com.ibm.eNetwork.beans.HOD.hindi.KeyMapHindi";
	}

	if (cls != null) {
	    // Both constructor parameters are String, and stringClass is cached in a static field on
	    // first use.
	    Class parmTypes[] = new Class[] { 
		stringClass == null ? (stringClass = classForName("java.lang.String")): stringClass,
		stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass
	    };
	    Object parms[] = new Object[] { sessionType, codePage };
	    // Any reflection failure is printed, and no new layer is inserted.
	    try {
		Constructor cons =
		    Class.forName(cls).getConstructor(parmTypes);
		keyLayer = (KeyFilter) cons.newInstance(parms);
		filters.insertElementAt(keyLayer, index);
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	    keyLayer = null;
	}
	setTraceLevel(traceLevel);
	linkFilters();
    }

    /**
     * lastKeyEvent is cleared once the event is built, so a later action with no new key event
     * carries null.
     */
    private void fireSendKeyEvent(String cmd) {
	SendKeyEvent sevt = new SendKeyEvent(bean, cmd, lastKeyEvent);
	if (traceLevel > 0) {
	    bean.traceMessage(
		" SendKeyEvent( " 
		    + sevt.getKeys() 
		    + " ), " 
		    + lastKeyEvent);
	}
	lastKeyEvent = null;

	Vector v;
	int size;
	// The listener vector is copied under its own lock, so listeners added or removed during
	// delivery do not affect this loop.
	synchronized (sendKeyListeners) {
	    v = (Vector) sendKeyListeners.clone();
	    size = v.size();
	}

	for (int i = 0; i < size; i++) {
	    ((SendKeyListener) v.elementAt(i)).sendKeys(sevt);
	}
    }

    /**
     * Reads the public static field "list" of the session-specific Functions class. A missing
     * class or field yields an empty table, so rebuild still proceeds.
     */
    private Hashtable getFunctionList() {
	try {
	    return (Hashtable) Class.forName(getClassName("Functions"))
		.getField("list")
		.get(null);
	} catch (Exception e) {
	    return new Hashtable();
	}
    }

    /**
     * Same lookup for the static "map" field of the Map class, falling back to an empty array.
     */
    private String[] getMapFile() {
	try {
	    return (String[]) Class.forName(getClassName("Map"))
		.getField("map")
		.get(null);
	} catch (Exception e) {
	    return new String[] {
	    };
	}
    }

    /**
     * Example: prefix "Map" with session type "2" gives
     * com.ibm.eNetwork.beans.HOD.keyremap.Map5250. A type other than "1" to "4" leaves the bare
     * prefix name.
     */
    private String getClassName(String prefix) {
	String classPrefix =
	    "com.ibm.eNetwork.beans.HOD.keyremap." + prefix;
	if (sessionType.equals("1"))
	    classPrefix = classPrefix + "3270";
	if (sessionType.equals("2"))
	    classPrefix = classPrefix + "5250";
	if (sessionType.equals("3"))
	    classPrefix = classPrefix + "VT";
	if (sessionType.equals("4"))
	    classPrefix = classPrefix + "CICS";

	return classPrefix;
    }

    /**
    *   Adds the custom functions given by the CustomKeyFunction&lt;n&gt; parameters.
    */
    private void addCustomKeys() {
	// Parameters are read as CustomKeyFunction1, CustomKeyFunction2 and so on, stopping at the
	// first missing number. Example: "myFunc|^A" registers myFunc under "custom" with keys decoded
	// to the single character 0x01.
	int i = 1;

	String val =
	    env.getParameter(CUSTOM_KEY_FUNCTION + i);
	while (val != null) {

	    try {
		int pos = val.indexOf("|");
		// continue still runs the finally block, so a value without "|" is skipped and the next
		// parameter is read.
		if (pos == -1) {
		    continue;
		}
		String function = val.substring(0, pos);
		// The split is at the first "|", so the keys part may itself contain "|".
		String keysEncoded = val.substring(pos + 1);
		String keys = decodeCustomString(keysEncoded);
		data.addFunction(
		    keys,
		    data.getCodePageFlags(),
		    "custom",
		    function,
		    InputEvent.CTRL_MASK);
	    } catch (Exception e) {
		e.printStackTrace();
	    } finally {
		i++;
		val =
		    env.getParameter(
			CUSTOM_KEY_FUNCTION + i);
	    }
	}
    }

    public static String decodeCustomString(String in) {
	// provide a way for the user to enter
	// unicode values in their custom func list
	// and also control characters (e.g. ^A)
	try {
	    StringBuffer tmpBuf = new StringBuffer(in.length());
	    char[] inArray = in.toCharArray();
	    for (int i = 0; i < inArray.length; i++) {
		char c = inArray[i];
		switch (c) {
		    case '\\' :
		    // unicode or escaped char
		    	try {
		    	    // At the end of input c keeps the backslash, so a trailing backslash is
		    	    // appended twice. Likewise a trailing caret stays '^' and is appended once.
		    	    c = inArray[++i];
		    	} catch (ArrayIndexOutOfBoundsException e) {}
			switch (c) {
			    case 'u' : // unicode
				String unicode = new String(inArray, i+1, 4);
				char uniChar = (char) Integer.valueOf(unicode, 16).intValue();
				tmpBuf.append(uniChar);
				i += 4;
				break;
			    default :
				tmpBuf.append("\\" + c);
				break;
			}
			break;
		    case '^' :
		    // ctrl char
		    	try {
		    	    c = inArray[++i];
		        } catch (ArrayIndexOutOfBoundsException e) {}
			switch (c) {
			    case '^' :    // escaped caret
				tmpBuf.append('^');
				break;
			    default : // decode
				// Letters are not case-folded: "^a" gives 'a' minus 64, which is '!'.
				if (c >= 'A')
				    tmpBuf.append((char)(c - 64));
				break;
			}
			break;
		    default :
			tmpBuf.append(c);
		}
	    }
	    return tmpBuf.toString();
	} catch (Exception e) {
		System.out.println("Exception decoding custom key " + in);
	    e.printStackTrace();
	    return in;
	}
    }

    /**
     * Sends a TraceEvent with value 0 and the bean's sessionID property, or "?" when it is unset.
     * dispose sends the same with value 1.
     */
    public void setupTrace() {
	sessionID = bean.getProperties().getProperty("sessionID");
    	if (sessionID == null)
    		sessionID = "?";
	bean.fireTraceEvents(
	    new TraceEvent(this, this, 0, sessionID));
    }

    public void dispose() {
	sessionID = bean.getProperties().getProperty("sessionID");	
    	if (sessionID == null)
    		sessionID = "?";
    	bean.fireTraceEvents(
	    new TraceEvent(this, this, 1, sessionID));
    }

    /**
     * Level 0 removes every DebugFilter and the debug action listener. Level 1 adds one
     * DebugFilter at the head. Level 2 also inserts "NLSLayer " before the second-to-last filter,
     * unless that filter is a KeyMap, then falls through to level 1. Level 3 puts a DebugFilter
     * before each filter. Other levels add only the action listener, and exceptions are swallowed
     * so relinking still runs.
     */
    public synchronized void setTraceLevel(int level) {
	if (traceLevel == level)
	    return;

	traceLevel = level;

	// remove all Debug filters
	unlinkFilters();

	try {
	    // i advances only when nothing is removed, because a removal shifts the next element into
	    // slot i.
	    for (int i = 0; i < filters.size();) {
		if (filters.elementAt(i) instanceof DebugFilter)
		    filters.removeElementAt(i);
		else
		    i++;
	    }

	    if (traceLevel == 0) {
		if (debugActionListener != null) {
		    this.removeActionListener(debugActionListener);
		    debugActionListener = null;
		}
	    } else {
		if (debugActionListener == null) {
		    debugActionListener = new DebugActionListener();
		    this.addActionListener(debugActionListener);
		}
	    }

	    switch (traceLevel) {
		case 3 : // add to each filter in chain                      
		    int size = filters.size() - 1;
		    // Walking backward keeps each insert from shifting filters not yet visited. Each label
		    // is the text after the last dot, e.g. "DefaultKeyboardRemap$FinalFilter".
		    for (int i = size; i >= 0; i--) {
			String tmp = ((KeyFilter) 
				filters.elementAt(i))
			    	.getClass()
				.getName();
			tmp = tmp.substring(tmp.lastIndexOf(".") + 1);
			filters.insertElementAt(
			    new DebugFilter(tmp,bean), 
			    i);
		    }
		    break;
		case 2 : // add to front of NLS layer
		    int pos = filters.size() - 2;
		    if (!(((KeyFilter) filters.elementAt(pos))
			instanceof KeyMap)) {
			filters.insertElementAt(
			    new DebugFilter("NLSLayer ", bean),
			    pos);
		    }
		// Reached both directly and by fall-through from level 2.
		case 1 : // add to front of action chain
		    filters.insertElementAt(
			new DebugFilter("",bean),
			0);
	    }
	} catch (Exception e) {
	}

	// re-link the filters
	linkFilters();
    }

    public int getTraceLevel() {
	return traceLevel;
    }

    public String getComponent() {
	return "KeyRemap";
    }

    public String getFunction() {
	return "Host On-Demand";
    }

    public KeyMap getKeyMap() {
    	return keyMap;
    }
    
    /**
     * Logs each action command with the key event that preceded it, while tracing is on.
     */
    public class DebugActionListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	    if (traceLevel > 0)
		bean.traceMessage(
		    " ActionEvent( "
			+ e.getActionCommand()
			+ " ), "
			+ lastKeyEvent);
	}
    }
    /**
     * Only keyTyped is overridden here. A Control-held '\r' passes the first test but is still
     * dropped by the second outside VT sessions.
     */
    private static class FinalFilter extends KeyFilter {
	private final DefaultKeyboardRemap remap;

	private FinalFilter(DefaultKeyboardRemap remap) {
	    this.remap = remap;
	}

	public void keyTyped(KeyEvent evt) {
	    char c = evt.getKeyChar();
	    // drop a carriage return unless Control is held
	    if (c == '\r' && !evt.isControlDown()) {
		return;
	    }
	    // drop ASCII control characters unless this is a VT session
	    if (c < ' ' && !remap.data.isVT) {
		return;
	    }

	    // show the backslash as the yen / won symbol
	    // for Japanese and Korean
	    if (c == '\\') {
		if (remap.data.isJapan)
		    evt.setKeyChar('\u00A5');
		// If both Japan and Korea flags are set, the won sign wins because it is set last.
		if (remap.data.isKorea)
		    evt.setKeyChar('\u20A9');
	    }
	    fireKeyEvent(evt);
	}

    }
    /**
     * Consumed typed events are skipped. '[' and ']' are sent doubled, and every other character
     * is sent as itself.
     */
    private static class SendKeyProducer
	extends KeyAdapter
	implements ActionListener {
	private final DefaultKeyboardRemap remap;

	private SendKeyProducer(DefaultKeyboardRemap remap) {
	    this.remap = remap;
	}

	public void keyTyped(KeyEvent e) {
	    if (e.isConsumed())
		return;
	    switch (e.getKeyChar()) {
		case '[' :
		    remap.fireSendKeyEvent("[[");
		    break;
		case ']' :
		    remap.fireSendKeyEvent("]]");
		    break;
		default :
		    remap.fireSendKeyEvent(String.valueOf(e.getKeyChar()));
	    }
	}

	public void actionPerformed(ActionEvent e) {
	    remap.fireSendKeyEvent(e.getActionCommand());
	}
    }
    /**
     * A command that data does not treat as a default function loses its first five characters.
     * One shorter than five characters throws StringIndexOutOfBoundsException.
     */
    private class CustomFunctionMgr implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	    String actionCmd = e.getActionCommand();
	    if (!data.isDefaultFunction(actionCmd)) {
		actionCmd = actionCmd.substring(5);
	    }
	    fireSendKeyEvent(actionCmd);
	}
    }
    static Class stringClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so callers need no checked-exception
     * handling.
     */
    static Class classForName(String  className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        // This should never happen
        throw new NoClassDefFoundError(e.getMessage());
    }
    }
}
