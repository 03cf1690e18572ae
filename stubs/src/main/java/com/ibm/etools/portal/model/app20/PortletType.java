// Stand-in for com.ibm.etools.portal.model.app20.PortletType (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portal.model.app20;

public class PortletType {
    public java.util.List getSupportedProcessingEvent() { return null; }
    public java.util.List getSupportedPublishingEvent() { return null; }
}
