// Stand-in for org.eclipse.jem.java.JavaClass (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.java;

// (the class's members come from the Java class itself, loaded here: bean proxies run locally)
public class JavaClass extends org.eclipse.jem.java.JavaHelpers {
    /** The public method {@code methodName} taking parameters of the named types {@code parameterTypes}, or null when the class has none. */
    public org.eclipse.jem.java.Method getMethod(java.lang.String methodName, java.util.ArrayList parameterTypes) {
        try {
            for (java.lang.reflect.Method m : Class.forName(getQualifiedName()).getMethods()) {
                java.util.List<String> types = new java.util.ArrayList<>();
                for (Class<?> t : m.getParameterTypes()) types.add(t.getName());
                if (m.getName().equals(methodName) && types.equals(parameterTypes)) return new org.eclipse.jem.java.Method(methodName, types);
            }
        } catch (ClassNotFoundException e) {
        }
        return null;
    }
}
