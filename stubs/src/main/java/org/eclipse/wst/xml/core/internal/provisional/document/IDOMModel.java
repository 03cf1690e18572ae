// Stand-in for org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.xml.core.internal.provisional.document;

public interface IDOMModel extends org.eclipse.wst.sse.core.internal.provisional.IStructuredModel {
    /**
     * All give null here, unlike a real model.
     */
    default java.lang.String getBaseLocation() { return null; }
    default org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument getDocument() { return null; }
    default org.eclipse.wst.sse.core.internal.util.URIResolver getResolver() { return null; }
    default org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument getStructuredDocument() { return null; }
    default java.lang.Object releaseFromRead() { return null; }
}
