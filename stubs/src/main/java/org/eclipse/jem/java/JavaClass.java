// Stand-in for org.eclipse.jem.java.JavaClass (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.java;

public class JavaClass {
    public org.eclipse.jem.java.Method getMethod(java.lang.String a0, java.util.ArrayList a1) { return null; }
}
