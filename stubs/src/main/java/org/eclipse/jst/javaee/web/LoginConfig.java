// Stand-in for org.eclipse.jst.javaee.web.LoginConfig (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class LoginConfig {
    public void setAuthMethod(Object a0) { }
    public void setFormLoginConfig(org.eclipse.jst.javaee.web.FormLoginConfig a0) { }
}
