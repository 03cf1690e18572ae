// Stand-in for org.eclipse.jst.j2ee.common.QName (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// (a qualified name as a descriptor writes it, prefix:localPart, with the namespace its prefix stands for)
package org.eclipse.jst.j2ee.common;

public class QName {
    private java.lang.String fNamespaceURI, fLocalPart, fCombinedQName;
    public java.lang.String getCombinedQName() { return fCombinedQName; }
    public java.lang.String getLocalPart() { return fLocalPart; }
    public java.lang.String getNamespaceURI() { return fNamespaceURI; }
    public void setValues(java.lang.String namespaceURI, java.lang.String localPart, java.lang.String combinedQName) {
        this.fNamespaceURI = namespaceURI;
        this.fLocalPart = localPart;
        this.fCombinedQName = combinedQName;
    }
}
