// Stand-in for org.eclipse.wst.server.core.internal.facets.FacetUtil (Eclipse WTP, not on Maven Central): maps a
// faceted-project runtime back to the server runtime it bridges.
package org.eclipse.wst.server.core.internal.facets;

public class FacetUtil {
    public static org.eclipse.wst.server.core.IRuntime getRuntime(org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime runtime) {
        return runtime == null ? null : org.eclipse.wst.server.core.ServerCore.findRuntime(runtime.getProperty("id"));
    }
}
