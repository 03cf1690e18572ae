// Stand-in for org.eclipse.jem.internal.proxy.core.IBeanTypeProxy (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.proxy.core;

public interface IBeanTypeProxy {
    default org.eclipse.jem.internal.proxy.core.IFieldProxy getFieldProxy() { return null; }
    default org.eclipse.jem.internal.proxy.core.IFieldProxy getFieldProxy(java.lang.String a0) { return null; }
    default org.eclipse.jem.internal.proxy.core.IMethodProxy getMethodProxy(java.lang.String a0) { return null; }
}
