// Stand-in for org.eclipse.jst.j2ee.ejb.SessionType (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.ejb;

public class SessionType {
    public static final int STATEFUL_LITERAL = 0;
}
