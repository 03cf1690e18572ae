// Stand-in for org.eclipse.jem.internal.proxy.core.IStringBeanProxy (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.proxy.core;

public interface IStringBeanProxy {
    default java.lang.String stringValue() { return null; }
    default java.lang.String toBeanString() { return null; }
}
