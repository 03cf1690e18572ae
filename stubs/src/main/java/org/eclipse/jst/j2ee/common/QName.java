// Stand-in for org.eclipse.jst.j2ee.common.QName (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.common;

public class QName {
    public java.lang.String getCombinedQName() { return null; }
    public java.lang.String getLocalPart() { return null; }
    public java.lang.String getNamespaceURI() { return null; }
}
