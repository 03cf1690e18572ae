package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.ft.FileTransferWork;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The file transfer bean: a toolbar (send, receive, defaults) that moves files between the PC
 * and the host of the session whose communication events it listens to. A transfer is played
 * as a macro of transfer actions (MacroActionXfer) on that session; this bean holds the
 * transfer defaults, one set of option strings per host type, and the work object
 * (com.ibm.eNetwork.beans.HOD.ft.FileTransferWork, loaded by name) holds the dialogs and builds
 * and plays the macros.
 * <p>
 * The properties (see FileTransferBeanInfo) are hostType (MVS/TSO, VM/CMS, CICS, OS/400),
 * codePage (host), PCCodePage, timeoutValue, MTUSize, pause, the BIDI settings
 * (hostFileOrientation, PCFileOrientation, PCFileType, Lam_AlefExpansion, Lam_AlefCompression,
 * Sym_Swap, Numerals, Round_Trip), buttonTextVisible and, per host type, the put/get text and
 * binary options, the default mode ("text" or "binary") and the clear setting; for OS/400 also
 * the transfer user ID, destination address and proxy server.
 */
public class FileTransfer extends HODPanelBean implements CommListener {

    /**
     * Kept fixed so that serialized beans still deserialize after compatible changes to the class.
     */
    static final long serialVersionUID = 4420378521658806307L;

    private static final String TRACE_NAME = "FileTransfer";

    public static final String HOST_TYPE = "hostType";
    public static final String CODE_PAGE = "codePage";
    public static final String PC_CODE_PAGE = "PCCodePage";
    public static final String TIMEOUT_VALUE = "timeoutValue";
    public static final String MTU_SIZE = "MTUSize";
    public static final String PAUSE = "pause";
    public static final String HOST_FILE_ORIENTATION = "hostFileOrientation";
    public static final String PC_FILE_ORIENTATION = "PCFileOrientation";
    public static final String PC_FILE_TYPE = "PCFileType";
    public static final String LAM_ALEF_EXPANSION = "Lam_AlefExpansion";
    public static final String LAM_ALEF_COMPRESSION = "Lam_AlefCompression";
    public static final String SYM_SWAP = "Sym_Swap";
    public static final String NUMERALS = "Numerals";
    public static final String ROUND_TRIP = "Round_Trip";
    public static final String BUTTON_TEXT_VISIBLE = "buttonTextVisible";

    public static final String MVS = "MVS/TSO";
    public static final String VM = "VM/CMS";
    public static final String CICS = "CICS";
    public static final String OS400 = "OS/400";

    /** Transfer directions of a MacroActionXfer. */
    public static final int SEND = 1;
    public static final int RECEIVE = 2;

    /** Bounds of the MTU size, the same the defaults panel and the 3270 transfer use. */
    public static final int MIN_MTU_SIZE = 256;
    public static final int MAX_MTU_SIZE = 32767;

    /** The work object; null if it could not be loaded. */
    private transient FTWorkIntf ftWork;

    //==============================================================
    //=                   C O N S T R U C T O R S                  =
    //==============================================================
    public FileTransfer() {
        super();
        // The work object is made only after super(), so calls the base constructor makes (such as
        // setHostType while properties are applied) find ftWork null and skip it. The work object
        // gets the same properties here instead.
        initWork(new Properties());
    }

    /**
     * Creates the bean with the given properties; those not given keep their defaults.
     */
    public FileTransfer(Properties props) throws PropertyVetoException {
        super(props);
        // A null set becomes an empty one, so the work object always receives non-null properties.
        initWork(props == null ? new Properties() : props);
    }

    /** Called by the base class; the work object does not exist yet. */
    protected void init() {
    }

    /**
     * Loads the work object by name with this bean and the initial properties; a failure is
     * logged and leaves the bean without toolbar.
     */
    private void initWork(Properties props) {
        // ftWork is transient: a deserialized bean has none. Every forwarding method below treats
        // null as having no toolbar.
        try {
            // The class must have a public constructor taking (FileTransfer, Properties). A
            // missing class or constructor, a constructor that throws, or a class that is not an
            // FTWorkIntf all land in the catch.
            ftWork = (FTWorkIntf) Class.forName("com.ibm.eNetwork.beans.HOD.ft.FileTransferWork")
                .getConstructor(new Class[] { FileTransfer.class, Properties.class })
                .newInstance(new Object[] { this, props });
        } catch (Exception e) {
            logException("FileTransfer::initWork", e);
        }
    }

    /**
     * The host type is set ahead of the rest, since the valid host code pages depend on it (the
     * base class sets the code page ahead of the others, and the PC code page depends on that).
     */
    public void setProperties(Properties props) throws PropertyVetoException {
        // Example: props with hostType "OS/400" and a 5250 code page. The code page is checked
        // against the 5250 list only if the host type is already OS/400 when the base class
        // applies it.
        String ht = (props == null) ? null : props.getProperty(HOST_TYPE);
        // An unknown host type throws PropertyVetoException here, before any other property is
        // changed.
        if (ht != null)
            setHostType(ht);
        super.setProperties(props);
    }

    //==============================================================
    //=                      P R O P E R T I E S                   =
    //==============================================================

    /** The host types, under their message keys of the "filex" file. */
    public static Properties hostTypesMap() {
        Properties p = new Properties();
        // Each key is the value prefixed with "KEY_", except for OS/400, whose key has no slash.
        p.put("KEY_MVS/TSO", MVS);
        p.put("KEY_VM/CMS", VM);
        p.put("KEY_CICS", CICS);
        p.put("KEY_OS400", OS400);
        return p;
    }

    /**
     * Unlike hostTypesMap, this list comes in a fixed order.
     */
    public static Enumeration listHostTypes() {
        Vector v = new Vector();
        v.addElement(MVS);
        v.addElement(VM);
        v.addElement(CICS);
        v.addElement(OS400);
        return v.elements();
    }

    /** The numeral shapes of an Arabic transfer, under their message keys of the "filex" file. */
    public static Properties NumeralsMap() {
        Properties p = new Properties();
        p.put("KEY_NUMERALS_NOMINAL", "NOMINAL");
        p.put("KEY_NUMERALS_NATIONAL", "NATIONAL");
        p.put("KEY_NUMERALS_CONTEXTUAL", "CONTEXTUAL");
        return p;
    }

    public static Enumeration listNumerals() {
        // Properties.elements follows hash order, not the order the values were put.
        return NumeralsMap().elements();
    }

    /** The transfer modes; the work object reads any mode other than "text" as binary. */
    public static Enumeration listModes() {
        Vector v = new Vector();
        v.addElement("text");
        v.addElement("binary");
        return v.elements();
    }

    /** The PC code pages that go with a host code page. */
    public static Enumeration listPCCodePages(String hostCodePage) {
        return FileTransferWork.listPCCodePages(hostCodePage);
    }

    /** The PC code pages that go with this bean's host code page. */
    public Enumeration listPCCodePages() {
        return listPCCodePages(getCodePage());
    }

    /** The host code pages of this bean's host type: 5250 ones for OS/400, else 3270 ones. */
    public Enumeration listCodePages() {
        // "2" selects the 5250 host code pages and "1" the 3270 ones, the session type codes of
        // the display sessions.
        return Session.listCodePages(OS400.equals(getHostType()) ? "2" : "1");
    }

    public void setHostType(String value) throws PropertyVetoException {
        // The value must not be null. The same value returns early, so the work object is not told
        // twice.
        if (value.equals(getHostType()))
            return;
        setEnumProperty(HOST_TYPE, value, listHostTypes());
        // This is reached only if the property was stored. A PropertyVetoException above leaves
        // the work object unchanged.
        if (ftWork != null)
            ftWork.setHostType(value);
    }

    public String getHostType() {
        return getProperty(HOST_TYPE);
    }

    public void setCodePage(String value) throws PropertyVetoException {
        if (value.equals(getCodePage()))
            return;
        // The list depends on the current host type, so the host type must be set first.
        setEnumProperty(CODE_PAGE, value, listCodePages());
        if (ftWork != null)
            ftWork.setCodePage(value);
    }

    public String getCodePage() {
        return getProperty(CODE_PAGE);
    }

    /** Only a PC code page that goes with the host code page is taken. */
    public void setPCCodePage(String value) throws PropertyVetoException {
        // The list depends on the current host code page, so set the code page first. A PC code
        // page valid for the old host code page may be vetoed after a change.
        setEnumProperty(PC_CODE_PAGE, value, listPCCodePages());
    }

    public String getPCCodePage() {
        return getProperty(PC_CODE_PAGE);
    }

    /** Seconds a transfer may wait on the host; 0 waits without limit. */
    public void setTimeoutValue(int value) throws PropertyVetoException {
        setIntegerProperty(TIMEOUT_VALUE, value);
    }

    public int getTimeoutValue() {
        return getIntegerProperty(TIMEOUT_VALUE);
    }

    /** The largest transfer block, kept within 256..32767. */
    public void setMTUSize(int value) throws PropertyVetoException {
        // For example, 100 is stored as 256, 40000 as 32767, and 2500 as given.
        if (value < MIN_MTU_SIZE)
            value = MIN_MTU_SIZE;
        if (value > MAX_MTU_SIZE)
            value = MAX_MTU_SIZE;
        setIntegerProperty(MTU_SIZE, value);
    }

    public int getMTUSize() {
        return getIntegerProperty(MTU_SIZE);
    }

    /** The pause between the transfers of a list. */
    public void setPause(int value) throws PropertyVetoException {
        setIntegerProperty(PAUSE, value);
    }

    public int getPause() {
        return getIntegerProperty(PAUSE);
    }

    public void setHostFileOrientation(String value) throws PropertyVetoException {
        setEnumProperty(HOST_FILE_ORIENTATION, value, listOrientations());
    }

    public String getHostFileOrientation() {
        return getProperty(HOST_FILE_ORIENTATION);
    }

    public void setPCFileOrientation(String value) throws PropertyVetoException {
        setEnumProperty(PC_FILE_ORIENTATION, value, listOrientations());
    }

    public String getPCFileOrientation() {
        return getProperty(PC_FILE_ORIENTATION);
    }

    public static Enumeration listOrientations() {
        Vector v = new Vector();
        v.addElement("LEFTTORIGHT");
        v.addElement("RIGHTTOLEFT");
        return v.elements();
    }

    public void setPCFileType(String value) throws PropertyVetoException {
        // Accepted values are "VISUAL" and "IMPLICIT".
        setEnumProperty(PC_FILE_TYPE, value, listOnOff("VISUAL", "IMPLICIT"));
    }

    public String getPCFileType() {
        return getProperty(PC_FILE_TYPE);
    }

    public void setLam_AlefExpansion(String value) throws PropertyVetoException {
        // Accepted values are the property name followed by "On" or "Off", for example
        // "Lam_AlefExpansionOn". The same rule applies to the other On/Off settings below.
        setEnumProperty(LAM_ALEF_EXPANSION, value, listOnOff(LAM_ALEF_EXPANSION + "On", LAM_ALEF_EXPANSION + "Off"));
    }

    public String getLam_AlefExpansion() {
        return getProperty(LAM_ALEF_EXPANSION);
    }

    public void setLam_AlefCompression(String value) throws PropertyVetoException {
        setEnumProperty(LAM_ALEF_COMPRESSION, value, listOnOff(LAM_ALEF_COMPRESSION + "On", LAM_ALEF_COMPRESSION + "Off"));
    }

    public String getLam_AlefCompression() {
        return getProperty(LAM_ALEF_COMPRESSION);
    }

    public void setSym_Swap(String value) throws PropertyVetoException {
        setEnumProperty(SYM_SWAP, value, listOnOff(SYM_SWAP + "On", SYM_SWAP + "Off"));
    }

    public String getSym_Swap() {
        return getProperty(SYM_SWAP);
    }

    public void setNumerals(String value) throws PropertyVetoException {
        setEnumProperty(NUMERALS, value, listNumerals());
    }

    public String getNumerals() {
        return getProperty(NUMERALS);
    }

    public void setRound_Trip(String value) throws PropertyVetoException {
        setEnumProperty(ROUND_TRIP, value, listOnOff(ROUND_TRIP + "On", ROUND_TRIP + "Off"));
    }

    public String getRound_Trip() {
        return getProperty(ROUND_TRIP);
    }

    private static Enumeration listOnOff(String on, String off) {
        Vector v = new Vector();
        v.addElement(on);
        v.addElement(off);
        return v.elements();
    }

    public void setButtonTextVisible(boolean value) throws PropertyVetoException {
        // The property is stored before the work object is told. A veto leaves the toolbar as it
        // was.
        setBooleanProperty(BUTTON_TEXT_VISIBLE, value);
        if (ftWork != null)
            ftWork.setButtonTextVisible(value);
    }

    public boolean isButtonTextVisible() {
        return getBooleanProperty(BUTTON_TEXT_VISIBLE);
    }

    //** Options per host type *************************************************

    public void setMVSPutText(String value) throws PropertyVetoException {
        // The option strings are free text, stored without any check and passed to the host as
        // given.
        setProperty("MVSPutText", value);
    }

    public String getMVSPutText() {
        return getProperty("MVSPutText");
    }

    public void setMVSPutBinary(String value) throws PropertyVetoException {
        setProperty("MVSPutBinary", value);
    }

    public String getMVSPutBinary() {
        return getProperty("MVSPutBinary");
    }

    public void setMVSGetText(String value) throws PropertyVetoException {
        setProperty("MVSGetText", value);
    }

    public String getMVSGetText() {
        return getProperty("MVSGetText");
    }

    public void setMVSGetBinary(String value) throws PropertyVetoException {
        setProperty("MVSGetBinary", value);
    }

    public String getMVSGetBinary() {
        return getProperty("MVSGetBinary");
    }

    public void setMVSDefaultMode(String value) throws PropertyVetoException {
        // The mode must be one of listModes: "text" or "binary".
        setEnumProperty("MVSDefaultMode", value, listModes());
    }

    public String getMVSDefaultMode() {
        return getProperty("MVSDefaultMode");
    }

    public void setMVSClear(boolean value) throws PropertyVetoException {
        setBooleanProperty("MVSClear", value);
    }

    public boolean isMVSClear() {
        return getBooleanProperty("MVSClear");
    }

    public void setVMPutText(String value) throws PropertyVetoException {
        setProperty("VMPutText", value);
    }

    public String getVMPutText() {
        return getProperty("VMPutText");
    }

    public void setVMPutBinary(String value) throws PropertyVetoException {
        setProperty("VMPutBinary", value);
    }

    public String getVMPutBinary() {
        return getProperty("VMPutBinary");
    }

    public void setVMGetText(String value) throws PropertyVetoException {
        setProperty("VMGetText", value);
    }

    public String getVMGetText() {
        return getProperty("VMGetText");
    }

    public void setVMGetBinary(String value) throws PropertyVetoException {
        setProperty("VMGetBinary", value);
    }

    public String getVMGetBinary() {
        return getProperty("VMGetBinary");
    }

    public void setVMDefaultMode(String value) throws PropertyVetoException {
        setEnumProperty("VMDefaultMode", value, listModes());
    }

    public String getVMDefaultMode() {
        return getProperty("VMDefaultMode");
    }

    public void setVMClear(boolean value) throws PropertyVetoException {
        setBooleanProperty("VMClear", value);
    }

    public boolean isVMClear() {
        return getBooleanProperty("VMClear");
    }

    public void setCICSPutText(String value) throws PropertyVetoException {
        setProperty("CICSPutText", value);
    }

    public String getCICSPutText() {
        return getProperty("CICSPutText");
    }

    public void setCICSPutBinary(String value) throws PropertyVetoException {
        setProperty("CICSPutBinary", value);
    }

    public String getCICSPutBinary() {
        return getProperty("CICSPutBinary");
    }

    public void setCICSGetText(String value) throws PropertyVetoException {
        setProperty("CICSGetText", value);
    }

    public String getCICSGetText() {
        return getProperty("CICSGetText");
    }

    public void setCICSGetBinary(String value) throws PropertyVetoException {
        setProperty("CICSGetBinary", value);
    }

    public String getCICSGetBinary() {
        return getProperty("CICSGetBinary");
    }

    public void setCICSDefaultMode(String value) throws PropertyVetoException {
        setEnumProperty("CICSDefaultMode", value, listModes());
    }

    public String getCICSDefaultMode() {
        return getProperty("CICSDefaultMode");
    }

    public void setCICSClear(boolean value) throws PropertyVetoException {
        setBooleanProperty("CICSClear", value);
    }

    public boolean isCICSClear() {
        return getBooleanProperty("CICSClear");
    }

    public void setOS400PutText(String value) throws PropertyVetoException {
        setProperty("OS400PutText", value);
    }

    public String getOS400PutText() {
        return getProperty("OS400PutText");
    }

    public void setOS400PutBinary(String value) throws PropertyVetoException {
        setProperty("OS400PutBinary", value);
    }

    public String getOS400PutBinary() {
        return getProperty("OS400PutBinary");
    }

    public void setOS400GetText(String value) throws PropertyVetoException {
        setProperty("OS400GetText", value);
    }

    public String getOS400GetText() {
        return getProperty("OS400GetText");
    }

    public void setOS400GetBinary(String value) throws PropertyVetoException {
        setProperty("OS400GetBinary", value);
    }

    public String getOS400GetBinary() {
        return getProperty("OS400GetBinary");
    }

    public void setOS400DefaultMode(String value) throws PropertyVetoException {
        setEnumProperty("OS400DefaultMode", value, listModes());
    }

    public String getOS400DefaultMode() {
        return getProperty("OS400DefaultMode");
    }

    public void setOS400XferUserID(String value) throws PropertyVetoException {
        setProperty("OS400XferUserID", value);
    }

    public String getOS400XferUserID() {
        return getProperty("OS400XferUserID");
    }

    public void setOS400XferDstAddr(String value) throws PropertyVetoException {
        setProperty("OS400XferDstAddr", value);
    }

    public String getOS400XferDstAddr() {
        return getProperty("OS400XferDstAddr");
    }

    public void setOS400ProxyServerEnabled(boolean value) throws PropertyVetoException {
        setBooleanProperty("OS400ProxyServerEnabled", value);
    }

    public boolean isOS400ProxyServerEnabled() {
        return getBooleanProperty("OS400ProxyServerEnabled");
    }

    public void setOS400ProxyServerDstAddr(String value) throws PropertyVetoException {
        setProperty("OS400ProxyServerDstAddr", value);
    }

    public String getOS400ProxyServerDstAddr() {
        return getProperty("OS400ProxyServerDstAddr");
    }

    public void setOS400ProxyServerDstPort(int value) throws PropertyVetoException {
        setIntegerProperty("OS400ProxyServerDstPort", value);
    }

    public int getOS400ProxyServerDstPort() {
        return getIntegerProperty("OS400ProxyServerDstPort");
    }


    /** The prefix of the option properties of a host type, or null for an unknown host type. */
    private static String hostPrefix(String hostType) {
        // These prefixes are the stems of the option property names, the same ones defaults()
        // fills.
        if (MVS.equals(hostType))
            return "MVS";
        if (VM.equals(hostType))
            return "VM";
        if (CICS.equals(hostType))
            return "CICS";
        if (OS400.equals(hostType))
            return "OS400";
        return null;
    }

    /**
     * The transfer options of a host type for a file type ("text", else binary) and a direction
     * ("SEND", else receive); null for an unknown host type.
     */
    public String getOptions(String hostType, String fileType, String direction) {
        String prefix = hostPrefix(hostType);
        if (prefix == null)
            return null;
        // Example: ("VM/CMS", "text", "SEND") reads "VMPutText". Any direction other than "SEND",
        // including "RECEIVE" and null, reads Get. Any file type other than exactly "text", such
        // as "TEXT", reads Binary.
        return getProperty(prefix + ("SEND".equals(direction) ? "Put" : "Get")
                           + ("text".equals(fileType) ? "Text" : "Binary"));
    }

    /** The default mode ("text" or "binary") of a host type; null for an unknown host type. */
    public String getDefaultMode(String hostType) {
        String prefix = hostPrefix(hostType);
        return (prefix == null) ? null : getProperty(prefix + "DefaultMode");
    }

    /** The clear setting of a host type; OS/400 and unknown host types have none (false). */
    public boolean getClearValue(String hostType) {
        String prefix = hostPrefix(hostType);
        // OS/400 has no Clear property (defaults() skips it), so it is answered false without a
        // lookup.
        if (prefix == null || prefix.equals("OS400"))
            return false;
        return getBooleanProperty(prefix + "Clear");
    }

    //==============================================================
    //=                 T R A N S F E R   M A C R O S              =
    //==============================================================

    /**
     * Attaches a transfer macro to the session it is to record on and play on.
     *
     * @param m the macro
     * @param session the session bean (a SessionInterface) whose communication events this bean
     *        heard
     * @exception MacroException when there is no session, or it has no ECL session yet
     */
    public void setMacroSession(Macro m, Object session) throws MacroException {
        if (m == null)
            throw new MacroException("FileTransfer::setMacroSession no macro");
        if (!(session instanceof SessionInterface))
            throw new MacroException("FileTransfer::setMacroSession no session: " + session);
        // The session must have started its ECL session before a macro can be attached.
        if (((SessionInterface) session).getECLSession() == null)
            throw new MacroException("FileTransfer::setMacroSession session not started");
        m.initECL(((SessionInterface) session).getECLSession());
    }

    /**
     * Adds a transfer action to the screen the macro is recording.
     *
     * @param direction 1 send to the host, 2 receive from the host
     * @exception MacroException when the macro has no recorded screen to add it to
     */
    public void insertXfer(Macro m, int direction, String hostFileName, String pcFileName,
                           String options, boolean clear, int timeout, String pcCodePage,
                           String hostOrientation, String pcOrientation, String pcFileType,
                           String lamAlefExpansion, String lamAlefCompression, String symSwap,
                           String numerals, String roundTrip, int mtuSize) throws MacroException {
        // A null macro gives the same error as a macro with no recorded screen.
        MacroScreens screens = (m == null) ? null : m.getParsedMacro();
        if (screens == null || screens.isEmpty())
            throw new MacroException("FileTransfer::insertXfer no screen recorded");
        // The direction is checked only after the screens, so a macro with no screens reports that
        // first.
        if (direction != SEND && direction != RECEIVE)
            throw new MacroException("FileTransfer::insertXfer direction " + direction);

        MacroActionXfer a = new MacroActionXfer(direction, hostFileName, pcFileName, options);
        // Clear, timeout and MTU size are always set. mtuSize is passed as given; only setMTUSize
        // clamps the bean's own property.
        a.setClear(clear);
        a.setTimeout(timeout);
        a.setMTUSize(mtuSize);
        // A null argument leaves the action's own default for that setting.
        if (pcCodePage != null)
            a.setPCCodePage(pcCodePage);
        if (hostOrientation != null)
            a.setHostOrientation(hostOrientation);
        if (pcOrientation != null)
            a.setPCOrientation(pcOrientation);
        if (pcFileType != null)
            a.setPCFileType(pcFileType);
        if (lamAlefExpansion != null)
            a.setLam_AlefExpansion(lamAlefExpansion);
        if (lamAlefCompression != null)
            a.setLam_AlefCompression(lamAlefCompression);
        if (symSwap != null)
            a.setSym_Swap(symSwap);
        if (numerals != null)
            a.setNumerals(numerals);
        if (roundTrip != null)
            a.setRound_Trip(roundTrip);
        // The owner is set before the action joins the screen.
        a.setOwner(m);
        // the screen recorded last is the one the macro records actions into
        screens.get(screens.size() - 1).getActions().add(a);
    }

    /**
     * Fills xferList with one entry for each transfer of a saved list (its macro under "code")
     * and returns which directions were found (0 none, 1 send, 2 receive, 3 both).
     */
    public int extractList(Properties oneXfer, Vector xferList) {
        // Without a work object this returns 0, the same as finding nothing, and xferList is left
        // untouched.
        return (ftWork == null) ? 0 : ftWork.extractList(oneXfer, xferList);
    }

    /** Copies the entries of one direction (1 send, 2 receive) into a new list. */
    public Vector extractOneDirection(Vector directionList, int direction) {
        // Without a work object this returns an empty list, never null.
        return (ftWork == null) ? new Vector() : ftWork.extractOneDirection(directionList, direction);
    }

    /** Records a list of transfers into a macro, returned under "code"; null on failure. */
    public Properties createTransferList(Vector list) {
        // Without a work object this returns null, the same as a failure.
        return (ftWork == null) ? null : ftWork.createTransferList(list);
    }

    //==============================================================
    //=                          E V E N T S                       =
    //==============================================================

    /** The session's communication changed; the work object enables the toolbar once ready. */
    public void CommEvent(CommEvent evt) {
        // Without a work object the events are dropped, and the toolbar is never enabled.
        if (ftWork != null)
            ftWork.CommEvent(evt);
    }

    /** Listener told "FileTransfer Ready" when the session first connects. */
    public void addActionListener(ActionListener l) {
        if (ftWork != null)
            ftWork.addActionListener(l);
    }

    public void removeActionListener(ActionListener l) {
        if (ftWork != null)
            ftWork.removeActionListener(l);
    }

    public void addHelpListener(HelpListener l) {
        if (ftWork != null)
            ftWork.addHelpListener(l);
    }

    public void removeHelpListener(HelpListener l) {
        if (ftWork != null)
            ftWork.removeHelpListener(l);
    }

    public int getHelpContext() {
        return (ftWork == null) ? 0 : ftWork.getHelpContext();
    }

    /** Trace listeners hear the bean and the transfer macros. */
    public void addTraceListener(TraceListener listener) {
        // The bean registers first, then the work object.
        super.addTraceListener(listener);
        if (ftWork != null)
            ftWork.addTraceListener(listener);
    }

    public void removeTraceListener(TraceListener listener) {
        super.removeTraceListener(listener);
        if (ftWork != null)
            ftWork.removeTraceListener(listener);
    }

    /** Shows the send dialog ("HOD_SHOW_SEND"), receive dialog ("HOD_SHOW_RECV") or defaults. */
    public void showDialog(String command) {
        // The command reaches the work object as an action event from this bean. Without a work
        // object nothing is shown.
        if (ftWork != null)
            ftWork.actionPerformed(new java.awt.event.ActionEvent(this,
                java.awt.event.ActionEvent.ACTION_PERFORMED, command));
    }

    //==============================================================
    //=                         U T I L I T I E S                  =
    //==============================================================

    public void setParentFrame(Frame f) {
        if (ftWork != null)
            ftWork.setParentFrame(f);
    }

    public void setIOProvider(IOProvider p) {
        if (ftWork != null)
            ftWork.setIOProvider(p);
    }

    public IOProvider getIOProvider() {
        return (ftWork == null) ? null : ftWork.getIOProvider();
    }

    public void removeIOProvider(IOProvider p) {
        if (ftWork != null)
            ftWork.removeIOProvider(p);
    }

    public void setBeanEnvironment(boolean environment) {
        if (ftWork != null)
            ftWork.setBeanEnvironment(environment);
    }

    public int getFTTraceLevel() {
        // This is the bean's own trace level; the work object has none of its own here.
        return getTraceLevel();
    }

    public void traceMessageFT(String message) {
        traceMessage(message);
    }

    public String getTraceName() {
        return TRACE_NAME;
    }

    public synchronized void dispose() {
        // ftWork is cleared so that later calls become no-ops and a second dispose does not
        // dispose the work object again.
        if (ftWork != null) {
            ftWork.dispose();
            ftWork = null;
        }
        super.dispose();
    }

    //==============================================================
    //=                      S E R I A L I Z A T I O N             =
    //==============================================================

    protected Properties initDefaults() {
        // A new set on each call, so changes made by one bean never reach another.
        return defaults();
    }

    /**
     * The defaults. Text options hold ASCII (the work object swaps it for JISCII or UNICODE by
     * host code page); binary options, OS/400 addresses and user ID are empty; the MTU size and
     * PC code page are those of the defaults panel; clear is on, the 3270 transfer's own default.
     */
    public static Properties defaults() {
        Properties p = new Properties();
        // The default host type is MVS, so the default code page comes from the 3270 ("1") list,
        // the one listCodePages checks for non-OS/400 hosts.
        p.put(HOST_TYPE, MVS);
        p.put(CODE_PAGE, CodePage.getLocaleBasedCodePage("1"));
        p.put(PC_CODE_PAGE, "437");
        p.put(TIMEOUT_VALUE, "0");
        // This value lies within MIN_MTU_SIZE..MAX_MTU_SIZE.
        p.put(MTU_SIZE, "2500");
        p.put(PAUSE, "0");
        p.put(HOST_FILE_ORIENTATION, "LEFTTORIGHT");
        p.put(PC_FILE_ORIENTATION, "LEFTTORIGHT");
        p.put(PC_FILE_TYPE, "VISUAL");
        // The On values match the lists the setters check against.
        p.put(LAM_ALEF_EXPANSION, LAM_ALEF_EXPANSION + "On");
        p.put(LAM_ALEF_COMPRESSION, LAM_ALEF_COMPRESSION + "On");
        p.put(SYM_SWAP, SYM_SWAP + "On");
        p.put(NUMERALS, "NOMINAL");
        p.put(ROUND_TRIP, ROUND_TRIP + "On");
        // Booleans and numbers are stored as Strings, since Properties.getProperty returns only
        // String values.
        p.put(BUTTON_TEXT_VISIBLE, "false");
        // Same prefixes as hostPrefix. They must stay in step with it.
        String[] hosts = { "MVS", "VM", "CICS", "OS400" };
        for (int i = 0; i < hosts.length; i++) {
            p.put(hosts[i] + "PutText", "ASCII CRLF");
            p.put(hosts[i] + "GetText", "ASCII CRLF");
            p.put(hosts[i] + "PutBinary", "");
            p.put(hosts[i] + "GetBinary", "");
            p.put(hosts[i] + "DefaultMode", "text");
            // Index 3 (OS400) gets no Clear property, which matches getClearValue returning false
            // for OS/400.
            if (i < 3)
                p.put(hosts[i] + "Clear", "true");
        }
        p.put("OS400XferUserID", "");
        p.put("OS400XferDstAddr", "");
        p.put("OS400ProxyServerEnabled", "false");
        p.put("OS400ProxyServerDstAddr", "");
        // 0 with the proxy off, the default just above.
        p.put("OS400ProxyServerDstPort", "0");
        return p;
    }
}
