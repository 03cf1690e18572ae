package com.ibm.hats.runtime;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

/**
 This object is responsible for sending keys and waiting for the next screen.
 */
public abstract class NextScreenBean implements Serializable, HatsConstants {

    /** class (this source file) name */
    private static final String CLASSNAME = "com.ibm.hats.runtime.NextScreenBean";

    @SuppressWarnings("unused")
    static private final String Copyright = "© Copyright Sample Vendor 2007, 2013.";

    /** Default keys to send, when unspecified. */
    protected static final String DEFAULT_KEY_TO_SEND = "[enter]";

    /** Default number of milliseconds to wait when a key is typed in the thin client or in an optimized message. */
    protected static final long DEFAULT_MS_TO_WAIT = 10;

    /** Default number of milliseconds to wait when a "key" that isn't sent to the host but only the client is typed in the thin client or in an optimized message. */
    protected static final long DEFAULT_NON_HOST_KEY_WAIT = 100;

    /** Reference to HOD Session associated with host connection */
    private Session hodSession = null;
    
    /**
     Set the session.
     @param s the session
     */
    public void setSession(Session s) { hodSession = s; }
    
    /**
     Get the session.
     @return the session
     */
    public Session getSession() { return hodSession; }

    /** Reference to ECL Presentation Space object associated with session */
    private ECLPS eclPS = null;
    
    /**
     Set the ECLPS.
     @param ps the ECLPS
     */
    public void setECLPS(ECLPS ps) { eclPS = ps; }
    
    /**
     Get the ECLPS.
     @return the ECLPS
     */
    public ECLPS getECLPS() { return eclPS; }

    /** Reference to host screen object */
    private HostScreen hostScreen = null;
    
    /**
     Set the host screen.
     @param hs the host screen
     */
    public void setHostScreen(HostScreen hs) { hostScreen = hs; }
    
    /**
     Get the host screen.
     @return the host screen
     */
    public HostScreen getHostScreen() { return hostScreen; }

    /** Reference to host session object. */
    private HodPoolSpec hostSession = null;
    
    /**
     Set the host session.
     @param s the host session
     */
    public void setHostSession(HodPoolSpec s) { hostSession = s; }
    
    /**
     Get the host session.
     @return the host session
     */
    public HodPoolSpec getHostSession() { return hostSession; }

    /** Insertion point taken from the host screen, or -1 if none. */
    private int insertionPoint = -1;
    
    /**
     Get the insertionPoint.
     @return the insertionPoint
     */
    public int getInsertionPoint() { return insertionPoint; }
    
    /**
     Set the insertionPoint.
     @param p the insertionPoint
     */
    public void setInsertionPoint(int p) { insertionPoint = p; }

    /** The keystroke that will be sent to the host (or acted upon by the client if it is one of the non-host keys). */
    private String keyToSend = DEFAULT_KEY_TO_SEND;
    
    /**
     Set the key to send.
     @param k the key to send
     */
    public void setKeyToSend(String k) { keyToSend = k; }
    
    /**
     Get the keystroke that will be sent.
     @return the keystroke that will be sent
     */
    public String getKeyToSend() { return keyToSend; }

    /** How many milliseconds should we wait when a keystroke that is not actually sent to the host occurs? */
    private long nonHostKeyWait = DEFAULT_NON_HOST_KEY_WAIT;
    
    /**
     Set how many milliseconds we wait after a non-host keystroke.
     @param t the number of milliseconds
     */
    public void setNonHostKeyWait(long t) { nonHostKeyWait = t >= 0 ? t : DEFAULT_NON_HOST_KEY_WAIT; }
    
    /**
     Set how many milliseconds we wait after a non-host keystroke.
     @param s the number of milliseconds
     */
    public void setNonHostKeyWait(String s) {
        long t = -1;
        // Text that does not parse leaves t at -1, and the long setter turns that into the default
        // of 100 ms.
        try { t = Long.parseLong(s); } catch (Exception e) {}
        setNonHostKeyWait(t);
    }
    
    /**
     Get how many milliseconds we wait after a non-host keystroke.
     @return the delay time, in ms
     */
    public long getNonHostKeyWait() { return nonHostKeyWait; }

    /** Original milliseconds to wait before host screen was entirely on the screen. */
    private long timeToWaitOriginal = DEFAULT_MS_TO_WAIT;
    
    /**
     Set original milliseconds to wait before host screen was entirely on the screen.
     @param t time to wait, in milliseconds
     */
    public void setTimeToWaitOriginal(long t) { if (t <= 0) t = DEFAULT_MS_TO_WAIT; timeToWaitOriginal = t; }
    
    /**
     Get original milliseconds to wait before host screen was entirely on the screen.
     @return time to wait, in milliseconds
     */
    public long getTimeToWaitOriginal() { return timeToWaitOriginal; }

    /** Clock time when we started waiting for this screen. */
    private long timeStartedWaiting = 0;
    
    /**
     Set timeStartedWaiting.
     @param t time started waiting, in milliseconds
     */
    public void setTimeStartedWaiting(long t) { timeStartedWaiting = t; }
    
    /**
     Get timeStartedWaiting.
     @return timeStartedWaiting, in milliseconds
     */
    public long getTimeStartedWaiting() { return timeStartedWaiting; }

    /** Clock time when we got the last signal from the PS that the screen is still indeed changing. */
    private long timeLastPSEvent = 0;
    
    public static final int SIMPLEWAIT = 0;
    public static final int TIMING = 1;
    public static final int FAST3270E = 2;

    private static int preferredBean = FAST3270E;

    
    /**
     Set timeLastPSEvent.
     @param t time last PS event occurred, in milliseconds
     */
    public void setTimeLastPSEvent(long t) { timeLastPSEvent = t; }
    
    /**
     Get timeLastPSEvent.
     @return time last PS event occurred, in milliseconds
     */
    public long getTimeLastPSEvent() { return timeLastPSEvent; }

    /**
     Choose which implementation of NextScreenBean is preferred.
     @param pb the code (use one of the code constants provided in this class)
     */
    public static void setPreferredBean(int pb) { preferredBean = pb; }
    
    /**
     Ask which implementation of NextScreenBean is preferred.
     @return the code
     */
    public static int getPreferredBean() { return preferredBean; }

    /** Is this the initial connection to the host? */
    private boolean initialConnect = false;
    
    /**
     Set flag saying whether this is the initial connection to the host.
     @param _isInit true (this is the first one) or false (not)
     */
    public void setInitialConnect(boolean _isInit) { initialConnect = _isInit; }
    
    /**
     Get flag saying whether this is the initial connection to the host.
     @return true (this is the first one) or false (not)
     */
    public boolean isInitialConnect() { return initialConnect; }

    /** Is this being used by Host Access for the Web (is it an applet)? */
    private boolean appletHandling = false;
    /**
     Set flag saying whether this is being used as an applet for Host Access for the Web.
     */
    public void setAppletHandling(boolean _appHand) { appletHandling = _appHand; }
    /**
     Get flag saying whether this is being used as an applet for Host Access for the Web.
     @return appletHandling True, or false otherwise.
     */
    public boolean isAppletHandling() { return appletHandling; }

    @SuppressWarnings("unused")
    private NextScreenBean() {}

    /**
     Constructor.
     @param _hodSession HOD session must already be established
     @param _hostScreen host screen, may be null
     @param _hostSess host session spec must already be instantiated
     @param _isInitial flag whether time after key is sent is considered application startup time
     */
    protected NextScreenBean (Session _hodSession, HostScreen _hostScreen,
                           HodPoolSpec _hostSess, boolean _isInitial) {
        setSession(_hodSession);
        setHostScreen(_hostScreen);
        setHostSession(_hostSess);
        setInitialConnect(_isInitial);
        // The session must already be connected. A null session, or one with no ECL session,
        // throws here.
        setECLPS(hodSession.getECLSession().GetPS());

        if (hostScreen != null &&
            hostScreen.keystext.size() > 0) {
            // The last entry in the screen's key list becomes the key to send. A null entry keeps
            // the default "[enter]".
            String key = (String) hostScreen.keystext.lastElement();
            if (key != null) {
                setKeyToSend(key);
            }
        }

        if (hostScreen != null &&
            hostScreen.getInsertionPoint() != -1) {
            setInsertionPoint(hostScreen.getInsertionPoint());
        }

        // Establish starting and subsequent key timers
        setTimeToWaitOriginal(_isInitial ? _hostSess.getDelayStart() : _hostSess.getDelayInterval());
        setNonHostKeyWait(_hostSess.getClassSettings("com.ibm.hats.common.NextScreenSettings").getProperty("default.nonHostKeyWait", "100"));
    }

    /** Keys that are handled by the client rather than sent to the host. */
    public static HashSet nonHostKeys = null;

    static {
        nonHostKeys = new HashSet();
        nonHostKeys.add("[fldext]");
        nonHostKeys.add("[field+]");
        nonHostKeys.add("[field-]");
        nonHostKeys.add("[backspace]");
        nonHostKeys.add("[backtab]");
        nonHostKeys.add("[bof]");
        nonHostKeys.add("[down]");
        nonHostKeys.add("[left]");
        nonHostKeys.add("[right]");
        nonHostKeys.add("[cursel]");
        nonHostKeys.add("[up]");
        nonHostKeys.add("[delete]");
        nonHostKeys.add("[eof]");
        nonHostKeys.add("[eraseeof]");
        nonHostKeys.add("[erasefld]");
        nonHostKeys.add("[erinp]");
        nonHostKeys.add("[home]");
        nonHostKeys.add("[insert]");
        nonHostKeys.add("[newline]");
        nonHostKeys.add("[tab]");
    }

    /**
     Create the bean configured by the nextScreenClass setting, or else the one suited to the session type.
     */
    public static NextScreenBean getInstance (boolean isInitialConnect, Session _hodSession,
                                               HostScreen _hostScreen, HodPoolSpec _hostSess) {
        // A nextScreenClass setting overrides the bean choice. Its class must have a public
        // constructor taking (Session, HostScreen, HodPoolSpec, boolean). If it cannot be built,
        // the choice falls back to the normal rules below.
        String overrideBeanClass = _hostSess.getClassSettings("com.ibm.hats.common.NextScreenSettings").getProperty("nextScreenClass");
        if (overrideBeanClass != null) {
            try {
                if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getInstance", "overrideBeanClass=" + overrideBeanClass);
                Constructor ct = Class.forName(overrideBeanClass).getConstructor(beanConstructorParamTypes);
                Object argList[] = new Object[]{_hodSession, _hostScreen, _hostSess, new Boolean(isInitialConnect)};
                return (NextScreenBean)ct.newInstance(argList);
            } catch (InvocationTargetException e) {
                if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getInstance", "Target threw an exception: " + Util.getStackTrace(e.getTargetException()));
                overrideBeanClass = null; // give up on trying to override
            } catch (Exception e) {
                if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getInstance", "Could not override: " + e);
                overrideBeanClass = null; // try normal bean instead
            }
        }
        if (overrideBeanClass == null) {
            int oiaStatusFlags = _hodSession.getECLSession().GetOIA().GetStatusFlags();
            // Bit 8 of the OIA status flags is treated as SSCP mode, which selects the fast 3270
            // bean.
            boolean isSSCP = 0 != (oiaStatusFlags & 8);
            if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getInstance",
                                          "oiaStatusFlags/isSSCP=x" + Integer.toHexString(oiaStatusFlags) + " " + isSSCP);
            if (_hodSession.getSessionType().equals("1")) {
                // for 3270 sessions, use the fast bean when in SSCP mode or with an enhanced TN server
                boolean useFast = isSSCP;
                // The isEnhancedTNServer check runs only when the method was found by reflection.
                // Any failure there is ignored and leaves useFast false.
                if (!useFast && isEnhancedTNServer != null) {
                    try {
                        useFast = ((Boolean)isEnhancedTNServer.invoke(_hodSession, contentionResolution));
                        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "getInstance", "isEnhancedTNServer=" + useFast);
                    } catch (Throwable t) {}
                }
                if (useFast) {
                    return new Fast3270ENSB(_hodSession, _hostScreen, _hostSess, isInitialConnect);
                }
            }
        }
        // Session type "1" is 3270 and "2" is 5250. A 3270 session that does not qualify for the
        // fast bean falls through to the timing bean.
        if ("2".equals(_hodSession.getSessionType())) {
            return new Fast5250NSB(_hodSession, _hostScreen, _hostSess, isInitialConnect);
        }
        return new TimingNextScreenBean(_hodSession, _hostScreen, _hostSess, isInitialConnect);
    }

    // Session.isEnhancedTNServer is looked up by reflection, since some HOD levels may lack it.
    private static Method isEnhancedTNServer = null;
    private final static String[] contentionResolution = new String[]{"ContentionResolution"};
    private static Class[] beanConstructorParamTypes = null;

    static {
        try {
            Class c = Class.forName("com.ibm.eNetwork.beans.HOD.Session");
            // If the method cannot be found, the field stays null and getInstance skips the
            // enhanced server check.
            isEnhancedTNServer = c.getMethod("isEnhancedTNServer", contentionResolution[0].getClass());
        } catch (Exception e) {
            // method not available; the enhanced TN server check is skipped
        }

        beanConstructorParamTypes = null;
        try {
            // These types must match the subclass constructor signature, including the primitive
            // boolean. Otherwise getConstructor fails and the override is ignored.
            beanConstructorParamTypes = new Class[]{
                Class.forName("com.ibm.eNetwork.beans.HOD.Session"),
                Class.forName("com.ibm.hats.common.HostScreen"),
                Class.forName("com.ibm.hats.common.connmgr.HodPoolSpec"),
                boolean.class
            };
        } catch (Exception e) {}
    }

    /**
     Subclasses can override.<br>
     This default implementation does nothing.
     */
    public void dispose() {}

    /** Obtain a name used for information purposes about this bean.
     @return the name
     */
    public abstract String getBeanName();

    /**
     Return some debugging info about how we did with this routine.
     NOTE Provides just number of ms waited.
     @return  waiting times
     */
    public String getScreenSettlingResults() {
        // If prepareToWait never ran, the start time is still 0 and this returns the full epoch
        // time.
        long totalDelayMS = System.currentTimeMillis() - getTimeStartedWaiting();
        return "Time waited= " + totalDelayMS + "ms";
    }

    /**
     Wait for the next screen.
     */
    public abstract void waitForScreen();

    /**
     Set some values, then we're ready to wait.<br>
     Subclasses can synchronize an override of this method as needed.<br>
     Always call this superclass method from your overriding one.
     */
    public synchronized void prepareToWait() {
        // communicate what we are going to do to anything that gets the hostScreen
        if (hostScreen != null) {
            hostScreen.updateECLPS(eclPS);
            hostScreen.setScreenSettlingResults(getBeanName());
        }
        // The start time is recorded only once, so calling prepareToWait again does not reset the
        // elapsed time.
        if (timeStartedWaiting == 0) {
            setTimeStartedWaiting(System.currentTimeMillis());
        }
    }

    /**
     Wait for a screen: prepares, waits using waitForScreen, and records the settling results.<br>
     Subclasses should not override this method, as they should instead use waitForScreen.
     @return time of last PS event
     */
    public long doWait() {
        // Preparation must come first, so the start time is set before waitForScreen runs and
        // settling results measure the whole wait.
        prepareToWait();
        waitForScreen();
        if (hostScreen != null) {
            hostScreen.setScreenSettlingResults(getBeanName() + ": " + getScreenSettlingResults());
        }
        return getTimeLastPSEvent();
    }

    /**
     Wait for the OIA, using the keyboardInhibitedWait and oiaLockMaxWait screen settling settings.
     No wait is done when the maximum wait time is 0.
     */
    public void waitForOIA() {
        long oiaWaitForOn = 384L;
        Properties screenSettlingProps = getHostSession().getClassSettings("com.ibm.hats.common.NextScreenSettings");
        String kbInhibitedWait = screenSettlingProps.getProperty("keyboardInhibitedWait", "true");
        long oiaWaitForOff = 64L;
        if ("true".equals(kbInhibitedWait)) {
            // The keyboardInhibitedWait setting adds bit 0x20 to the "off" mask, so 64 becomes 96.
            // Any value other than exactly "true" leaves the mask at 64.
            oiaWaitForOff |= 0x20L;
        }
        long howLongMax = 300000L;
        if (isAppletHandling()) {
            howLongMax = getTimeToWaitOriginal();
        }
        String oiaLockWaitTimeStr = screenSettlingProps.getProperty("oiaLockMaxWait", null);
        if (oiaLockWaitTimeStr != null) {
            try {
                long howLongMaxTemp = Long.parseLong(oiaLockWaitTimeStr);
                // Only values from 0 to 600000 ms are accepted. Anything else, or text that is not
                // a number, leaves the default: 300000 ms, or the original delay when running as
                // an applet.
                if (howLongMaxTemp >= 0 && howLongMaxTemp <= 600000L) howLongMax = howLongMaxTemp;
            } catch (NumberFormatException nfe) {} // use default
        }
        if (howLongMax > 0) {
            // A limit of 0 skips the OIA wait entirely. A negative or out-of-range oiaLockMaxWait
            // never reaches here, because it is ignored and the previous default is kept.
            waitForOIA(oiaWaitForOn, oiaWaitForOff, howLongMax);
        }
    }

    /**
     Wait for the given OIA states.
     @param oiaWaitForOn OIA to wait on
     @param oiaWaitForOff OIA to wait off
     @param howLongMax how long to wait
     */
    public void waitForOIA(long oiaWaitForOn, long oiaWaitForOff, long howLongMax) {
        oiaLock lock = new oiaLock(getSession(), 1, oiaWaitForOn, 2,
                                   oiaWaitForOff, howLongMax);
        lock.oiaWait();
    }

    /**
     Send the keystrokes to advance to the next screen.<br>
     Will not send a null or empty keystroke, nor "(!MACRO_COMPLETION!)", "(!FORWARDTOURL_COMPLETION!)" or "(!SENDKEY_COMPLETION!)".<br>
     Subclasses can synchronize an override of this method as needed.<br>
     Always call this superclass method from your overriding one.
     */
    public synchronized void sendKeys() {
        if (hostScreen == null) {
            return;
        }
        String key = keyToSend;
        // Null, empty and the completion markers are skipped. They only signal that work finished
        // without a keystroke.
        if (key == null || key.equals("") ||
            key.equals("(!MACRO_COMPLETION!)") ||
            key.equals("(!FORWARDTOURL_COMPLETION!)") ||
            key.equals("(!SENDKEY_COMPLETION!)")) {
            if (Ras.anyTracing)
                Ras.trace(524288L, CLASSNAME, "sendKeys", "Not sending keys (" + key + ")");
        }
        else {
            if (Ras.anyTracing)
                Ras.trace(524288L, CLASSNAME, "sendKeys", "Sending keys " + key);
            // Any exception in key processing, including a bad ENPTUI key, is logged and
            // swallowed, so the caller always goes on to wait.
            try {
                // Flag a pending field exit for 5250 fields that need one
                process5250SpecialKeys(key);

                // Keys starting with "enptui" drive ENPTUI selection fields, scroll bars and sliders
                if (key.startsWith("enptui")) {

                    processEnptuiKey(key);

                } else {

                    if (Ras.anyTracing) Ras.traceAPIEntry(CLASSNAME, "sendKeys", "ECLPS", "SendKeys(" + key + ")");
                    // For field exit keys on a right-to-left numeric field, reverse the screen or field and restore it afterwards
                    ECLPSBIDIServices ps_bidi = eclPS.GetPSBIDIServices();
                    boolean isHostScreenReversed = false;
                    // Field exit and erase-EOF keys on a right-to-left numeric field are sent with
                    // the screen (5250) or the field (3270) reversed. The reversal is undone after
                    // the key is sent.
                    if (ps_bidi != null && 
                        hostScreen.getRuntimertl() &&
                        ps_bidi.IsNumericField(eclPS.cursorSBA) &&
                        (key.indexOf("[field+") != -1 || 
                         key.indexOf("[field-") != -1 ||
                         key.indexOf("[fldext") != -1 ||
                         key.indexOf("[eraseeof") != -1) ) {
                        if (hostScreen.is5250()) {
                            eclPS.SendKeys("[screenrev]");
                            isHostScreenReversed = true;
                        } else if (hostScreen.is3270()) {
                            // On 3270, [fldrev] is sent only when auto field reverse is on and the
                            // field is not already reversed. The reversed flag is set only when
                            // [fldrev] was sent, so the restore below matches it.
                            if (hostScreen.isAutoFldRev() && !ps_bidi.isFieldReversed()) {
                                eclPS.SendKeys("[fldrev]");
                                isHostScreenReversed = true;
                            }
                        }
                    }
                    // On a 3270 screen, [eof] in a full field needs the cursor moved back afterwards
                    boolean fixCursorPos = false;
                    if (ps_bidi != null && 
                        "[eof]".equalsIgnoreCase(key) &&
                        hostScreen.is3270()) {
                        int currentPos = eclPS.GetCursorPos();
                        ECLFieldList fieldList = eclPS.GetFieldList();
                        ECLField currentField = fieldList.FindField(currentPos);
                        if (currentField != null) {
                            // The field counts as full when its trimmed text is as long as the
                            // field itself. Only in that case is the cursor stepped back after
                            // [eof].
                            fixCursorPos = (currentField.getLength() == currentField.getString().trim().length());
                        }
                    }
                    eclPS.SendKeys(key);
                    if (fixCursorPos) {
                        // The step-back goes right instead of left when the screen was reversed.
                        // The cursor then goes to [bof] if it lands in a numeric field.
                        eclPS.SendKeys(isHostScreenReversed?"[right]":"[left]");
                        if (ps_bidi.IsNumericField(eclPS.GetCursorPos())) {
                            eclPS.SendKeys("[bof]");
                        }
                    }
                    // Set back to what it was before
                    if (isHostScreenReversed) {
                        if (hostScreen.is5250()) {
                            eclPS.SendKeys("[screenrev]");
                        } else if (hostScreen.is3270()) {
                            eclPS.SendKeys("[fldrev]");
                        }
                    }
                    if (Ras.anyTracing) Ras.traceAPIExit(CLASSNAME, "sendKeys", "ECLPS", "SendKeys");
                }
            }
            catch (Exception e) {
                Ras.logExceptionMessage(CLASSNAME, "sendKeys", 4, e);
            }
        }
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "sendKeys", this);
    } // method sendKeys

    private void processEnptuiKey(String key) throws ECLErr {
        if (key.startsWith("enptuiselect-")) {

            processEnptuiSelect(key);

        } else if (key.startsWith("enptuiscroll-")) {

            processEnptuiScroll(key);

        } else if (key.startsWith("enptuislider-")) {

            processEnptuiSlider(key);

        }
    }

    private void processEnptuiSelect(String key) throws ECLErr {
        // Derive the position from the key
        String newCurPosStr = key.substring("enptuiselect-".length());
        // A suffix that is not a number throws NumberFormatException here, and sendKeys catches
        // and logs it. Nothing is sent in that case.
        int newCurPos = Integer.valueOf(newCurPosStr).intValue();
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "processEnptuiSelect", key, newCurPosStr);
        // Set the cursor in the host screen and the ECLPS
        getHostScreen().SetCursorPos(newCurPos);
        getECLPS().SetCursorPos(newCurPos);
        int eclcur = getECLPS().GetCursorPos();
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSelect", "ECLPS Cursor is at " + eclcur);
        // Select the field
        Vector v = hostScreen.getInputFieldAttributes();
        for (int i=0; i<v.size(); ++i) {
            ECLInputFieldAttribute fld = (ECLInputFieldAttribute)v.elementAt(i);
            if (fld != null && fld.isENPTUIField()) {
                int eci = ((Field5250)fld).getENPTUIConstructIndex();
                if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSelect", "ENPTUIConstructIndex " + eci);
            
                if (fld.isENPTUISelectionField()) {
                    fld.isENPTUIChoiceIndicatorExist();
                    Vector cp = fld.getENPTUIChoiceTextPositions();
                    Vector ct = fld.getENPTUIChoiceTexts();
                    Vector cs = fld.getENPTUIChoiceState();
                    int searchForPos = newCurPos;
                    for (int j=0; j<cp.size(); ++j) {
                        // choice text positions are 0-based, cursor positions 1-based
                        int jPos = ((Integer)cp.elementAt(j)).intValue()+1;
                        boolean jEnabled = ((Boolean)cs.elementAt(j)).booleanValue();
                        // A choice is selected only when it sits at the cursor and is enabled. The
                        // first match selects the field and returns at once.
                        if ( (jPos == searchForPos) && jEnabled ) {
                            String text = (String)ct.elementAt(j);
                            if (hostScreen.isDbcsScreen()) text = hostScreen.getString(jPos, fld.getENPTUITextSize());
                            if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSelect", "Selecting <" + text + "> @ " + jPos);
                            fld.setENPTUISelection();
                            return;
                        }
                    }
                }
            }
        }
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSelect", "Failure to select a field");
    }

    private void processEnptuiScroll(String key) throws ECLErr {
        int firstdashpos = key.indexOf('-');
        // The key has the form "enptuiscroll-<scrollbarPos>-<clickedPos>". A missing second dash
        // makes this -1, and the substring then throws.
        int seconddashpos = key.indexOf('-', firstdashpos+1);
        String scrollbarPosStr = key.substring(firstdashpos+1, seconddashpos);
        String clickedPosStr = key.substring(seconddashpos+1);
        PS5250 ps = (PS5250)(Object)getECLPS();
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "processEnptuiScroll", key, scrollbarPosStr, clickedPosStr);
        int scrollbarPos = Integer.valueOf(scrollbarPosStr).intValue();
        int clickedPos = Integer.valueOf(clickedPosStr).intValue();

        Vector v = hostScreen.getInputFieldAttributes();
        for (int i=0; i<v.size(); ++i) {
            ECLInputFieldAttribute fld = (ECLInputFieldAttribute)v.elementAt(i);
            if (fld != null && fld.isENPTUIScrollBarField()) {
                // Field start positions are 0-based while the scrollbar position in the key is
                // 1-based, hence the +1.
                if (fld.getStartPos() + 1 == scrollbarPos) {

                    // For scroll through the PS, only need to click the mouse
                    int mouseRow = ps.ConvertPosToRow(clickedPos);
                    int mouseCol = ps.ConvertPosToCol(clickedPos);
                    if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiScroll", "Clicking mouse at " + clickedPos + " (r" + mouseRow + ",c" + mouseCol + ")");
                    boolean mouseRC = ps.processMouseClicked(mouseRow, mouseCol, 16, 1);
                    if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiScroll", "Clicking mouse rc " + mouseRC);
                    return;
                }
            }
        }
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiScroll", "Failure to select a field");
    }

    private void processEnptuiSlider(String key) throws ECLErr {
        int dashpos1 = key.indexOf('-');
        int dashpos2 = key.indexOf('-',dashpos1+1);
        int dashpos3 = key.indexOf('-',dashpos2+1);
        int dashpos4 = key.indexOf('-',dashpos3+1);
        int dashpos5 = key.indexOf('-',dashpos4+1);
        int dashpos6 = key.indexOf('-',dashpos5+1);
        // The key must contain seven dashes. If one is missing, indexOf returns -1 and the
        // substring calls below throw, which sendKeys catches and logs.
        int dashpos7 = key.indexOf('-',dashpos6+1);
        String scrollbarPosStr = key.substring(dashpos1+1,dashpos2);
        String isVerticalStr = key.substring(dashpos2+1,dashpos3);
        String topPosStr = key.substring(dashpos3+1,dashpos4);
        String sliderPosStr = key.substring(dashpos4+1,dashpos5);
        String bottomPosStr = key.substring(dashpos5+1,dashpos6);
        String movementDirStr = key.substring(dashpos6+1,dashpos7);
        String movementSizeStr = key.substring(dashpos7+1);
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "processEnptuiSlider", key, scrollbarPosStr, movementSizeStr);

        HostScreen hs = getHostScreen();
        PS5250 ps = (PS5250)(Object)getECLPS();

        int scrollbarPos = Integer.valueOf(scrollbarPosStr).intValue();
        int sliderPos = Integer.valueOf(sliderPosStr).intValue();
        int movementSize = Integer.valueOf(movementSizeStr).intValue();
        // For a vertical slider, each step is one screen row, so the offset is multiplied by the
        // column count. For example, scrollbar 100, offset 3 and 80 columns give 100 + 3*80 = 340.
        // A horizontal slider moves one position per step.
        sliderPos = scrollbarPos + sliderPos*(isVerticalStr.equals("V") ? hs.GetSizeCols() : 1);

        // Put attention on the slider field
        hs.SetCursorPos(sliderPos);
        ps.SetCursorPos(sliderPos);
        int eclcur = ps.GetCursorPos();
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "ECLPS Cursor is at " + eclcur);

        // Press the mouse on the slider
        int modifiers = 16;
        int mouseRow = HostScreenFunctions.convertPosToRow(sliderPos, hs.getSizeCols());
        int mouseCol = HostScreenFunctions.convertPosToCol(sliderPos, hs.getSizeCols());
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Pressing mouse at " + sliderPos + " (r" + mouseRow + ",c" + mouseCol + ")");
        boolean mouseRC = ps.processMousePressed(mouseRow, mouseCol, modifiers);
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Pressing mouse rc " + mouseRC);

        // Start dragging at the slider position
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Dragging mouse at " + sliderPos + " (r" + mouseRow + ",c" + mouseCol + ")");
        // The press, the first drag at the same spot, the second drag at the target, and the
        // release must come in this order. The PS sees a full drag gesture only when all four
        // arrive in sequence.
        mouseRC = ps.processMouseDragged(mouseRow, mouseCol, modifiers, true, false);
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Dragging mouse rc " + mouseRC);

        // Now compute the target position, and drag the mouse there
        int deltaMove = (movementDirStr.equals("D") ? 1 : -1) * (isVerticalStr.equals("V") ? hs.GetSizeCols() : 1) * movementSize;
        int newSliderPos = sliderPos + deltaMove;
        mouseRow = HostScreenFunctions.convertPosToRow(newSliderPos, hs.getSizeCols());
        mouseCol = HostScreenFunctions.convertPosToCol(newSliderPos, hs.getSizeCols());
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Dragging mouse at " + newSliderPos + " (r" + mouseRow + ",c" + mouseCol + ")");
        mouseRC = ps.processMouseDragged(mouseRow, mouseCol, modifiers, false, false);
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Dragging mouse rc " + mouseRC);

        // Release the mouse at that position
        mouseRow = HostScreenFunctions.convertPosToRow(newSliderPos, hs.getSizeCols());
        mouseCol = HostScreenFunctions.convertPosToCol(newSliderPos, hs.getSizeCols());
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Releasing mouse at " + newSliderPos + " (r" + mouseRow + ",c" + mouseCol + ")");
        mouseRC = ps.processMouseReleased(mouseRow, mouseCol, modifiers);
        if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "processEnptuiSlider", "Releasing mouse rc " + mouseRC);

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "processEnptuiSlider");
    }

    private void process5250SpecialKeys(String key) {
        // Don't do anything if this isn't 5250 presentation space
        if (eclPS.getSessionType() != 2) {
            return;
        }

        // Nothing to do if there are no input fields
        Vector v = eclPS.GetECLInputFields();
        if (v == null) {
            return;
        }

        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "process5250SpecialKeys", key);

        int pos = eclPS.GetCursorPos();
        int insertPoint = getInsertionPoint();

        for (int i = 0; i < v.size(); i++) {
            Field5250 fld = (Field5250)v.elementAt(i);
            if (fld != null) {
                // The field's 0-based start and end are converted to 1-based so they can be
                // compared with the cursor position.
                int fldStart = fld.getStartPos() + 1;
                int fldEnd = fld.getEndPos() + 1;
                // Is the cursor in this field?
                if (pos >= fldStart && pos <= fldEnd) {
                    // The field-exit flag applies only when the cursor is on the field's last
                    // position and the field needs a field exit, is right-adjusted, or is signed
                    // numeric.
                    if (fldEnd == pos && // Cursor is in the last position of the field
                        (fld.isFieldExitRequiredField() || // Field exit required
                         fld.isRightAdjustBlankFillField() || // Right adjust blank fill field
                         fld.isSignedNumericField() || // Signed numeric field
                         fld.isRightAdjustZeroFillField()) // Right adjust zero fill field
                    ) {
                        handleAwaitingFieldExit(fld, fldEnd, pos, insertPoint, key);
                    }
                    // Only the first field containing the cursor is examined. The loop stops there
                    // whether or not a flag was set.
                    break;
                }
            }
        }

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "process5250SpecialKeys");
    }

    private void handleAwaitingFieldExit(Field5250 fld, int fldEnd, int curPos, int insertPos, String key) {
        Ras.traceEntry(CLASSNAME, "handleAwaitingFieldExit", "CursorPos==" + curPos + " field end Pos==" + fldEnd + " insertionPoint==" + insertPos + " key==" + key);

        boolean makeCall = false;

        // Signed numeric fields always get the flag, whatever the insertion point.
        if (fld.isSignedNumericField()) { // always make the call for signed numeric fields
            makeCall = true;
        } else if (fld.isFieldExitRequiredField() ||
                   fld.isRightAdjustBlankFillField() ||
                   fld.isRightAdjustZeroFillField()) {
            // For exit-required and right-adjust fields, the flag is set only when the insertion
            // point is just past the cursor. When it equals the cursor, or lies anywhere else, the
            // flag is left alone.
            if (insertPos == curPos) {
                makeCall = false;
            } else if (insertPos == curPos + 1) {
                makeCall = true;
            }
        }

        if (makeCall) {
            // Set the flag in the PS so that the PS awaits a field exit key.
            if (Ras.anyTracing)
                Ras.traceAPIEntry(CLASSNAME, "handleAwaitingFieldExit", "PS5250", "setAwaitingFieldExitRequiredKey", Boolean.TRUE);
            ((PS5250)(Object)eclPS).setAwaitingFieldExitRequiredKey(true);
            if (Ras.anyTracing)
                Ras.traceAPIExit(CLASSNAME, "handleAwaitingFieldExit", "PS5250", "setAwaitingFieldExitRequiredKey");
        }

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "handleAwaitingFieldExit");
    }

    public String toString() {
        return getBeanName() + ": initialConnect=" + initialConnect +
               ", ttwOriginal=" + timeToWaitOriginal +
               ", tStartedWaiting=" + timeStartedWaiting +
               ", tLastPSEvent=" + timeLastPSEvent +
               ", keyToSend=" + keyToSend;
    }
}
