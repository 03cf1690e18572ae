// Stand-in for org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider (Eclipse WTP frameworks, not on
// Maven Central): base provider that keeps its model.
package org.eclipse.wst.common.frameworks.datamodel;

public class AbstractDataModelProvider implements IDataModelProvider {
    protected IDataModel model;

    public AbstractDataModelProvider() { }
    public void setDataModel(IDataModel model) { this.model = model; }
    public IDataModel getDataModel() { return model; }
    public java.util.Set getPropertyNames() { return new java.util.HashSet(); }
    public Object getDefaultProperty(String propertyName) { return null; }
    public boolean propertySet(String propertyName, Object propertyValue) { return true; }
    public IDataModelOperation getDefaultOperation() { return null; }
    public void init() { }
    protected Object getProperty(String name) { return model.getProperty(name); }
    protected void setProperty(String name, Object value) { model.setProperty(name, value); }
    protected boolean getBooleanProperty(String name) { return model.getBooleanProperty(name); }
    protected String getStringProperty(String name) { return model.getStringProperty(name); }
    protected int getIntProperty(String name) { return model.getIntProperty(name); }
}
