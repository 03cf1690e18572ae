// Stand-in for org.eclipse.jst.javaee.web.TransportGuaranteeType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class TransportGuaranteeType {
    /**
     * Always null in this stub; the EMF enum gives the literal for a known value and null
     * otherwise.
     */
    public static java.lang.Object get(int a0) { return null; }
}
