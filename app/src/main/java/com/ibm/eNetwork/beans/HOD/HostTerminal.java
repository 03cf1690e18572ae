/*
 * Abstract base for terminal beans that run a session. It makes key-event processing public and
 * declares the connection, listener and session-identity methods that every concrete subclass must
 * supply. It also gives no-op defaults for the remaining SessionInterface properties. Default
 * getters return null, false or 0, and default setters discard their value, so a subclass
 * overrides only the properties it supports. These setters still declare PropertyVetoException, so
 * callers must handle it even though the defaults never throw it, and an override may veto a
 * value.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;

import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Properties;

public abstract class HostTerminal extends HODPanelBean implements SessionInterface, SendKeyListener
{
    /**
     * No-argument form for bean tools; all setup is left to the HODPanelBean constructor.
     */
    public HostTerminal()
    {
        super();
    }

    /**
     * Hands the initial properties to HODPanelBean; any PropertyVetoException raised there reaches
     * the caller unchanged.
     */
    public HostTerminal(Properties _props) throws PropertyVetoException
    {
        super(_props);
    }

    //----
    // This makes these methods accessable for the subclasses.
    public void processKeyEvent(KeyEvent e)
    {
        // Delegates unchanged to the superclass, so the override changes only visibility, not how
        // the key event is handled.
        super.processKeyEvent(e);
    }

    //----
    public abstract void addSendKeyListener(SendKeyListener skListener);

    public abstract void removeSendKeyListener(SendKeyListener skListener);

    public abstract void addGUIListener(GUIListener ml);

    public abstract void removeGUIListener(GUIListener ml);

    public abstract Session getSession();

    /**
     * Returns null by default, so callers must allow for a terminal that has no blink remap model.
     */
    public BlinkRemapModel getBlinkRemapModel()
    {
        return null;
    }

    //----
    // SessionInterface implementations
    public String getTextType()
    {
        // A null result means the terminal keeps no value for this text-layout setting; the other
        // string getters through getRoundTrip follow the same rule.
        return null;
    }

    /**
     * The empty body drops the value and never throws, and the other default setters in this class
     * behave the same way until a subclass overrides them.
     */
    public void setTextType(String value) throws PropertyVetoException
    {
    }

    public String getTextTypeDisp()
    {
        return null;
    }

    public void setTextTypeDisp(String value) throws PropertyVetoException
    {
    }

    public String getAllocateSpaceForLamAlef()
    {
        return null;
    }

    public void setAllocateSpaceForLamAlef(String value) throws PropertyVetoException
    {
    }

    public String getRTLUnicodeOverride()
    {
        return null;
    }

    public void setRTLUnicodeOverride(String value) throws PropertyVetoException
    {
    }

    public String getNumeralShape()
    {
        return null;
    }

    public void setNumeralShape(String value) throws PropertyVetoException
    {
    }

    public String getTextOrientation()
    {
        return null;
    }

    public void setTextOrientation(String value) throws PropertyVetoException
    {
    }

    public String getRoundTrip()
    {
        return null;
    }

    public void setRoundTrip(String value) throws PropertyVetoException
    {
    }

    /**
     * All three feature flags default to false, so a terminal that does not override them reports
     * each feature as off.
     */
    public boolean isSymmetricSwapEnabled()
    {
        return false;
    }

    public boolean isNumericSwapEnabled()
    {
        return false;
    }

    public boolean isShowTextAttributesEnabled()
    {
        return false;
    }

    public void setSymmetricSwapEnabled(boolean value) throws PropertyVetoException
    {
    }

    public void setNumericSwapEnabled(boolean value) throws PropertyVetoException
    {
    }

    public void setShowTextAttributesEnabled(boolean value) throws PropertyVetoException
    {
    }

    /**
     * Unlike the other text-layout properties, Thai display mode has no default here, so each
     * concrete subclass must implement both accessors.
     */
    public abstract void setThaiDisplayMode(int value) throws PropertyVetoException;

    public abstract int getThaiDisplayMode();

    public String getSmartOrdering()
    {
        return null;
    }

    public void setSmartOrdering(String value) throws PropertyVetoException
    {
    }

    /**
     * No-op by default, and getHostBeforePMon and getPortBeforeIPMon return null and 0, so no
     * earlier host or port is recorded unless a subclass overrides all three.
     */
    public void saveSessionInfoBeforeIPMon()
    {
    }

    public String getHostBeforePMon()
    {
        return null;
    }

    public int getPortBeforeIPMon()
    {
        return 0;
    }

    public void setShowURLsMode(String value) throws PropertyVetoException
    {
    }

    public void setHideUnprotectedURLsMode(boolean value) throws PropertyVetoException
    {
    }

    /**
     * Defaults to false, and the matching setter below ignores its argument, so the value stays
     * false unless both are overridden.
     */
    public boolean isVTPrintConvert()
    {
        return false;
    }

    public void setEntryAssist_tabstops(String value) throws PropertyVetoException
    {
    }

    public void setEntryAssist_bellCol(int value) throws PropertyVetoException
    {
    }

    public void setEntryAssist_bell(boolean value) throws PropertyVetoException
    {
    }

    public void setEntryAssist_endCol(int value) throws PropertyVetoException
    {
    }

    public void setEntryAssist_startCol(int value) throws PropertyVetoException
    {
    }

    public void setPasteFieldWrap(boolean value) throws PropertyVetoException
    {
    }

    public void setPasteLineWrap(boolean value) throws PropertyVetoException
    {
    }

    public void setPasteToTrimmedArea(boolean value) throws PropertyVetoException
    {
    }

    public void setPasteStopAtProtectedLine(boolean value) throws PropertyVetoException
    {
    }

    public void setPasteTabOptions(String value) throws PropertyVetoException
    {
    }

    public void setPasteTabColumns(int value) throws PropertyVetoException
    {
    }

    public void setPasteTabSpaces(int value) throws PropertyVetoException
    {
    }

    public void setCopyOnlyIfTrimmed(boolean value) throws PropertyVetoException
    {
    }

    public void setTrimRectSizingHandles(boolean value) throws PropertyVetoException
    {
    }

    public void setTrimRectRemainAfterEdit(boolean value) throws PropertyVetoException
    {
    }

    public void setVTPrintConvert(boolean value) throws PropertyVetoException
    {
    }

    public void setEntryAssist_DOCmode(boolean value) throws PropertyVetoException
    {
    }

    public void setEntryAssist_DOCwordWrap(boolean value) throws PropertyVetoException
    {
    }

    /**
     * Returns true by default, while the other boolean property defaults in this class return
     * false.
     */
    public boolean getMarkBox()
    {
        return true;
    }

    public abstract void addPSListener(PSListener lst);

    public abstract void removePSListener(PSListener lst);

    public abstract boolean isSSLCertificatePrompted();

    public abstract void setSSLCertificatePrompted(boolean value) throws PropertyVetoException;

    public abstract boolean isAutoConnect();

    public abstract void setAutoConnect(boolean value) throws PropertyVetoException;

    public abstract void removeOIAListener(OIAListener oListener);

    public abstract void addOIAListener(OIAListener oListener);

    /**
     * The status, start, stop and CommListener methods are all abstract, so each subclass defines
     * its own connection lifecycle and how it reports status changes.
     */
    public abstract int getCommStatus();

    public abstract boolean isCommStarted();

    public abstract void stopCommunication();

    public abstract void startCommunication();

    public abstract void removeCommListener(CommListener cListener);

    public abstract void addCommListener(CommListener cListener);

    public abstract String getWorkstationID();

    public abstract boolean isWorkstationIDReady();

    public abstract String getDeviceName();

    public abstract boolean isDeviceNameReady();

    public abstract String getSessionType();

    /**
     * These identity setters declare a plain Exception rather than PropertyVetoException, so
     * callers must catch Exception when changing type, ID, name, port, code page or host.
     */
    public abstract void setSessionType(String sessionType) throws Exception;

    public abstract String getSessionID();

    public abstract void setSessionID(String sessionID) throws Exception;

    public abstract String getSessionName();

    public abstract void setSessionName(String sessionName) throws Exception;

    public abstract int getPort();

    public abstract void setPort(int port) throws Exception;

    public abstract String getCodePage();

    public abstract void setCodePage(String codePage) throws Exception;

    public abstract String getHost();

    public abstract void setHost(String newHost) throws Exception;

    //---
    public abstract ECLSession getECLSession();

    //---
    public abstract void sendKeys(SendKeyEvent evt);

    //---
    public boolean isCustomizedScreen()
    {
        // Returns false unless a subclass overrides it.
        return false;
    }
}
