// Stand-in for org.eclipse.jem.java.JavaHelpers (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.java;

public class JavaHelpers {
    public java.lang.String getQualifiedName() { return null; }
}
