// Stand-in for com.ibm.etools.portal.model.app20.EventDefinitionReferenceType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class EventDefinitionReferenceType {
    private java.lang.String fName;
    private org.eclipse.jst.j2ee.common.QName fQname;
    public java.lang.String getName() { return fName; }
    public org.eclipse.jst.j2ee.common.QName getQname() { return fQname; }
    public void setName(java.lang.String a0) { this.fName = a0; }
    public void setQname(org.eclipse.jst.j2ee.common.QName a0) { this.fQname = a0; }
}
