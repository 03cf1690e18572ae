// Stand-in for org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.util;

public class AnonymousEventSrcGenerator extends org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator {
    public AnonymousEventSrcGenerator(org.eclipse.ve.internal.jcm.AbstractEventInvocation a0, org.eclipse.ve.internal.jcm.Listener a1, java.lang.String a2) { }
    public java.lang.String generateEvent() { return null; }
    public Object getInfo() { return null; }
}
