// Stand-in for org.eclipse.jst.j2ee.webapplication.FormLoginConfig (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class FormLoginConfig {
    public void setFormErrorPage(java.lang.String a0) { }
    public void setFormLoginPage(java.lang.String a0) { }
}
