// Stand-in for com.ibm.websphere.models.config.classloader.ClassLoaderPolicy (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.websphere.models.config.classloader;

public class ClassLoaderPolicy {
    public static final com.ibm.websphere.models.config.classloader.ClassLoaderPolicy SINGLE_LITERAL = new ClassLoaderPolicy();
    public java.lang.Object getValue() { return null; }
}
