// Stand-in for com.ibm.etools.portlet.event.EventDataModelProvider (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.portlet.event;

public class EventDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    public org.eclipse.core.runtime.IStatus validate(java.lang.String a0) { return null; }
}
