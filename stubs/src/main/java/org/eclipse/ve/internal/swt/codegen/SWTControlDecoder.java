// Stand-in for org.eclipse.ve.internal.swt.codegen.SWTControlDecoder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.swt.codegen;

public class SWTControlDecoder {
    protected void initialDecoderHelper() { }
}
