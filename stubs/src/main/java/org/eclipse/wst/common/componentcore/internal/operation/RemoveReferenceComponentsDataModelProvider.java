// Stand-in for org.eclipse.wst.common.componentcore.internal.operation.RemoveReferenceComponentsDataModelProvider (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.componentcore.internal.operation;

public class RemoveReferenceComponentsDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
