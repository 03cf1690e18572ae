// Stand-in for org.eclipse.jem.internal.proxy.core.IFieldProxy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.proxy.core;

public interface IFieldProxy {
    default java.lang.Object get(org.eclipse.jem.internal.proxy.core.IBeanProxy a0) { return null; }
}
