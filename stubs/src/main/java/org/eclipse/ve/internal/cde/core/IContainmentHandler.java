// Stand-in for org.eclipse.ve.internal.cde.core.IContainmentHandler (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.cde.core;

public interface IContainmentHandler {
    public static class StopRequestException extends java.lang.Exception {
        public StopRequestException(java.lang.String a0) { super(a0); }
    }
}
