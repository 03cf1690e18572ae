// Stand-in for org.eclipse.jem.internal.beaninfo.EventSetDecorator (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.internal.beaninfo;

// (read from the bean class's event set, as java.beans introspection finds it: bean proxies run locally)
public class EventSetDecorator {
    private final java.beans.EventSetDescriptor descriptor;

    public EventSetDecorator(java.beans.EventSetDescriptor descriptor) { this.descriptor = descriptor; }
    public org.eclipse.jem.java.JavaClass getListenerType() {
        return org.eclipse.jem.internal.beaninfo.core.Utilities.getJavaClass(descriptor.getListenerType().getName(), null);
    }
    public org.eclipse.jem.java.Method getAddListenerMethod() { return method(descriptor.getAddListenerMethod()); }
    /** The methods of the listener type. */
    public java.util.List getListenerMethods() {
        java.util.List<org.eclipse.jem.java.Method> methods = new java.util.ArrayList<>();
        for (java.lang.reflect.Method m : descriptor.getListenerMethods()) methods.add(method(m));
        return methods;
    }
    private static org.eclipse.jem.java.Method method(java.lang.reflect.Method m) {
        java.util.List<String> types = new java.util.ArrayList<>();
        for (Class<?> t : m.getParameterTypes()) types.add(t.getName());
        return new org.eclipse.jem.java.Method(m.getName(), types);
    }
}
