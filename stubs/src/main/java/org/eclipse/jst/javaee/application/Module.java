// Stand-in for org.eclipse.jst.javaee.application.Module (Eclipse WTP Java EE model, not on Maven Central): a module of
// an enterprise application's descriptor: an EJB module (the URI of its jar) or a web module (its Web).
package org.eclipse.jst.javaee.application;

public class Module {
    private String ejb;
    private Web web;

    public String getEjb() { return ejb; }
    public void setEjb(String ejb) { this.ejb = ejb; }
    public Web getWeb() { return web; }
    public void setWeb(Web web) { this.web = web; }
}
