// Stand-in for com.ibm.etools.portal.model.app10.PortletType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app10;

public class PortletType {
    public java.lang.String getPortletClass() { return null; }
    public com.ibm.etools.portal.model.app10.PortletNameType getPortletName() { return null; }
    public com.ibm.etools.portal.model.app10.ResourceBundleType getResourceBundle() { return null; }
    public org.eclipse.emf.common.util.EList getSupportedLocale() { return null; }
    public void setResourceBundle(Object a0) { }
}
