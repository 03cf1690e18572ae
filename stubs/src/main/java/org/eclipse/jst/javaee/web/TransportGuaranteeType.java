// Stand-in for org.eclipse.jst.javaee.web.TransportGuaranteeType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class TransportGuaranteeType {
    public static java.lang.Object get(int a0) { return null; }
}
