// Stand-in for org.eclipse.wst.web.internal.operation.WebProjectPropertiesUpdateDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.web.internal.operation;

public class WebProjectPropertiesUpdateDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
