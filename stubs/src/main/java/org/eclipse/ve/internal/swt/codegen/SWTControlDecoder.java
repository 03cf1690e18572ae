// Stand-in for org.eclipse.ve.internal.swt.codegen.SWTControlDecoder (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.swt.codegen;

public class SWTControlDecoder {
    protected void initialDecoderHelper() { }
}
