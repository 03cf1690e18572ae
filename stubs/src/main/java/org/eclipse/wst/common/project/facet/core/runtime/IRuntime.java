// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntime (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntime {
    default java.lang.String getLocalizedName() { return null; }
    default java.lang.String getName() { return null; }
    default java.lang.String getProperty(java.lang.String a0) { return null; }
    default java.util.List getRuntimeComponents() { return new java.util.ArrayList(); }
    default boolean isStub() { return false; }
}
