// Stand-in for com.ibm.etools.attrview.sdk.AVPage (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.attrview.sdk;

public class AVPage {
    public java.lang.Object fireValueChange(Object a0) { return null; }
}
