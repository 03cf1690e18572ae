// Stand-in for com.ibm.etools.portal.model.app10.PortletType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app10;

public class PortletType {
    private final org.eclipse.emf.common.util.EList fSupportedLocale = new org.eclipse.emf.common.util.BasicEList();
    public java.lang.String getPortletClass() { return null; }
    public com.ibm.etools.portal.model.app10.PortletNameType getPortletName() { return null; }
    public com.ibm.etools.portal.model.app10.ResourceBundleType getResourceBundle() { return null; }
    public org.eclipse.emf.common.util.EList getSupportedLocale() { return fSupportedLocale; }
    public void setResourceBundle(Object a0) { }
}
