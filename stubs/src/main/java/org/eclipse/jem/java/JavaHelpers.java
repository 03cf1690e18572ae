// Stand-in for org.eclipse.jem.java.JavaHelpers (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.java;

// (a Java type is an EMF class of the model, in the package named as its Java package)
public class JavaHelpers extends org.eclipse.emf.ecore.impl.EClassImpl {
    public java.lang.String getQualifiedName() { return getEPackage() == null ? getName() : getEPackage().getName() + "." + getName(); }
}
