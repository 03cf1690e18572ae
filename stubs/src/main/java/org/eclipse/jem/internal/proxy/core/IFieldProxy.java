// Stand-in for org.eclipse.jem.internal.proxy.core.IFieldProxy (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.proxy.core;

public interface IFieldProxy {
    default org.eclipse.jem.internal.proxy.core.IBeanProxy get(org.eclipse.jem.internal.proxy.core.IBeanProxy a0) throws org.eclipse.jem.internal.proxy.core.ThrowableProxy { return null; }
}
