// Stand-in for org.eclipse.jst.j2ee.ejb.TransactionType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.ejb;

public class TransactionType {
    public static final int BEAN_LITERAL = 0;
}
