// Stand-in for org.eclipse.ve.internal.java.codegen.model.BeanPart (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.codegen.model;

public class BeanPart {
    private String simpleName;

    public BeanPart() { }
    /** The bean the code names {@code simpleName} (its field or variable). */
    public BeanPart(String simpleName) { this.simpleName = simpleName; }
    public java.lang.String getSimpleName() { return simpleName; }
}
