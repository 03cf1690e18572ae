// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager (Eclipse WTP, not on Maven Central):
// the runtimes faceted projects can target, bridged from the server runtimes of the server tools, as in WTP.
package org.eclipse.wst.common.project.facet.core.runtime;

import org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime;

public class RuntimeManager {
    public static java.util.Set getRuntimes() {
        java.util.Set<IRuntime> runtimes = new java.util.LinkedHashSet<>();
        for (org.eclipse.wst.server.core.IRuntime r : org.eclipse.wst.server.core.ServerCore.getRuntimes())
            runtimes.add(new BridgedRuntime(r));
        return runtimes;
    }
}
