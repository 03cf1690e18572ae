// Stand-in for org.eclipse.jem.internal.proxy.core.IBeanProxy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.proxy.core;

public interface IBeanProxy {
    default org.eclipse.jem.internal.proxy.core.IBeanTypeProxy getTypeProxy() { return null; }
    default java.lang.String toBeanString() { return null; }
}
