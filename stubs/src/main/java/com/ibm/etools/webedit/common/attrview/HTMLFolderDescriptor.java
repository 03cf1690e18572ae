// Stand-in for com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.attrview;

public class HTMLFolderDescriptor {
    public HTMLFolderDescriptor(java.lang.String a0, java.lang.String a1, com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor[] a2) { }
    public java.lang.String getClassName() { return null; }
    public java.lang.String getName() { return null; }
}
