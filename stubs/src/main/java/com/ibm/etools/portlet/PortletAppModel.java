// Stand-in for com.ibm.etools.portlet.PortletAppModel (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// (the portlets of portlet.xml as PortletArtifactEdit reads them: app10 or app20 PortletType objects)
package com.ibm.etools.portlet;

public class PortletAppModel {
    protected final org.eclipse.emf.common.util.EList fPortlet = new org.eclipse.emf.common.util.BasicEList();
    public java.lang.Object[] getPortletObjects() { return fPortlet.toArray(); }
}
