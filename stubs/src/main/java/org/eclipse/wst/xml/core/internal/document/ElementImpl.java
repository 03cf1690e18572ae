// Stand-in for org.eclipse.wst.xml.core.internal.document.ElementImpl (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.xml.core.internal.document;

public class ElementImpl {
    public java.lang.Object getEndOffset() { return null; }
    public void setJSPTag(boolean a0) { }
}
