// Stand-in for org.eclipse.ve.internal.java.codegen.model.BeanPart (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.model;

public class BeanPart {
    public java.lang.String getSimpleName() { return null; }
}
