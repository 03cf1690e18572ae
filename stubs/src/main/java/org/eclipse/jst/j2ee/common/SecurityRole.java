// Stand-in for org.eclipse.jst.j2ee.common.SecurityRole (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.common;

public class SecurityRole {
    /**
     * Ignored here; WTP stores the name.
     */
    public void setRoleName(java.lang.String a0) { }
}
