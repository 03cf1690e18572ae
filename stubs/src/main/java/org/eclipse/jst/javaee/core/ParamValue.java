// Stand-in for org.eclipse.jst.javaee.core.ParamValue (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class ParamValue {
    private final org.eclipse.emf.common.util.EList fDescriptions = new org.eclipse.emf.common.util.BasicEList();
    private java.lang.String fName;
    private java.lang.String fParamName;
    private java.lang.String fParamValue;
    private java.lang.String fValue;
    public org.eclipse.emf.common.util.EList getDescriptions() { return fDescriptions; }
    public java.lang.String getName() { return fName; }
    public java.lang.String getParamName() { return fParamName; }
    public java.lang.String getParamValue() { return fParamValue; }
    public java.lang.String getValue() { return fValue; }
    public void setDescription(java.lang.String a0) { }
    public void setName(java.lang.String a0) { this.fName = a0; }
    public void setParamName(java.lang.String a0) { this.fParamName = a0; }
    public void setParamValue(java.lang.String a0) { this.fParamValue = a0; }
    public void setValue(java.lang.String a0) { this.fValue = a0; }
}
