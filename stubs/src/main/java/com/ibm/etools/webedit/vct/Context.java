// Stand-in for com.ibm.etools.webedit.vct.Context (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.vct;

public class Context {
    public org.w3c.dom.Document getDocument() { return null; }
    public java.lang.String getMyPath() { return null; }
    public java.lang.String getMyWebProjectName() { return null; }
    public org.w3c.dom.Node getSelf() { return null; }
    public java.lang.String getSelfString() { return null; }
    public java.lang.Object putVisual(java.lang.String a0) { return null; }
}
