// Stand-in for org.eclipse.jst.j2ee.common.SecurityRole (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class SecurityRole {
    public void setRoleName(java.lang.String a0) { }
}
