// Stand-in for org.eclipse.ve.internal.java.codegen.java.AllocationStyleHelper (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.java;

public class AllocationStyleHelper implements IEventDecoderHelper {
    public AllocationStyleHelper(org.eclipse.ve.internal.java.codegen.model.BeanPart a0, org.eclipse.jdt.core.dom.Statement a1, org.eclipse.ve.internal.java.codegen.java.IEventDecoder a2) { }
}
