package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.beans.HOD.HostPrintTerminal;

/**
 * The source of an SSL certificate prompt that is a HostPrintTerminal bean: the prompt reads and sets that
 * bean's SSL certificate properties.
 */
public class HODSSLCESourceImplHPTerminal implements HODSSLCESourceIntf {

    private HostPrintTerminal source;

    /** @exception ClassCastException when the source is not a HostPrintTerminal */
    public void setSource(Object source) {
        // The cast checks the kind at once, so a wrong source fails here rather than later; null
        // passes and clears the source.
        this.source = (HostPrintTerminal) source;
    }

    public Object getSource() {
        return source;
    }
}
