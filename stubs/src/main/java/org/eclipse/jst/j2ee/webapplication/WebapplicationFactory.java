// Stand-in for org.eclipse.jst.j2ee.webapplication.WebapplicationFactory (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

/**
 * Each create method here builds a plain object with its no-argument constructor, while the EMF
 * model's factory returns EObjects, which can belong to a resource and report their container.
 */
public class WebapplicationFactory {
    public static final org.eclipse.jst.j2ee.webapplication.WebapplicationFactory eINSTANCE = new WebapplicationFactory();
    public org.eclipse.jst.j2ee.webapplication.AuthConstraint createAuthConstraint() { return new org.eclipse.jst.j2ee.webapplication.AuthConstraint(); }
    public org.eclipse.jst.j2ee.webapplication.Filter createFilter() { return new org.eclipse.jst.j2ee.webapplication.Filter(); }
    public org.eclipse.jst.j2ee.webapplication.FilterMapping createFilterMapping() { return new org.eclipse.jst.j2ee.webapplication.FilterMapping(); }
    public org.eclipse.jst.j2ee.webapplication.FormLoginConfig createFormLoginConfig() { return new org.eclipse.jst.j2ee.webapplication.FormLoginConfig(); }
    public org.eclipse.jst.j2ee.webapplication.LoginConfig createLoginConfig() { return new org.eclipse.jst.j2ee.webapplication.LoginConfig(); }
    public org.eclipse.jst.j2ee.webapplication.SecurityConstraint createSecurityConstraint() { return new org.eclipse.jst.j2ee.webapplication.SecurityConstraint(); }
    public org.eclipse.jst.j2ee.webapplication.Servlet createServlet() { return new org.eclipse.jst.j2ee.webapplication.Servlet(); }
    public org.eclipse.jst.j2ee.webapplication.ServletMapping createServletMapping() { return new org.eclipse.jst.j2ee.webapplication.ServletMapping(); }
    public org.eclipse.jst.j2ee.webapplication.ServletType createServletType() { return new org.eclipse.jst.j2ee.webapplication.ServletType(); }
    public org.eclipse.jst.j2ee.webapplication.UserDataConstraint createUserDataConstraint() { return new org.eclipse.jst.j2ee.webapplication.UserDataConstraint(); }
    public org.eclipse.jst.j2ee.webapplication.WelcomeFileList createWelcomeFileList() { return new org.eclipse.jst.j2ee.webapplication.WelcomeFileList(); }
    public org.eclipse.jst.j2ee.webapplication.WebResourceCollection createWebResourceCollection() { return new org.eclipse.jst.j2ee.webapplication.WebResourceCollection(); }
}
