// Stand-in for org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.sse.core.internal.provisional.text;

public interface IStructuredDocumentRegion {
    /**
     * Null here; real regions return their text.
     */
    default java.lang.String getFullText() { return null; }
    default int getLength() { return 0; }
    default org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion getNext() { return null; }
    default int getStart() { return 0; }
    default java.lang.Object getType() { return null; }
}
