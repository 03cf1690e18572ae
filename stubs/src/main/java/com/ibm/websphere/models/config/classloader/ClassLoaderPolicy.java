// Stand-in for com.ibm.websphere.models.config.classloader.ClassLoaderPolicy (application server deployment model, not on Maven Central): the WAR class-loader policy enumeration
package com.ibm.websphere.models.config.classloader;

/**
 * Two fixed literals, MULTIPLE (0) and SINGLE (1); get gives null for any other value.
 */
public class ClassLoaderPolicy {
    public static final int MULTIPLE = 0;
    public static final int SINGLE = 1;
    public static final ClassLoaderPolicy MULTIPLE_LITERAL = new ClassLoaderPolicy(MULTIPLE, "MULTIPLE");
    public static final ClassLoaderPolicy SINGLE_LITERAL = new ClassLoaderPolicy(SINGLE, "SINGLE");
    private final int value;
    private final String name;
    private ClassLoaderPolicy(int value, String name) { this.value = value; this.name = name; }
    public static ClassLoaderPolicy get(int value) { return value == SINGLE ? SINGLE_LITERAL : value == MULTIPLE ? MULTIPLE_LITERAL : null; }
    public int getValue() { return value; }
    public String getName() { return name; }
    public String toString() { return name; }
}
