// Stand-in for org.eclipse.jst.j2ee.webapplication.AuthMethodKind (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class AuthMethodKind {
    public static final org.eclipse.jst.j2ee.webapplication.AuthMethodKind FORM_LITERAL = new AuthMethodKind();
}
