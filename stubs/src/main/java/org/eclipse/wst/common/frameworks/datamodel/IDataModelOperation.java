// Stand-in for org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelOperation extends org.eclipse.core.commands.operations.IUndoableOperation {
}
