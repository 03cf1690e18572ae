// Stand-in for org.eclipse.jst.javaee.web.FormLoginConfig (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class FormLoginConfig {
    /**
     * Both setters ignore the page in this stub; the model stores it.
     */
    public void setFormErrorPage(java.lang.String a0) { }
    public void setFormLoginPage(java.lang.String a0) { }
}
