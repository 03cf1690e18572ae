// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.core.runtime;

public class RuntimeManager {
    public static java.util.Set getRuntimes() { return new java.util.HashSet(); }
}
