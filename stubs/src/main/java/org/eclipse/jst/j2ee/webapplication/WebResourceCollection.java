// Stand-in for org.eclipse.jst.j2ee.webapplication.WebResourceCollection (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class WebResourceCollection {
    private final org.eclipse.emf.common.util.EList fHttpMethod = new org.eclipse.emf.common.util.BasicEList();
    private final org.eclipse.emf.common.util.EList fUrlPattern = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getHttpMethod() { return fHttpMethod; }
    public org.eclipse.emf.common.util.EList getUrlPattern() { return fUrlPattern; }
    /**
     * Both setters drop their argument, unlike the WTP model.
     */
    public void setDescription(java.lang.String a0) { }
    public void setWebResourceName(java.lang.String a0) { }
}
