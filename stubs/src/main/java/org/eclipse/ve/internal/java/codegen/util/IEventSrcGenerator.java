// Stand-in for org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.util;

public interface IEventSrcGenerator {
    default void setEventArgName(java.lang.String a0) { }
    default void setIndent(java.lang.String a0) { }
}
