// Stand-in for org.eclipse.ve.internal.java.core.IBeanProxyDomain (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.core;

public interface IBeanProxyDomain {
    default org.eclipse.ve.internal.cde.core.EditDomain getEditDomain() { return null; }
}
