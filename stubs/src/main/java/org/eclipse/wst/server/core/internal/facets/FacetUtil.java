// Stand-in for org.eclipse.wst.server.core.internal.facets.FacetUtil (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core.internal.facets;

public class FacetUtil {
    public static org.eclipse.wst.server.core.IRuntime getRuntime(org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime a0) { return null; }
}
