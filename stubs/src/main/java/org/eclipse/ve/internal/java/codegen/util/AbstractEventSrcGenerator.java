// Stand-in for org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.util;

public class AbstractEventSrcGenerator implements org.eclipse.ve.internal.java.codegen.util.IEventSrcGenerator {
    public static class EventInfo {
    }
}
