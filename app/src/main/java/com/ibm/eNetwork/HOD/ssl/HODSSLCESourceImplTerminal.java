package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.beans.HOD.Terminal;

/**
 * The source of an SSL certificate prompt that is a Terminal bean: the prompt reads and sets that
 * bean's SSL certificate properties.
 */
public class HODSSLCESourceImplTerminal implements HODSSLCESourceIntf {

    private Terminal source;

    /** @exception ClassCastException when the source is not a Terminal */
    public void setSource(Object source) {
        // The cast checks the kind at once, so a wrong source fails here rather than later; null
        // passes and clears the source.
        this.source = (Terminal) source;
    }

    public Object getSource() {
        return source;
    }
}
