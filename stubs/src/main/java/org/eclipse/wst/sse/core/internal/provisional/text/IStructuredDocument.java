// Stand-in for org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.sse.core.internal.provisional.text;

public interface IStructuredDocument extends org.eclipse.jface.text.IDocument {
    default org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion getFirstStructuredDocumentRegion() { return null; }
    /**
     * Null here, unlike real documents.
     */
    default java.lang.String getText() { return null; }
}
