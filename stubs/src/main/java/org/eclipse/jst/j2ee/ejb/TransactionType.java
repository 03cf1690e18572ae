// Stand-in for org.eclipse.jst.j2ee.ejb.TransactionType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.ejb;

public class TransactionType {
    public static final int BEAN_LITERAL = 0;
}
