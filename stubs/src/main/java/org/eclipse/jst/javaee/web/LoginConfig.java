// Stand-in for org.eclipse.jst.javaee.web.LoginConfig (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class LoginConfig {
    /**
     * Both setters ignore their argument in this stub; the model stores the auth method and the
     * form login config.
     */
    public void setAuthMethod(Object a0) { }
    public void setFormLoginConfig(org.eclipse.jst.javaee.web.FormLoginConfig a0) { }
}
