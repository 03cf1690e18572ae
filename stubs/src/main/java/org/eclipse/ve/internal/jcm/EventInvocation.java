// Stand-in for org.eclipse.ve.internal.jcm.EventInvocation (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.jcm;

public class EventInvocation extends org.eclipse.ve.internal.jcm.AbstractEventInvocation {
    private org.eclipse.jem.internal.beaninfo.BeanEvent event;

    public EventInvocation(org.eclipse.jem.internal.beaninfo.BeanEvent event) { this.event = event; }
    public org.eclipse.jem.internal.beaninfo.BeanEvent getEvent() { return event; }
}
