// Stand-in for org.eclipse.jst.j2ee.internal.web.operations.ClasspathUtilities (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal.web.operations;

public class ClasspathUtilities {
    public static org.eclipse.jdt.core.IClasspathEntry[] addClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] a0, org.eclipse.jdt.core.IClasspathEntry[] a1) { return new org.eclipse.jdt.core.IClasspathEntry[0]; }
    public static org.eclipse.jdt.core.IClasspathEntry[] removeClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] a0, org.eclipse.jdt.core.IClasspathEntry[] a1) { return new org.eclipse.jdt.core.IClasspathEntry[0]; }
}
