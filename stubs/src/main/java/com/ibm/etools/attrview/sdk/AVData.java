// Stand-in for com.ibm.etools.attrview.sdk.AVData (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.attrview.sdk;

public class AVData {
    public com.ibm.etools.attrview.sdk.AVPage page;
    public AVData(com.ibm.etools.attrview.sdk.AVPage a0) { }
    public com.ibm.etools.attrview.AVSelection getSelection() { return null; }
}
