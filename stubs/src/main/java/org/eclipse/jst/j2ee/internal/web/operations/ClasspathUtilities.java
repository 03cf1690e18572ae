// Stand-in for org.eclipse.jst.j2ee.internal.web.operations.ClasspathUtilities (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.internal.web.operations;

public class ClasspathUtilities {
    public static org.eclipse.jdt.core.IClasspathEntry[] addClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] a0, org.eclipse.jdt.core.IClasspathEntry[] a1) { return null; }
    public static org.eclipse.jdt.core.IClasspathEntry[] removeClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] a0, org.eclipse.jdt.core.IClasspathEntry[] a1) { return null; }
}
