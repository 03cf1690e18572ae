// Stand-in for org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.util;

public class AbstractEventSrcGenerator {
    public static class EventInfo {
    }
}
