// Stand-in for org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider (Eclipse WTP frameworks, not on Maven
// Central): supplies a data model's defaults, reacts to changes and makes its operation.
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModelProvider {
    default void setDataModel(IDataModel model) { }
    default IDataModel getDataModel() { return null; }
    default void init() { }
    default java.util.Set getPropertyNames() { return new java.util.HashSet(); }
    default Object getDefaultProperty(String propertyName) { return null; }
    default boolean propertySet(String propertyName, Object propertyValue) { return true; }
    default IDataModelOperation getDefaultOperation() { return null; }
}
