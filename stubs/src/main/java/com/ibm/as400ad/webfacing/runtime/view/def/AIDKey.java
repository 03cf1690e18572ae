// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: AIDKey, a function key (AID) shown on a page: its name, label and, when overridden, the URI
// it runs.
package com.ibm.as400ad.webfacing.runtime.view.def;

import java.io.Serializable;

public class AIDKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String keyName;
    private final String keyLabel;
    private boolean overriden;
    private String overridingURI;

    public AIDKey(String keyName, String keyLabel) {
        this.keyName = keyName;
        this.keyLabel = keyLabel;
    }

    public String getKeyName() { return keyName; }

    public String getKeyLabel() { return keyLabel; }

    public boolean isOverriden() { return overriden; }

    public void setIsOverriden(boolean overriden) { this.overriden = overriden; }

    public String getOverridingURI() { return overridingURI; }

    public void setOverridingURI(String uri) { this.overridingURI = uri; }
}
