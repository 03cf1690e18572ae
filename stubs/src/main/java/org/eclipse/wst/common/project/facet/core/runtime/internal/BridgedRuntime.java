// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.core.runtime.internal;

public class BridgedRuntime implements org.eclipse.wst.common.project.facet.core.runtime.IRuntime {
}
