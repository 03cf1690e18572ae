// Stand-in for org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelProvider {
}
