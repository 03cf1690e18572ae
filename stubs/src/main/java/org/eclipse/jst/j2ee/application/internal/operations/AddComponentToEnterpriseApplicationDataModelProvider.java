// Stand-in for org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.application.internal.operations;

public class AddComponentToEnterpriseApplicationDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
}
