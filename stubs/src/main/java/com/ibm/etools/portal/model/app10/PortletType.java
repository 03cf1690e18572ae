// Stand-in for com.ibm.etools.portal.model.app10.PortletType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// (its name, class and resource bundle as PortletArtifactEdit reads them from portlet.xml; the supported locales are
// not read, and PortletArtifactEdit writes no change of a JSR 168 portlet back)
package com.ibm.etools.portal.model.app10;

public class PortletType {
    private final org.eclipse.emf.common.util.EList fSupportedLocale = new org.eclipse.emf.common.util.BasicEList();
    private java.lang.String fPortletClass;
    private com.ibm.etools.portal.model.app10.PortletNameType fPortletName;
    private com.ibm.etools.portal.model.app10.ResourceBundleType fResourceBundle;
    public java.lang.String getPortletClass() { return fPortletClass; }
    public com.ibm.etools.portal.model.app10.PortletNameType getPortletName() { return fPortletName; }
    public com.ibm.etools.portal.model.app10.ResourceBundleType getResourceBundle() { return fResourceBundle; }
    public org.eclipse.emf.common.util.EList getSupportedLocale() { return fSupportedLocale; }
    public void setPortletClass(java.lang.String a0) { this.fPortletClass = a0; }
    public void setPortletName(com.ibm.etools.portal.model.app10.PortletNameType a0) { this.fPortletName = a0; }
    public void setResourceBundle(Object a0) { this.fResourceBundle = (com.ibm.etools.portal.model.app10.ResourceBundleType) a0; }
}
