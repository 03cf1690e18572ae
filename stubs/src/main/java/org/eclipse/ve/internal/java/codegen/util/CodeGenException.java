// Stand-in for org.eclipse.ve.internal.java.codegen.util.CodeGenException (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.util;

public class CodeGenException extends java.lang.Exception {
    public CodeGenException() { }
    public CodeGenException(java.lang.String message) { super(message); }
}
