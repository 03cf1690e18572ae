// Stand-in for com.ibm.etools.portal.model.app20.EventDefinitionType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app20;

public class EventDefinitionType {
    public java.lang.String getName() { return null; }
    public java.lang.Object getQname() { return null; }
    public java.lang.String getValueType() { return null; }
    public void setName(java.lang.String a0) { }
    public void setValueType(java.lang.String a0) { }
}
