// Stand-in for org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.jsp.core.internal.domdocument;

public class DOMModelForJSP {
    public org.eclipse.jface.text.IDocument getDocument() { return null; }
    public org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument getStructuredDocument() { return null; }
    public java.lang.Object releaseFromRead() { return null; }
}
