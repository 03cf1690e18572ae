// Stand-in for org.eclipse.jst.j2ee.webapplication.UserDataConstraint (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class UserDataConstraint {
    public void setTransportGuarantee(java.lang.Object a0) { }
}
