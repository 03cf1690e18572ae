// Stand-in for org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.frameworks.datamodel;

public class AbstractDataModelProvider {
}
