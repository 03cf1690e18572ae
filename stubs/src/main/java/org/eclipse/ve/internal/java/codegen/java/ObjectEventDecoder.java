// Stand-in for org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.java;

public class ObjectEventDecoder {
    public org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper createDecoderHelper(org.eclipse.jdt.core.dom.Statement a0) { return null; }
    public Object getBeanPart() { return null; }
    public org.eclipse.ve.internal.jcm.AbstractEventInvocation getEventInvocation() { return null; }
}
