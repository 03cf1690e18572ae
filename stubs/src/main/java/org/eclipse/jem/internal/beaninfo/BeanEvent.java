// Stand-in for org.eclipse.jem.internal.beaninfo.BeanEvent (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.beaninfo;

public class BeanEvent {
    private final EventSetDecorator decorator;

    /** The event of a bean class that its event set (decorator) describes. */
    public BeanEvent(EventSetDecorator decorator) { this.decorator = decorator; }
    public EventSetDecorator getEventSetDecorator() { return decorator; }
}
