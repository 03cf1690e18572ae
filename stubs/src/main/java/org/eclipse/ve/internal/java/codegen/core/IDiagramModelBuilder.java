// Stand-in for org.eclipse.ve.internal.java.codegen.core.IDiagramModelBuilder (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.ve.internal.java.codegen.core;

public interface IDiagramModelBuilder {
    default java.lang.String getThisTypeName() { return null; }
}
