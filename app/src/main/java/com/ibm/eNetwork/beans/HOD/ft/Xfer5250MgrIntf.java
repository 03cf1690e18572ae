package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The manager of OS/400 file transfers (com.ibm.eNetwork.beans.HOD.ft.ft5250.XferMgr, loaded by
 * name): it signs on to the host's transfer service and names the separator of OS/400 object
 * names (library, file and member).
 */
public interface Xfer5250MgrIntf {

    /** The separator of the parts of an OS/400 file name, as text. */
    public String getSeparator();

    /** The separator of the parts of an OS/400 file name. */
    public char getSeparatorChar();

    /**
     * Signs on to the transfer service of the host of a 5250 session.
     *
     * @param session the 5250 session
     * @param dstAddr the host address or name
     * @param user the OS/400 user ID
     * @param password its password
     * @param proxyAddr the proxy server, empty for none
     * @param proxyPort the proxy server's port (or the host port when there is no proxy)
     * @return the signed-on host, which the transfer dialogs browse and transfer with; null when
     *         the sign-on did not succeed
     * @exception ECLErr when the sign-on fails, with the message to show
     */
    public Object initLogin(ECLSession session, String dstAddr, String user, String password,
                            String proxyAddr, int proxyPort) throws ECLErr;
}
