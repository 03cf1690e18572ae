// Stand-in for org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelProperties {
}
