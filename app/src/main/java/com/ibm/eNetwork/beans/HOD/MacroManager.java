package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.intf.MacroManagerIntf;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

/**
 * The macro manager bean: a toolbar (play, record, stop) over one Macro bean, and the places its
 * macros are kept: the current session (location 0, through a MacroIOProvider), the personal
 * library (location 1, a directory of macro files) and the server library (location 2, read
 * only). It keeps the list of the session's macros ("macro info", one Properties per macro with
 * "macroName" and "code"), which macro is current and where it comes from, and passes help
 * requests of the macro dialogs on to its help listeners.
 * <p>
 * The properties are macroLocation (0, 1 or 2), selectedMacro (the current macro's name),
 * macroLocalSupport / macroLocalPath, macroServerSupport / macroServerPath, singleSignon
 * (whether express logon macros use the single sign-on service) and expressLogon.
 * <p>
 * It listens to the window of the macro editor opened over its macro: while the editor is open
 * the toolbar neither plays nor records the macro being edited; when the editor's window closes,
 * a macro still playing or recording is stopped, the toolbar comes back and the manager lets go
 * of the window.
 */
public class MacroManager extends HODPanelBean implements ActionListener, WindowListener, MacroManagerIntf {

    static final long serialVersionUID = 5172637760281640011L;

    private static final String TRACE_NAME = "MacroManager";

    public static final String MACRO_LOCATION = "macroLocation";
    public static final String SELECTED_MACRO = "selectedMacro";
    public static final String MACRO_LOCAL_SUPPORT = "macroLocalSupport";
    public static final String MACRO_LOCAL_PATH = "macroLocalPath";
    public static final String MACRO_SERVER_SUPPORT = "macroServerSupport";
    public static final String MACRO_SERVER_PATH = "macroServerPath";
    public static final String SINGLE_SIGNON = "singleSignon";
    public static final String EXPRESS_LOGON = "expressLogon";

    /** The macro locations. */
    public static final int LOCATION_SESSION = 0;
    public static final int LOCATION_LOCAL = 1;
    public static final int LOCATION_SERVER = 2;

    private transient Macro macro;
    private transient MacroIOProvider sessionIO;
    private transient MacroLibraryIOProvider localIO;
    private transient MacroLibraryIOProvider serverIO;
    private transient Vector macroInfo;
    private transient Vector helpListeners;
    private transient NCoDMsgLoader nls;
    private transient HButton playButton;
    private transient HButton recordButton;
    private transient HButton stopButton;
    private int helpContext;
    private boolean elfRecording;

    //==============================================================
    //=                   C O N S T R U C T O R S                  =
    //==============================================================
    public MacroManager() {
        super();
        // The toolbar is built after super() returns; the base class's call to init() does nothing
        // here.
        initManager();
    }

    public MacroManager(Properties props) throws PropertyVetoException {
        super(props);
        initManager();
    }

    /** A manager over the given macro bean. */
    public MacroManager(Macro m) {
        // this() builds the toolbar first, so the bean is set on a complete manager.
        this();
        setMacroBean(m);
    }

    /** Called by the base class before the manager's own fields exist. */
    protected void init() {
    }

    private void initManager() {
        nls = new NCoDMsgLoader("hod");
        macroInfo = new Vector();
        helpListeners = new Vector();
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setBackground(HSystemColor.control);
        playButton = new HButton(nls.get("KEY_MACRO_PLAY"));
        recordButton = new HButton(nls.get("KEY_MACRO_RECORD"));
        stopButton = new HButton(nls.get("KEY_MACRO_STOP"));
        playButton.addActionListener(this);
        recordButton.addActionListener(this);
        stopButton.addActionListener(this);
        add(playButton);
        add(recordButton);
        add(stopButton);
    }

    //==============================================================
    //=                       T H E   M A C R O                    =
    //==============================================================

    public void setMacroBean(Macro m) {
        macro = m;
        // Whichever of setMacroBean and setMacroIOProvider comes second hands the session provider
        // to the bean, so their order does not matter.
        if (m != null && sessionIO != null)
            m.setMacroIOProvider(sessionIO);
    }

    public Macro getMacroBean() {
        return macro;
    }

    /** The toolbar: play the current macro, record into it, stop it. */
    public void actionPerformed(ActionEvent e) {
        // With no macro bean, the toolbar's clicks do nothing.
        if (macro == null)
            return;
        if (e.getSource() == playButton)
            macro.play();
        else if (e.getSource() == recordButton)
            macro.record();
        else if (e.getSource() == stopButton)
            macro.stop();
    }

    public void enableRecordButton(boolean b) {
        recordButton.setEnabled(b);
    }

    public void enableStopButton(boolean b) {
        stopButton.setEnabled(b);
    }

    /** While an express logon macro is configured, the toolbar's buttons are off. */
    public void setELFButtons(boolean b) {
        // setExpressLogon(false) calls this with true to bring the toolbar back.
        playButton.setEnabled(b);
        recordButton.setEnabled(b);
        stopButton.setEnabled(b);
    }

    /** Whether an express logon macro is being recorded. */
    public void setELFRecordingState(boolean b) {
        elfRecording = b;
    }

    public boolean getELFRecordingState() {
        return elfRecording;
    }

    /** Prompts answered for the current macro. */
    public void setPrompts(MacroPrompts prompts) throws MacroException {
        if (macro != null)
            macro.setPrompts(prompts);
    }

    public void addMacroParseListener(MacroParseListener l) throws MacroException {
        if (macro == null)
            throw new MacroException(nls.get("KEY_MM_INTERAL_ERR"));
        macro.addMacroParseListener(l);
    }

    public void removeMacroParseListener(MacroParseListener l) throws MacroException {
        if (macro != null)
            macro.removeMacroParseListener(l);
    }

    //==============================================================
    //=            T H E   M A C R O   E D I T O R ' S   W I N D O W
    //==============================================================

    /** The editor shows the macro: it is not played or recorded into while it is edited. */
    public void windowOpened(WindowEvent e) {
        // Stopped before the buttons are turned off, so no macro keeps playing or recording while
        // the editor is open. Stop stays enabled.
        stopMacro();
        playButton.setEnabled(false);
        recordButton.setEnabled(false);
    }

    /** The editor's own panel asks whether to keep its changes and disposes of the window. */
    public void windowClosing(WindowEvent e) {
    }

    /** The editor is gone: the macro is stopped, the toolbar is back and the window let go. */
    public void windowClosed(WindowEvent e) {
        stopMacro();
        // Removing the listener lets go of the closed window, so its later events no longer reach
        // the manager.
        e.getWindow().removeWindowListener(this);
        // While an express logon macro is recorded, the toolbar stays as setELFButtons left it.
        if (!elfRecording) {
            playButton.setEnabled(true);
            recordButton.setEnabled(true);
            stopButton.setEnabled(true);
        }
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /** Stops the macro bean when it plays or records (paused or not). */
    private void stopMacro() {
        if (macro == null)
            return;
        int s = macro.getState();
        // Only playing or recording states, paused or not, are stopped; in any other state stop()
        // is not called.
        if (s == Macro.STATE_PLAYING || s == Macro.STATE_PLAY_PAUSED || s == Macro.STATE_RECORDING
                || s == Macro.STATE_RECORD_PAUSED)
            macro.stop();
    }

    //==============================================================
    //=                     L O C A T I O N S                      =
    //==============================================================

    /** The provider of the session's macros; the macro bean takes it as well. */
    public void setMacroIOProvider(MacroIOProvider p) {
        sessionIO = p;
        if (macro != null)
            macro.setMacroIOProvider(p);
        // The list is rebuilt from the new provider. A null provider or null list leaves it empty,
        // and entries that are not Properties are skipped.
        macroInfo.removeAllElements();
        Vector v = (p == null) ? null : p.listMacros();
        if (v != null)
            for (int i = 0; i < v.size(); i++)
                if (v.elementAt(i) instanceof Properties)
                    macroInfo.addElement(v.elementAt(i));
    }

    /** The provider of a location: 0 the session's, 1 and 2 the libraries'. */
    public MacroIOProvider getMacroIOProvider(int location) {
        if (location == LOCATION_SESSION)
            return sessionIO;
        return getMacroLibraryIOProvider(location);
    }

    /** The library of a location (1 personal, 2 server), or null when it is not supported. */
    public MacroLibraryIOProvider getMacroLibraryIOProvider(int location) {
        if (location == LOCATION_LOCAL) {
            // Built on first use and kept. The setters of support and path drop it, so the next
            // call builds it with the new settings; with support off this is null.
            if (localIO == null && getMacroLocalSupport())
                localIO = new MacroLibraryIOProvider(getMacroLocalPath(), MacroLibraryIOProvider.LOCAL);
            return localIO;
        }
        if (location == LOCATION_SERVER) {
            if (serverIO == null && getMacroServerSupport())
                serverIO = new MacroLibraryIOProvider(getMacroServerPath(), MacroLibraryIOProvider.SERVER);
            return serverIO;
        }
        return null;
    }

    /** The provider of the current macro's location. */
    public MacroIOProvider getCurrentMacroIOProvider() {
        return getMacroIOProvider(getMacroLocation());
    }

    public int getMacroLocation() {
        // Values other than 0, 1 and 2 give no provider in getMacroIOProvider.
        return getIntegerProperty(MACRO_LOCATION);
    }

    public void setMacroLocation(int location) {
        try {
            setIntegerProperty(MACRO_LOCATION, location);
        } catch (PropertyVetoException e) {
            logException("MacroManager::setMacroLocation", e);
        }
    }

    public boolean getMacroLocalSupport() {
        return getBooleanProperty(MACRO_LOCAL_SUPPORT);
    }

    public void setMacroLocalSupport(boolean b) throws PropertyVetoException {
        setBooleanProperty(MACRO_LOCAL_SUPPORT, b);
        // Dropped so the library is rebuilt with the new setting on next use.
        localIO = null;
    }

    public String getMacroLocalPath() {
        return getProperty(MACRO_LOCAL_PATH);
    }

    public void setMacroLocalPath(String path) throws PropertyVetoException {
        setProperty(MACRO_LOCAL_PATH, path);
        localIO = null;
    }

    public boolean getMacroServerSupport() {
        return getBooleanProperty(MACRO_SERVER_SUPPORT);
    }

    public void setMacroServerSupport(boolean b) throws PropertyVetoException {
        setBooleanProperty(MACRO_SERVER_SUPPORT, b);
        serverIO = null;
    }

    public String getMacroServerPath() {
        return getProperty(MACRO_SERVER_PATH);
    }

    public void setMacroServerPath(String path) throws PropertyVetoException {
        setProperty(MACRO_SERVER_PATH, path);
        serverIO = null;
    }

    public boolean isSingleSignon() {
        return getBooleanProperty(SINGLE_SIGNON);
    }

    public void setSingleSignon(boolean b) throws PropertyVetoException {
        setBooleanProperty(SINGLE_SIGNON, b);
    }

    public boolean isExpressLogon() {
        return getBooleanProperty(EXPRESS_LOGON);
    }

    /** Starts (true) or ends (false) the configuring of an express logon macro. */
    public void setExpressLogon(boolean b) {
        try {
            setBooleanProperty(EXPRESS_LOGON, b);
        } catch (PropertyVetoException e) {
            logException("MacroManager::setExpressLogon", e);
        }
        // Ending express logon clears the recording flag and turns the toolbar back on; starting
        // it changes neither here.
        if (!b) {
            elfRecording = false;
            setELFButtons(true);
        }
    }

    //==============================================================
    //=                 T H E   S E S S I O N ' S   M A C R O S    =
    //==============================================================

    /** The session's macros, one Properties each. */
    public Vector getMacroList() {
        // The live list, not a copy: changes made through it are the manager's.
        return macroInfo;
    }

    /** Adds a macro to the session's list, in place of one of the same name. */
    public void addToMacroInfo(Properties p) {
        if (p == null)
            return;
        // Removing by name first keeps at most one entry for each name.
        removeFromMacroInfo(p.getProperty("macroName"));
        macroInfo.addElement(p);
    }

    public void removeFromMacroInfo(String name) {
        if (name == null)
            return;
        // Walked backwards so that removing an entry does not skip the one after it; every match
        // is removed.
        for (int i = macroInfo.size() - 1; i >= 0; i--)
            if (name.equals(((Properties) macroInfo.elementAt(i)).getProperty("macroName")))
                macroInfo.removeElementAt(i);
    }

    /** Makes the named macro the current one (the name shown for the current location). */
    public void setSelectedMacroText(String name) {
        try {
            // No name is stored as "", never null.
            setProperty(SELECTED_MACRO, (name == null) ? "" : name);
        } catch (PropertyVetoException e) {
            logException("MacroManager::setSelectedMacroText", e);
        }
        // Only a session macro renames the bean; a library macro keeps the name its file gives.
        if (macro != null && name != null && getMacroLocation() == LOCATION_SESSION)
            macro.setMacroName(name);
    }

    public String getCurrentMacroName() {
        return getProperty(SELECTED_MACRO);
    }

    /**
     * The current macro is renamed: a session macro moves to the new name in the session and the
     * list; the macro bean takes the new name.
     */
    public void macroNameChange(String newName) {
        String old = getCurrentMacroName();
        // Only a session macro with a name that really changes is moved.
        if (getMacroLocation() == LOCATION_SESSION && old != null && old.length() > 0 && !old.equals(newName)) {
            Properties moved = null;
            // With a null new name nothing is found to move, so the old macro is only removed.
            for (int i = 0; newName != null && i < macroInfo.size(); i++) {
                Properties p = (Properties) macroInfo.elementAt(i);
                if (old.equals(p.getProperty("macroName"))) {
                    // The session's copy holds the code; the list's entry may not.
                    moved = (sessionIO == null) ? p : sessionIO.getMacro(old);
                    if (moved != null) {
                        // Copied so the Properties held by the provider or the list are not
                        // changed in place.
                        moved = (Properties) moved.clone();
                        moved.put("macroName", newName);
                    }
                }
            }
            // The old name goes first, from both the session and the list, so the macro is never
            // kept under both names.
            if (sessionIO != null)
                sessionIO.removeMacro(old);
            removeFromMacroInfo(old);
            if (moved != null) {
                if (sessionIO != null) {
                    // Anything already under the new name is replaced, not kept beside the moved
                    // macro.
                    sessionIO.removeMacro(newName);
                    sessionIO.putMacro(moved);
                }
                addToMacroInfo(moved);
            }
        }
        if (macro != null)
            macro.setMacroName(newName);
        // The selected name follows only for session macros; for a library it is the file name.
        if (getMacroLocation() == LOCATION_SESSION)
            setSelectedMacroText(newName);
    }

    /**
     * Stores the macro bean's code as the current macro at its location: in the session (and its
     * list) or as a file of the personal library. The server library is not written.
     */
    public void commitMacro() {
        if (macro == null)
            return;
        String code = macro.getMacro();
        int location = getMacroLocation();
        if (location == LOCATION_SESSION) {
            // The bean's name comes first, then the selected name; with neither, nothing is
            // stored.
            String name = macro.getMacroName();
            if (name == null || name.length() == 0)
                name = getCurrentMacroName();
            if (name == null || name.length() == 0)
                return;
            Properties p = new Properties();
            p.put("macroName", name);
            p.put("code", code);
            if (sessionIO != null) {
                // Removed first so that the session holds one macro of the name.
                sessionIO.removeMacro(name);
                sessionIO.putMacro(p);
            }
            addToMacroInfo(p);
            setSelectedMacroText(name);
        } else if (location == LOCATION_LOCAL) {
            MacroLibraryIOProvider lib = getMacroLibraryIOProvider(LOCATION_LOCAL);
            String name = getCurrentMacroName();
            // Nothing is written for the server library.
            if (lib != null && name != null && name.length() > 0) {
                lib.saveToFile(name, code);
                // Reading the flag also clears it, so an earlier failure is not reported for a
                // later save.
                if (lib.getErrorNReset())
                    logMessage(TRACE_NAME, ERROR, nls.get("ECL0147"));
            }
        }
    }

    /** The macro editor's changes are kept: the macro is committed where it belongs. */
    public void saveMacroChanges() {
        commitMacro();
    }

    /** The title of the macro editor for a macro of a location. */
    public String generateMacroEditorTitle(String name, int location) {
        String where;
        if (location == LOCATION_LOCAL)
            where = nls.get("KEY_MACRO_LOCAL");
        else if (location == LOCATION_SERVER)
            where = nls.get("KEY_MACRO_SERVER");
        else
            where = nls.get("KEY_CURRENT_SESSION");
        // E.g. "logon" at location 1 gives the KEY_MACGUI_TITLE text, " - logon (", the
        // KEY_MACRO_LOCAL text, then ")". Any other location counts as the session.
        return nls.get("KEY_MACGUI_TITLE") + " - " + ((name == null) ? "" : name) + " (" + where + ")";
    }

    //==============================================================
    //=                            H E L P                         =
    //==============================================================

    public void addHelpListener(HelpListener l) {
        // No duplicates, so each listener gets one event for each request.
        if (!helpListeners.contains(l))
            helpListeners.addElement(l);
    }

    public void removeHelpListener(HelpListener l) {
        helpListeners.removeElement(l);
    }

    public Vector getHelpListeners() {
        return helpListeners;
    }

    /** Help buttons are shown while someone listens for help. */
    public boolean isHelpEnabled() {
        return !helpListeners.isEmpty();
    }

    public void setHelpContext(int context) {
        helpContext = context;
    }

    public int getHelpContext() {
        return helpContext;
    }

    /** Tells the help listeners of a help request in the current help context. */
    public void fireHelpEvent() {
        // A copy, so a listener that adds or removes listeners while handling the request does not
        // disturb the loop.
        Vector v = (Vector) helpListeners.clone();
        HelpEvent e = new HelpEvent(this, helpContext);
        for (int i = 0; i < v.size(); i++)
            ((HelpListener) v.elementAt(i)).helpRequest(e);
    }

    //==============================================================
    //=                         U T I L I T I E S                  =
    //==============================================================

    public Environment getEnvironment() {
        return Environment.createEnvironment();
    }

    public String getTraceName() {
        return TRACE_NAME;
    }

    protected Properties initDefaults() {
        return defaults();
    }

    /**
     * The defaults: the session is the location, no macro is selected, the libraries are off
     * (with no path) and single sign-on and express logon are off.
     */
    public static Properties defaults() {
        Properties p = new Properties();
        p.put(MACRO_LOCATION, String.valueOf(LOCATION_SESSION));
        p.put(SELECTED_MACRO, "");
        p.put(MACRO_LOCAL_SUPPORT, "false");
        p.put(MACRO_LOCAL_PATH, "");
        p.put(MACRO_SERVER_SUPPORT, "false");
        p.put(MACRO_SERVER_PATH, "");
        p.put(SINGLE_SIGNON, "false");
        p.put(EXPRESS_LOGON, "false");
        return p;
    }
}
