// Stand-in for org.eclipse.ve.internal.java.core.IBeanProxyHost (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.core;

public interface IBeanProxyHost {
    default org.eclipse.ve.internal.java.core.IBeanProxyDomain getBeanProxyDomain() { return null; }
}
