// Stand-in for org.eclipse.ve.internal.java.core.IBeanProxyHost (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public interface IBeanProxyHost {
    default org.eclipse.ve.internal.java.core.IBeanProxyDomain getBeanProxyDomain() { return null; }
}
