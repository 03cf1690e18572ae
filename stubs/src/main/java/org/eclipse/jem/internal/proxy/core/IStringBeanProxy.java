// Stand-in for org.eclipse.jem.internal.proxy.core.IStringBeanProxy (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.internal.proxy.core;

public interface IStringBeanProxy {
    default java.lang.String stringValue() { return null; }
    default java.lang.Object toBeanString() { return null; }
}
