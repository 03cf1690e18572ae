// Stand-in for org.eclipse.ve.internal.java.codegen.java.ObjectEventDecoder (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.java;

public class ObjectEventDecoder implements IEventDecoder {
    public org.eclipse.ve.internal.java.codegen.java.IEventDecoderHelper createDecoderHelper(org.eclipse.jdt.core.dom.Statement a0) { return null; }
    public org.eclipse.ve.internal.java.codegen.model.BeanPart getBeanPart() { return null; }
    public org.eclipse.ve.internal.jcm.AbstractEventInvocation getEventInvocation() { return null; }
}
