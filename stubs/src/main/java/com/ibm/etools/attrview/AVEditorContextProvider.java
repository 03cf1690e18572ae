// Stand-in for com.ibm.etools.attrview.AVEditorContextProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.attrview;

public class AVEditorContextProvider {
    public com.ibm.etools.attrview.AVSelection getSelection() { return null; }
}
