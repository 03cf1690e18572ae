// Stand-in for org.eclipse.wst.xml.core.internal.document.DocumentImpl (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.xml.core.internal.document;

public class DocumentImpl {
    public org.w3c.dom.Attr createAttribute(java.lang.String a0) { return null; }
    public org.w3c.dom.Element createElement(java.lang.String a0) { return null; }
}
