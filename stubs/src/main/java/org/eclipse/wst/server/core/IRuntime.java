// Stand-in for org.eclipse.wst.server.core.IRuntime (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.server.core;

public interface IRuntime {
    default boolean isStub() { return false; }
}
