// Stand-in for org.eclipse.jst.j2ee.webapplication.FormLoginConfig (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class FormLoginConfig {
    /**
     * Both pages are dropped; the WTP model keeps them.
     */
    public void setFormErrorPage(java.lang.String a0) { }
    public void setFormLoginPage(java.lang.String a0) { }
}
