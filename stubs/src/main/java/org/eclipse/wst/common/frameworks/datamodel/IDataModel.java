// Stand-in for org.eclipse.wst.common.frameworks.datamodel.IDataModel (Eclipse WTP frameworks, not on Maven Central):
// a bag of named properties that a wizard or an operation reads and writes.
package org.eclipse.wst.common.frameworks.datamodel;

public interface IDataModel {
    Object getProperty(String propertyName);
    void setProperty(String propertyName, Object value);
    boolean isPropertySet(String propertyName);
    boolean isProperty(String propertyName);
    boolean getBooleanProperty(String propertyName);
    void setBooleanProperty(String propertyName, boolean value);
    int getIntProperty(String propertyName);
    void setIntProperty(String propertyName, int value);
    String getStringProperty(String propertyName);
    void setStringProperty(String propertyName, String value);
    IDataModelOperation getDefaultOperation();
    void addListener(Object listener);
}
