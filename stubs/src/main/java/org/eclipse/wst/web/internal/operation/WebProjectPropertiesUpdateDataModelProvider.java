// Stand-in for org.eclipse.wst.web.internal.operation.WebProjectPropertiesUpdateDataModelProvider (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.web.internal.operation;

public class WebProjectPropertiesUpdateDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
