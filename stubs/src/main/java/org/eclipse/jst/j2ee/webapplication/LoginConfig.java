// Stand-in for org.eclipse.jst.j2ee.webapplication.LoginConfig (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class LoginConfig {
    /**
     * Both setters drop their argument; the WTP model stores it.
     */
    public void setAuthMethod(org.eclipse.jst.j2ee.webapplication.AuthMethodKind a0) { }
    public void setFormLoginConfig(org.eclipse.jst.j2ee.webapplication.FormLoginConfig a0) { }
}
