// Stand-in for org.eclipse.jst.javaee.web.UserDataConstraint (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class UserDataConstraint {
    public void setTransportGuarantee(java.lang.Object a0) { }
}
