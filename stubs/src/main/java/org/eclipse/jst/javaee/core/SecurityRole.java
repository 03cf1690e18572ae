// Stand-in for org.eclipse.jst.javaee.core.SecurityRole (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class SecurityRole {
    private java.lang.String fRoleName;
    public java.lang.String getRoleName() { return fRoleName; }
    public void setRoleName(java.lang.String a0) { this.fRoleName = a0; }
}
