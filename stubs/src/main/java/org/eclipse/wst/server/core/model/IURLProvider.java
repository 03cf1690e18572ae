// Stand-in for org.eclipse.wst.server.core.model.IURLProvider (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core.model;

public interface IURLProvider {
    default java.net.URL getModuleRootURL(java.lang.Object a0) { return null; }
}
