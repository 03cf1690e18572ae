// Stand-in for org.eclipse.wst.xml.core.internal.document.DocumentImpl (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.xml.core.internal.document;

public class DocumentImpl {
    /**
     * Both give null in this stub, while the real document creates the node, as DOM requires.
     */
    public org.w3c.dom.Attr createAttribute(java.lang.String a0) { return null; }
    public org.w3c.dom.Element createElement(java.lang.String a0) { return null; }
}
