// Stand-in for org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.jsp.core.internal.domdocument;

public class DOMModelForJSP {
    /**
     * Null in this stub; the real model returns its document.
     */
    public org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument getDocument() { return null; }
    public org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument getStructuredDocument() { return null; }
    public java.lang.Object releaseFromRead() { return null; }
}
