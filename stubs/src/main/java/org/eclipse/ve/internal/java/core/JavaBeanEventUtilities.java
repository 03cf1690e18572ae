// Stand-in for org.eclipse.ve.internal.java.core.JavaBeanEventUtilities (Eclipse Visual Editor, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.ve.internal.java.core;

public class JavaBeanEventUtilities {
    private static final java.util.Map<Object, java.util.List<org.eclipse.ve.internal.jcm.EventInvocation>> INVOCATIONS = new java.util.WeakHashMap<>();

    /** Adds a callback of method {@code method} to the event {@code event} of bean {@code bean}: answers its event invocation. */
    public static java.lang.Object addCallback(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance bean, org.eclipse.jem.internal.beaninfo.EventSetDecorator event, org.eclipse.jem.java.Method method) {
        org.eclipse.ve.internal.jcm.EventInvocation invocation = new org.eclipse.ve.internal.jcm.EventInvocation(new org.eclipse.jem.internal.beaninfo.BeanEvent(event));
        invocation.getCallbacks().add(method);
        synchronized (INVOCATIONS) {
            INVOCATIONS.computeIfAbsent(bean, k -> new java.util.ArrayList<>()).add(invocation);
        }
        return invocation;
    }
    /** The event invocations of bean {@code bean} (what its code's listeners handle), as the code generation reads them. */
    public static java.util.List getEventInvocations(org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance bean) {
        synchronized (INVOCATIONS) {
            return new java.util.ArrayList<>(INVOCATIONS.getOrDefault(bean, java.util.Collections.emptyList()));
        }
    }
    /** The event of bean class {@code beanClass} whose listener type is {@code listenerType} (from the class's event sets), or null. */
    public static org.eclipse.jem.internal.beaninfo.BeanEvent getEvent(org.eclipse.jem.java.JavaClass beanClass, org.eclipse.jem.java.JavaClass listenerType, Object a2) {
        try {
            for (java.beans.EventSetDescriptor d : java.beans.Introspector.getBeanInfo(Class.forName(beanClass.getQualifiedName())).getEventSetDescriptors())
                if (d.getListenerType().getName().equals(listenerType.getQualifiedName()))
                    return new org.eclipse.jem.internal.beaninfo.BeanEvent(new org.eclipse.jem.internal.beaninfo.EventSetDecorator(d));
        } catch (Exception e) {
        }
        return null;
    }
}
