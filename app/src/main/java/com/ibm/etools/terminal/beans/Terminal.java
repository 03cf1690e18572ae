package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.etools.terminal.beans.events.ScreenSWTMouseListener;

import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The SWT terminal: a host session (the session bean of the terminal library, built from the
 * connection properties) together with the Screen that shows it.
 *
 * Keys typed on the screen, and keys sent to the terminal as a send-key listener (by a keypad or
 * a command handler), go first to the terminal's own send-key listeners (for example a macro
 * recorder) and then to the session, which sends them to the host or, for GUI functions such as
 * "[copy]", hands them back to the screen.
 *
 * Communication, presentation space, operator information and GUI listeners are the session's;
 * screen and mouse listeners are the screen's.
 */
public class Terminal extends Composite implements SendKeyListener {

    private final Session session;
    private final Screen screen;
    private final Vector sendKeyListeners = new Vector();

    public Terminal(Composite parent, Properties props) throws PropertyVetoException {
        this(parent, props, SWT.NONE);
    }

    /**
     * @param style the SWT style of the screen (scroll bars, orientation, ...); -1 for none
     */
    public Terminal(Composite parent, Properties props, int style) throws PropertyVetoException {
        super(parent, SWT.NONE);
        // Null properties give an empty set, leaving every setting to the session's defaults.
        Properties p = (props == null) ? new Properties() : props;
        session = new Session(p);
        setLayout(new FillLayout());
        // The screen is built from the session's properties, so it shows the session's settings. A
        // style of -1 becomes SWT.NONE.
        screen = new Screen(this, this, session.getProperties(), (style == -1) ? SWT.NONE : style);
        // Keys typed on the screen come back through sendKeys, so the terminal's listeners see
        // them before the session sends them.
        screen.addSendKeyListener(this);
        // The screen follows the session's presentation space, operator information, GUI functions
        // and property changes until the terminal is disposed.
        session.addPSListener(screen);
        session.addOIAListener(screen);
        session.addGUIListener(screen);
        session.addPropertyChangeListener(screen);
        // On dispose, the screen is detached before the session is disposed, so no session event
        // reaches the disposed screen.
        addListener(SWT.Dispose, new Listener() {
            public void handleEvent(Event e) {
                session.removePSListener(screen);
                session.removeOIAListener(screen);
                session.removeGUIListener(screen);
                session.removePropertyChangeListener(screen);
                sendKeyListeners.removeAllElements();
                session.dispose();
            }
        });
        // Starts only after the screen is registered with the session, so it gets the first host
        // screen.
        if (session.isAutoConnect())
            startCommunication();
    }

    //------------------------------------------------------------------ session

    public Session getSession() {
        return session;
    }

    /** The ECL session under the session bean (built on first use), null when there is none. */
    public ECLSession getECLSession() {
        return session.getECLSession();
    }

    public Screen getScreen() {
        return screen;
    }

    /** A copy of the terminal's properties (the session's connection settings and the rest). */
    public Properties getProperties() {
        return session.getProperties();
    }

    /** Applies the properties to the session and to the screen. */
    public void setProperties(Properties props) throws PropertyVetoException {
        session.setProperties(props);
        screen.applyProperties(props);
        // Redrawn because the new properties can change what the screen shows.
        screen.getScreenText().refreshScreen();
    }

    public void startCommunication() {
        session.startCommunication();
        screen.getScreenText().refreshScreen();
    }

    public void stopCommunication() {
        session.stopCommunication();
    }

    public int getCommStatus() {
        return session.getCommStatus();
    }

    public String getSessionType() {
        return session.getSessionType();
    }

    public boolean isSSL() {
        return session.isSSL();
    }

    public void setSymmetricSwapEnabled(boolean enabled) throws PropertyVetoException {
        session.setSymmetricSwapEnabled(enabled);
    }

    public void setNumericSwapEnabled(boolean enabled) throws PropertyVetoException {
        session.setNumericSwapEnabled(enabled);
    }

    //------------------------------------------------------------------ listeners

    public void addCommListener(CommListener l) {
        session.addCommListener(l);
    }

    public void removeCommListener(CommListener l) {
        session.removeCommListener(l);
    }

    public void addPSListener(PSListener l) {
        session.addPSListener(l);
    }

    public void removePSListener(PSListener l) {
        session.removePSListener(l);
    }

    public void addOIAListener(OIAListener l) {
        session.addOIAListener(l);
    }

    public void removeOIAListener(OIAListener l) {
        session.removeOIAListener(l);
    }

    public void addGUIListener(GUIListener l) {
        session.addGUIListener(l);
    }

    public void removeGUIListener(GUIListener l) {
        session.removeGUIListener(l);
    }

    /** Told of the session's property changes (for example a new session type or code page). */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        session.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        session.removePropertyChangeListener(l);
    }

    public void addScreenListener(ScreenListener l) {
        screen.addScreenListener(l);
    }

    public void removeScreenListener(ScreenListener l) {
        screen.removeScreenListener(l);
    }

    public void addScreenSWTMouseListener(ScreenSWTMouseListener l) {
        screen.addScreenSWTMouseListener(l);
    }

    public void removeScreenSWTMouseListener(ScreenSWTMouseListener l) {
        screen.removeScreenSWTMouseListener(l);
    }

    public void addSendKeyListener(SendKeyListener l) {
        if (!sendKeyListeners.contains(l))
            sendKeyListeners.addElement(l);
    }

    public void removeSendKeyListener(SendKeyListener l) {
        sendKeyListeners.removeElement(l);
    }

    /**
     * Keys for the host: the send-key listeners see them first, then the session sends them.
     */
    public void sendKeys(SendKeyEvent event) {
        // A null event or null keys go neither to the listeners nor to the session.
        if (event == null || event.getKeys() == null)
            return;
        // Loops over a copy, so a listener can add or remove listeners while it handles the keys.
        Vector v = (Vector) sendKeyListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((SendKeyListener) v.elementAt(i)).sendKeys(event);
        // The session gets the keys last, after every send-key listener.
        session.sendKeys(event);
    }

    //------------------------------------------------------------------ screen

    public void enableSelectedTextDialog(String title) {
        screen.enableSelectedTextDialog(title);
    }

    public Insets getSelected(boolean clear) {
        return screen.getSelected(clear);
    }

    public void copyToClipboard() {
        screen.copyToClipboard();
    }

    public void cutToClipboard() {
        screen.cutToClipboard();
    }

    public void pasteFromClipboard() {
        screen.pasteFromClipboard();
    }

    public void setFontName(String name) {
        screen.setFontName(name);
    }

    public void setMouseEnabled(boolean enabled) throws PropertyVetoException {
        screen.setMouseEnabled(enabled);
    }

    public boolean isMouseEnabled() {
        return screen.isMouseEnabled();
    }

    public int getRows() {
        return screen.getRows();
    }

    public int getColumns() {
        return screen.getColumns();
    }

    /** The size the terminal is about to be given, so the screen can fit its font first. */
    public void setContainerSize(Point size) {
        screen.setContainerSize(size);
    }

    public boolean setFocus() {
        return screen.setFocus();
    }

    public void requestFocus() {
        // Same as setFocus; the result is dropped.
        screen.setFocus();
    }

    public boolean isFocusControl() {
        return screen.isFocusControl();
    }
}
