// Stand-in for org.eclipse.ve.internal.java.core.BeanProxyUtilities (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class BeanProxyUtilities {
    public static org.eclipse.jem.internal.proxy.core.IBeanProxy getBeanProxy(Object a0) { return null; }
    public static org.eclipse.ve.internal.java.core.IBeanProxyHost getBeanProxyHost(Object a0) { return null; }
}
