// Stand-in for com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.common.attrview;

public class HTMLFolderDescriptor {
    public HTMLFolderDescriptor(java.lang.String a0, java.lang.String a1, com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor[] a2) { }
    public java.lang.String getClassName() { return null; }
    public org.eclipse.core.resources.IProject getName() { return null; }
}
