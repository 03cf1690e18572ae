/*
 * Abstract host-access bean built on HPubCommon; subclasses must supply screen state and macro
 * message as read-write string properties.
 */
package com.ibm.HostPublisher.MelvoVio;

abstract public class HPubHostAccess extends HPubCommon {

    private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";

    public HPubHostAccess() {
        super();
    }

    public abstract String getHPubScreenState();

    public abstract void setHPubScreenState(String newState);

    public abstract String getHPubMacroMessage();

    public abstract void setHPubMacroMessage(String newMacroMessage);
}
