// Stand-in for com.ibm.etools.webedit.common.attrview.folders.HTMLFolder (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.attrview.folders;

public class HTMLFolder extends com.ibm.etools.attrview.AVContents {
    private com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor fFolderDescriptor;
    public java.lang.Object createContents() { return null; }
    public void dispose() { }
    public com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor getFolderDescriptor() { return fFolderDescriptor; }
    public void setFolderDescriptor(com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor a0) { this.fFolderDescriptor = a0; }
    public void setView(com.ibm.etools.attrview.AttributesView a0) { }
    public void updateControl() { }
}
