// Stand-in for com.ibm.etools.portal.model.app20.EventDefinitionReferenceType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app20;

public class EventDefinitionReferenceType {
    public java.lang.String getName() { return null; }
    public javax.xml.namespace.QName getQname() { return null; }
    public void setName(java.lang.String a0) { }
}
