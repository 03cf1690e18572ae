// Stand-in for org.eclipse.wst.sse.core.internal.provisional.IStructuredModel (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.sse.core.internal.provisional;

public interface IStructuredModel {
    default java.lang.String getBaseLocation() { return null; }
    /**
     * Null here, unlike real models, which return their document.
     */
    default org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument getStructuredDocument() { return null; }
    default java.lang.Object releaseFromEdit() { return null; }
    default void save(org.eclipse.core.resources.IFile a0) throws java.io.IOException, org.eclipse.core.runtime.CoreException { }
}
