package com.ibm.eNetwork.beans.HOD;

/**
 * An FTP session bean, or a bean that holds one (the FTP terminal).
 */
public interface FTPSessionInterface {
    /** The FTP session (the bean itself when it is one). */
    public FTPSession getFTPSession();

    /**
     * For an FTP session, these are the ECLConnection values of FTPFSM.getCommStatus.
     */
    public int getCommStatus();

    public boolean isCommStarted();
}
