// Stand-in for org.eclipse.jst.javaee.core.Description (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class Description {
    private java.lang.String fValue;
    public void setValue(java.lang.String a0) { this.fValue = a0; }
    public java.lang.String getValue() { return fValue; }
}
