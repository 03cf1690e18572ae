// Stand-in for org.eclipse.jst.j2ee.internal.web.operations.ClasspathUtilities (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls: a class path with entries added or removed
package org.eclipse.jst.j2ee.internal.web.operations;

public class ClasspathUtilities {
    /** The class path a0 followed by the entries of a1 it does not hold yet. */
    public static org.eclipse.jdt.core.IClasspathEntry[] addClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] a0, org.eclipse.jdt.core.IClasspathEntry[] a1) {
        java.util.List<org.eclipse.jdt.core.IClasspathEntry> all = new java.util.ArrayList<>(java.util.Arrays.asList(a0));
        for (org.eclipse.jdt.core.IClasspathEntry e : a1 == null ? new org.eclipse.jdt.core.IClasspathEntry[0] : a1)
            if (!all.contains(e)) all.add(e);
        return all.toArray(new org.eclipse.jdt.core.IClasspathEntry[0]);
    }
    /** The class path a0 without the entries of a1. */
    public static org.eclipse.jdt.core.IClasspathEntry[] removeClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] a0, org.eclipse.jdt.core.IClasspathEntry[] a1) {
        java.util.List<org.eclipse.jdt.core.IClasspathEntry> all = new java.util.ArrayList<>(java.util.Arrays.asList(a0));
        if (a1 != null) all.removeAll(java.util.Arrays.asList(a1));
        return all.toArray(new org.eclipse.jdt.core.IClasspathEntry[0]);
    }
}
