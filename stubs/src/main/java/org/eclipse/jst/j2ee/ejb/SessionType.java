// Stand-in for org.eclipse.jst.j2ee.ejb.SessionType (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.ejb;

public class SessionType {
    public static final int STATEFUL_LITERAL = 0;
}
