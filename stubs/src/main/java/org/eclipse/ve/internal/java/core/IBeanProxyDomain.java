// Stand-in for org.eclipse.ve.internal.java.core.IBeanProxyDomain (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public interface IBeanProxyDomain {
    default org.eclipse.ve.internal.cde.core.EditDomain getEditDomain() { return null; }
}
