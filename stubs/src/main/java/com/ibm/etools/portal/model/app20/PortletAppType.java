// Stand-in for com.ibm.etools.portal.model.app20.PortletAppType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class PortletAppType extends com.ibm.etools.portlet.PortletAppModel {
    private final org.eclipse.emf.common.util.EList fEventDefinition = new org.eclipse.emf.common.util.BasicEList();
    public org.eclipse.emf.common.util.EList getEventDefinition() { return fEventDefinition; }
    public org.eclipse.emf.common.util.EList getPortlet() { return fPortlet; }
}
