// Stand-in for org.eclipse.jst.j2ee.common.EnvEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class EnvEntry {
    public org.eclipse.core.resources.IProject getName() { return null; }
    public java.lang.Object getValue() { return null; }
    public void setName(java.lang.String a0) { }
    public void setType(int a0) { }
    public void setValue(java.lang.String a0) { }
}
