// Stand-in for com.ibm.etools.portlet.event.EventDataModelProvider (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.portlet.event;

public class EventDataModelProvider extends org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider {
    public org.eclipse.core.runtime.IStatus validate(java.lang.String a0) { return null; }
}
