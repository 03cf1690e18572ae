package com.ibm.eNetwork.HOD;

/**
 * Gives the SSL certificate prompt access to the session bean whose certificate settings it
 * reads and writes.
 */
public interface HODSSLCESourceIntf {
    /**
     * Typed as Object, so whoever reads it back must know the bean's type.
     */
    public void setSource(Object source);

    public Object getSource();
}
