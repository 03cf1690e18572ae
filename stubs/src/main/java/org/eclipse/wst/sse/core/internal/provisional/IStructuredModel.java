// Stand-in for org.eclipse.wst.sse.core.internal.provisional.IStructuredModel (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.sse.core.internal.provisional;

public interface IStructuredModel {
    default java.lang.String getBaseLocation() { return null; }
    default org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument getStructuredDocument() { return null; }
    default java.lang.Object releaseFromEdit() { return null; }
    default java.lang.Object save(org.eclipse.core.resources.IFile a0) { return null; }
}
