/*
 * Declares what a host session bean exposes: its ECL session, starting and stopping its
 * communication, listeners told of communication status changes, and its connection settings.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommListener;

/**
 * A bean that holds a host session: its connection settings, its communication and the ECL
 * session under it.
 */
public interface SessionInterface {
    public ECLSession getECLSession();

    /**
     * Listeners added with addCommListener are the ones told when the communication status
     * changes.
     */
    public void startCommunication();

    public void stopCommunication();

    public void addCommListener(CommListener listener);

    public void removeCommListener(CommListener listener);

    public String getSessionType();

    /**
     * Each setter declares a checked Exception, so callers must catch it or pass it on even when
     * setting a plain value.
     */
    public void setSessionType(String sessionType) throws Exception;

    public String getHost();

    public void setHost(String host) throws Exception;

    public int getPort();

    public void setPort(int port) throws Exception;

    public String getCodePage();

    public void setCodePage(String codePage) throws Exception;

    public String getSessionID();

    public void setSessionID(String sessionID) throws Exception;

    public String getSessionName();

    public void setSessionName(String sessionName) throws Exception;

    public boolean isWorkstationIDReady();

    public String getWorkstationID();

    public boolean isDeviceNameReady();

    public String getDeviceName();
}
