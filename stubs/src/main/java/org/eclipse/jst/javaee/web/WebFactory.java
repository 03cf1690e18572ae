// Stand-in for org.eclipse.jst.javaee.web.WebFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

/**
 * Each create method returns a plain new object, not an EMF EObject as the model's factory does,
 * so nothing made here joins a resource or tracks its container.
 */
public class WebFactory {
    public static final org.eclipse.jst.javaee.web.WebFactory eINSTANCE = new WebFactory();
    public org.eclipse.jst.javaee.web.AuthConstraint createAuthConstraint() { return new org.eclipse.jst.javaee.web.AuthConstraint(); }
    public org.eclipse.jst.javaee.web.Filter createFilter() { return new org.eclipse.jst.javaee.web.Filter(); }
    public org.eclipse.jst.javaee.web.FilterMapping createFilterMapping() { return new org.eclipse.jst.javaee.web.FilterMapping(); }
    public org.eclipse.jst.javaee.web.FormLoginConfig createFormLoginConfig() { return new org.eclipse.jst.javaee.web.FormLoginConfig(); }
    public org.eclipse.jst.javaee.web.LoginConfig createLoginConfig() { return new org.eclipse.jst.javaee.web.LoginConfig(); }
    public org.eclipse.jst.javaee.web.SecurityConstraint createSecurityConstraint() { return new org.eclipse.jst.javaee.web.SecurityConstraint(); }
    public org.eclipse.jst.javaee.web.Servlet createServlet() { return new org.eclipse.jst.javaee.web.Servlet(); }
    public org.eclipse.jst.javaee.web.ServletMapping createServletMapping() { return new org.eclipse.jst.javaee.web.ServletMapping(); }
    public org.eclipse.jst.javaee.web.UserDataConstraint createUserDataConstraint() { return new org.eclipse.jst.javaee.web.UserDataConstraint(); }
    public org.eclipse.jst.javaee.web.WebResourceCollection createWebResourceCollection() { return new org.eclipse.jst.javaee.web.WebResourceCollection(); }
    public org.eclipse.jst.javaee.web.WelcomeFileList createWelcomeFileList() { return new org.eclipse.jst.javaee.web.WelcomeFileList(); }
}
