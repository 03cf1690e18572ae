// Stand-in for org.eclipse.jst.j2ee.webapplication.TransportGuaranteeType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class TransportGuaranteeType {
    public static java.lang.Object get(int a0) { return null; }
}
