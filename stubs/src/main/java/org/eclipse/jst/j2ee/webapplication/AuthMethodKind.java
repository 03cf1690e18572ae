// Stand-in for org.eclipse.jst.j2ee.webapplication.AuthMethodKind (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class AuthMethodKind {
    /**
     * A bare object with no name or value, unlike the EMF enumerator literal.
     */
    public static final org.eclipse.jst.j2ee.webapplication.AuthMethodKind FORM_LITERAL = new AuthMethodKind();
}
