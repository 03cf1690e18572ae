// Stand-in for org.eclipse.ve.internal.cde.core.IContainmentHandler (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.cde.core;

public interface IContainmentHandler {
    public static class StopRequestException extends java.lang.Exception {
        public StopRequestException() { }
        public StopRequestException(java.lang.String message) { super(message); }
    }
}
