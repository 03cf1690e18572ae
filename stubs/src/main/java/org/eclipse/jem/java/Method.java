// Stand-in for org.eclipse.jem.java.Method (Eclipse Visual Editor Java model (JEM), not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jem.java;

public class Method {
    private final String name;
    private final java.util.List parameterTypes;

    /** The method {@code name} of a Java class, taking parameters of the named types. */
    public Method(String name, java.util.List parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
    }
    public String getName() { return name; }
    /** The qualified names of the parameter types. */
    public java.util.List getParameterTypes() { return parameterTypes; }
}
