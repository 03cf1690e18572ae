// Stand-in for org.eclipse.jst.j2ee.common.ParamValue (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class ParamValue {
    public org.eclipse.core.resources.IProject getName() { return null; }
    public java.lang.String getValue() { return null; }
    public void setDescription(java.lang.String a0) { }
    public void setName(java.lang.String a0) { }
    public void setValue(java.lang.String a0) { }
}
