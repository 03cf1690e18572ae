// Stand-in for org.eclipse.wst.sse.ui.internal.ITemporaryAnnotation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.sse.ui.internal;

public interface ITemporaryAnnotation {
}
