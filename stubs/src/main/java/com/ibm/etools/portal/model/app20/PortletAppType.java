// Stand-in for com.ibm.etools.portal.model.app20.PortletAppType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app20;

public class PortletAppType extends com.ibm.etools.portlet.PortletAppModel {
    public org.eclipse.emf.common.util.EList getEventDefinition() { return null; }
    public org.eclipse.emf.common.util.EList getPortlet() { return null; }
}
