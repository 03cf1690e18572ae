// Stand-in for org.eclipse.ve.internal.java.codegen.util.AnonymousEventSrcGenerator (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.util;

public class AnonymousEventSrcGenerator extends org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator {
    public AnonymousEventSrcGenerator(org.eclipse.ve.internal.jcm.AbstractEventInvocation a0, org.eclipse.ve.internal.jcm.Listener a1, java.lang.String a2) { }
    public java.lang.String generateEvent() { return null; }
    public org.eclipse.ve.internal.java.codegen.util.AbstractEventSrcGenerator.EventInfo getInfo() { return null; }
}
