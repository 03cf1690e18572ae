// Stand-in for org.eclipse.ve.internal.java.codegen.java.SimpleAttributeDecoderHelper (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.java;

public class SimpleAttributeDecoderHelper {
    public SimpleAttributeDecoderHelper(org.eclipse.ve.internal.java.codegen.model.BeanPart a0, org.eclipse.jdt.core.dom.Statement a1, org.eclipse.ve.internal.java.codegen.java.IJavaFeatureMapper a2, org.eclipse.ve.internal.java.codegen.java.IExpressionDecoder a3) { }
    public java.lang.String generate(java.lang.Object[] a0) throws org.eclipse.ve.internal.java.codegen.util.CodeGenException { return null; }
}
