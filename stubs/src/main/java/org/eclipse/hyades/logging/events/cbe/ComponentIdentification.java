// Stand-in for the TPTP (Hyades) logging toolkit org.eclipse.hyades.logging (Common Base Event
// records logged through java.util.logging): ComponentIdentification, the component (and where it runs) that an event comes from.
package org.eclipse.hyades.logging.events.cbe;

public class ComponentIdentification {
    private String location;
    private String locationType;
    private String executionEnvironment;
    private String component;
    private String subComponent;
    private String componentIdType;
    private String componentType;

    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getLocationType() { return locationType; }
    public void setLocationType(String locationType) { this.locationType = locationType; }
    public String getExecutionEnvironment() { return executionEnvironment; }
    public void setExecutionEnvironment(String env) { this.executionEnvironment = env; }
    public String getComponent() { return component; }
    public void setComponent(String component) { this.component = component; }
    public String getSubComponent() { return subComponent; }
    public void setSubComponent(String subComponent) { this.subComponent = subComponent; }
    public String getComponentIdType() { return componentIdType; }
    public void setComponentIdType(String componentIdType) { this.componentIdType = componentIdType; }
    public String getComponentType() { return componentType; }
    public void setComponentType(String componentType) { this.componentType = componentType; }
}
