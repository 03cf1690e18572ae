// Stand-in for org.eclipse.jst.j2ee.common.EnvEntry (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.common;

public class EnvEntry {
    private java.lang.String fName;
    public java.lang.String getName() { return fName; }
    private java.lang.String fValue;
    public java.lang.Object getValue() { return fValue; }
    public void setName(java.lang.String a0) { this.fName = a0; }
    /**
     * The type is dropped here; the WTP EnvEntry keeps it.
     */
    public void setType(int a0) { }
    public void setValue(java.lang.String a0) { this.fValue = a0; }
}
