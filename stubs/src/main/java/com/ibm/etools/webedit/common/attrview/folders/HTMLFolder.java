// Stand-in for com.ibm.etools.webedit.common.attrview.folders.HTMLFolder (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.attrview.folders;

public class HTMLFolder extends com.ibm.etools.attrview.AVContents {
    public java.lang.Object createContents() { return null; }
    public void dispose() { }
    public com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor getFolderDescriptor() { return null; }
    public void setFolderDescriptor(com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor a0) { }
    public void setView(com.ibm.etools.attrview.AttributesView a0) { }
    public void updateControl() { }
}
