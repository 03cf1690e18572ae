// Stand-in for org.eclipse.wst.common.project.facet.core.runtime.IRuntime (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntime {
    default java.lang.String getLocalizedName() { return null; }
    default org.eclipse.core.resources.IProject getName() { return null; }
    default java.lang.String getProperty(java.lang.String a0) { return null; }
    default java.util.List getRuntimeComponents() { return null; }
    default boolean isStub() { return false; }
}
