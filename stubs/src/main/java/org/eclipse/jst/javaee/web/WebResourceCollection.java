// Stand-in for org.eclipse.jst.javaee.web.WebResourceCollection (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.web;

public class WebResourceCollection {
    private final org.eclipse.emf.common.util.EList fDescriptions = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fHttpMethod = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fHttpMethods = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fUrlPatterns = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getDescriptions() { return fDescriptions; }
    public org.eclipse.emf.common.util.EList getHttpMethod() { return fHttpMethod; }
    public org.eclipse.emf.common.util.EList getHttpMethods() { return fHttpMethods; }
    public java.lang.String getUrlPattern() { return null; }
    public org.eclipse.emf.common.util.EList getUrlPatterns() { return fUrlPatterns; }
    /**
     * Always a new empty list, never a stored name as in the model.
     */
    public org.eclipse.emf.common.util.EList getWebResourceName() { return new org.eclipse.emf.common.util.BasicEList(); }
    public void setDescription(java.lang.String a0) { }
    public void setWebResourceName(java.lang.String a0) { }
}
