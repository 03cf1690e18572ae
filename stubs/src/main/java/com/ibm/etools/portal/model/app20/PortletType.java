// Stand-in for com.ibm.etools.portal.model.app20.PortletType (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portal.model.app20;

public class PortletType {
    private final java.util.List fSupportedProcessingEvent = new java.util.ArrayList();
    private final java.util.List fSupportedPublishingEvent = new java.util.ArrayList();
    public java.lang.String getPortletClass() { return null; }
    public com.ibm.etools.portal.model.app20.PortletNameType getPortletName() { return null; }
    public com.ibm.etools.portal.model.app20.ResourceBundleType getResourceBundle() { return null; }
    public java.util.List getSupportedProcessingEvent() { return fSupportedProcessingEvent; }
    public java.util.List getSupportedPublishingEvent() { return fSupportedPublishingEvent; }
}
