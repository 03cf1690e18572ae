// Stand-in for org.eclipse.jst.j2ee.webapplication.WebapplicationFactory (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class WebapplicationFactory {
    public static final org.eclipse.jst.j2ee.webapplication.WebapplicationFactory eINSTANCE = new WebapplicationFactory();
    public org.eclipse.jst.javaee.web.AuthConstraint createAuthConstraint() { return null; }
    public org.eclipse.jst.javaee.web.Filter createFilter() { return null; }
    public org.eclipse.jst.javaee.web.FilterMapping createFilterMapping() { return null; }
    public org.eclipse.jst.javaee.web.FormLoginConfig createFormLoginConfig() { return null; }
    public org.eclipse.jst.javaee.web.LoginConfig createLoginConfig() { return null; }
    public org.eclipse.jst.javaee.web.SecurityConstraint createSecurityConstraint() { return null; }
    public org.eclipse.jst.javaee.web.Servlet createServlet() { return null; }
    public org.eclipse.jst.javaee.web.ServletMapping createServletMapping() { return null; }
    public org.eclipse.jst.j2ee.webapplication.ServletType createServletType() { return null; }
    public org.eclipse.jst.javaee.web.UserDataConstraint createUserDataConstraint() { return null; }
    public org.eclipse.jst.javaee.web.WebResourceCollection createWebResourceCollection() { return null; }
}
