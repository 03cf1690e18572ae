// Stand-in for org.eclipse.wst.server.core.IRuntime (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.server.core;

public interface IRuntime {
    default boolean isStub() { return false; }
}
