// Stand-in for com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.attrview;

public class HTMLPageDescriptor {
    public HTMLPageDescriptor(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String[] a3) { }
}
