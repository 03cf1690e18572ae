// Stand-in for org.eclipse.wst.server.core.model.IURLProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core.model;

public interface IURLProvider {
    default java.net.URL getModuleRootURL(java.lang.Object a0) { return null; }
}
