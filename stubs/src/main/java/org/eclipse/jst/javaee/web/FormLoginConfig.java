// Stand-in for org.eclipse.jst.javaee.web.FormLoginConfig (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class FormLoginConfig {
    public void setFormErrorPage(java.lang.String a0) { }
    public void setFormLoginPage(java.lang.String a0) { }
}
