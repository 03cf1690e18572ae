// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core.runtime;

public class RuntimeManager {
    public static java.util.Set getRuntimes() { return null; }
}
