// Stand-in for org.eclipse.jem.internal.instantiation.base.JavaObjectInstance (Eclipse Visual Editor Java model (JEM), not
// on Maven Central): a bean of the Visual Editor's model, its Java type and how it is made (its allocation).
package org.eclipse.jem.internal.instantiation.base;

import org.eclipse.jem.internal.instantiation.JavaAllocation;
import org.eclipse.jem.java.JavaHelpers;

public class JavaObjectInstance extends org.eclipse.emf.ecore.impl.EObjectImpl implements IJavaObjectInstance {
    private JavaAllocation allocation;

    public JavaObjectInstance(JavaHelpers type, JavaAllocation allocation) {
        eSetClass(type);
        this.allocation = allocation;
    }
    public JavaAllocation getAllocation() { return allocation; }
    public void setAllocation(JavaAllocation allocation) { this.allocation = allocation; }
    public boolean isSetAllocation() { return allocation != null; }
    public JavaHelpers getJavaType() { return (JavaHelpers) eClass(); }
    public boolean isParseTreeAllocation() { return allocation != null && allocation.isParseTree(); }
}
