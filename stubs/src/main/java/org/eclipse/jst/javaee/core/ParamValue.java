// Stand-in for org.eclipse.jst.javaee.core.ParamValue (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class ParamValue {
    public org.eclipse.emf.common.util.EList getDescriptions() { return null; }
    public java.lang.String getName() { return null; }
    public java.lang.String getParamName() { return null; }
    public java.lang.String getParamValue() { return null; }
    public java.lang.String getValue() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setParamName(java.lang.String a0) { }
    public void setParamValue(java.lang.String a0) { }
    public void setValue(java.lang.String a0) { }
}
