// Stand-in for org.eclipse.jst.javaee.core.SecurityRole (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class SecurityRole {
    public java.lang.String getRoleName() { return null; }
    public void setRoleName(java.lang.String a0) { }
}
