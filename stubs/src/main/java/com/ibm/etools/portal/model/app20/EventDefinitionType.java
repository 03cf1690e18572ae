// Stand-in for com.ibm.etools.portal.model.app20.EventDefinitionType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class EventDefinitionType {
    private java.lang.String fName;
    private org.eclipse.jst.j2ee.common.QName fQname;
    private java.lang.String fValueType;
    public java.lang.String getName() { return fName; }
    public org.eclipse.jst.j2ee.common.QName getQname() { return fQname; }
    public java.lang.String getValueType() { return fValueType; }
    public void setName(java.lang.String a0) { this.fName = a0; }
    public void setQname(org.eclipse.jst.j2ee.common.QName a0) { this.fQname = a0; }
    public void setValueType(java.lang.String a0) { this.fValueType = a0; }
}
