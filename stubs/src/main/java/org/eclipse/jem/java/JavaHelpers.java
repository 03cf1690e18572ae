// Stand-in for org.eclipse.jem.java.JavaHelpers (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.java;

public class JavaHelpers {
    public java.lang.String getQualifiedName() { return null; }
}
