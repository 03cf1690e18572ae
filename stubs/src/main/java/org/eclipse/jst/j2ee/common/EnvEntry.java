// Stand-in for org.eclipse.jst.j2ee.common.EnvEntry (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class EnvEntry {
    public java.lang.String getName() { return null; }
    public java.lang.Object getValue() { return null; }
    public void setName(java.lang.String a0) { }
    public void setType(int a0) { }
    public void setValue(java.lang.String a0) { }
}
