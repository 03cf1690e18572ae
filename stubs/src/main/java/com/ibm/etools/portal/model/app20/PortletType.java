// Stand-in for com.ibm.etools.portal.model.app20.PortletType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
// (its name, class and resource bundle as PortletArtifactEdit reads them from portlet.xml)
package com.ibm.etools.portal.model.app20;

public class PortletType {
    private final java.util.List fSupportedProcessingEvent = new java.util.ArrayList();
    private final java.util.List fSupportedPublishingEvent = new java.util.ArrayList();
    private java.lang.String fPortletClass;
    private com.ibm.etools.portal.model.app20.PortletNameType fPortletName;
    private com.ibm.etools.portal.model.app20.ResourceBundleType fResourceBundle;
    public java.lang.String getPortletClass() { return fPortletClass; }
    public com.ibm.etools.portal.model.app20.PortletNameType getPortletName() { return fPortletName; }
    public com.ibm.etools.portal.model.app20.ResourceBundleType getResourceBundle() { return fResourceBundle; }
    public java.util.List getSupportedProcessingEvent() { return fSupportedProcessingEvent; }
    public java.util.List getSupportedPublishingEvent() { return fSupportedPublishingEvent; }
    public void setPortletClass(java.lang.String a0) { this.fPortletClass = a0; }
    public void setPortletName(com.ibm.etools.portal.model.app20.PortletNameType a0) { this.fPortletName = a0; }
    public void setResourceBundle(com.ibm.etools.portal.model.app20.ResourceBundleType a0) { this.fResourceBundle = a0; }
}
