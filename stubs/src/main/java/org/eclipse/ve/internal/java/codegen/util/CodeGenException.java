// Stand-in for org.eclipse.ve.internal.java.codegen.util.CodeGenException (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.util;

public class CodeGenException extends java.lang.Exception {
    public CodeGenException() { }
    public CodeGenException(java.lang.String a0) { super(a0); }
}
