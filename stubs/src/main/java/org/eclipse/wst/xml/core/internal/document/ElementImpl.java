// Stand-in for org.eclipse.wst.xml.core.internal.document.ElementImpl (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.xml.core.internal.document;

public class ElementImpl {
    /**
     * Always 0 here; the real element gives its end offset in the source text.
     */
    public int getEndOffset() { return 0; }
    public void setJSPTag(boolean a0) { }
}
