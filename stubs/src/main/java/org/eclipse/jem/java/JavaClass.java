// Stand-in for org.eclipse.jem.java.JavaClass (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.java;

public class JavaClass {
    public org.eclipse.jem.java.Method getMethod(java.lang.String a0, java.util.ArrayList a1) { return null; }
}
