// Stand-in for org.eclipse.wst.common.componentcore.internal.operation.RemoveReferenceComponentsDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.componentcore.internal.operation;

public class RemoveReferenceComponentsDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
