// Stand-in for org.eclipse.jst.javaee.web.WebFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class WebFactory {
    public static final org.eclipse.jst.javaee.web.WebFactory eINSTANCE = new WebFactory();
    public org.eclipse.jst.javaee.web.AuthConstraint createAuthConstraint() { return null; }
    public org.eclipse.jst.javaee.web.Filter createFilter() { return null; }
    public org.eclipse.jst.javaee.web.FilterMapping createFilterMapping() { return null; }
    public org.eclipse.jst.javaee.web.FormLoginConfig createFormLoginConfig() { return null; }
    public org.eclipse.jst.javaee.web.LoginConfig createLoginConfig() { return null; }
    public org.eclipse.jst.javaee.web.SecurityConstraint createSecurityConstraint() { return null; }
    public org.eclipse.jst.javaee.web.Servlet createServlet() { return null; }
    public org.eclipse.jst.javaee.web.ServletMapping createServletMapping() { return null; }
    public org.eclipse.jst.javaee.web.UserDataConstraint createUserDataConstraint() { return null; }
    public org.eclipse.jst.javaee.web.WebResourceCollection createWebResourceCollection() { return null; }
    public org.eclipse.jst.javaee.web.WelcomeFileList createWelcomeFileList() { return null; }
}
