// Stand-in for org.eclipse.jst.j2ee.webapplication.UserDataConstraint (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class UserDataConstraint {
    /**
     * Drops the guarantee, which the WTP model stores.
     */
    public void setTransportGuarantee(java.lang.Object a0) { }
}
