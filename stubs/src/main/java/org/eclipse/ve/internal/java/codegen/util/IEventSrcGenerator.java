// Stand-in for org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.util;

public interface IEventSrcGenerator {
    /** The source of the event invocation. */
    String generateEvent();
    default void setEventArgName(java.lang.String a0) { }
    default void setIndent(java.lang.String a0) { }
}
