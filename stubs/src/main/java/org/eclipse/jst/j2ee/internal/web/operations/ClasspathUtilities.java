// Stand-in for org.eclipse.jst.j2ee.internal.web.operations.ClasspathUtilities (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls: a class path with entries added or removed
package org.eclipse.jst.j2ee.internal.web.operations;

public class ClasspathUtilities {
    /** The class path {@code classpath} followed by the entries of {@code toAdd} it does not hold yet. */
    public static org.eclipse.jdt.core.IClasspathEntry[] addClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] classpath, org.eclipse.jdt.core.IClasspathEntry[] toAdd) {
        java.util.List<org.eclipse.jdt.core.IClasspathEntry> all = new java.util.ArrayList<>(java.util.Arrays.asList(classpath));
        for (org.eclipse.jdt.core.IClasspathEntry e : toAdd == null ? new org.eclipse.jdt.core.IClasspathEntry[0] : toAdd)
            if (!all.contains(e)) all.add(e);
        return all.toArray(new org.eclipse.jdt.core.IClasspathEntry[0]);
    }
    /** The class path {@code classpath} without the entries of {@code toRemove}. */
    public static org.eclipse.jdt.core.IClasspathEntry[] removeClasspathEntries(org.eclipse.jdt.core.IClasspathEntry[] classpath, org.eclipse.jdt.core.IClasspathEntry[] toRemove) {
        java.util.List<org.eclipse.jdt.core.IClasspathEntry> all = new java.util.ArrayList<>(java.util.Arrays.asList(classpath));
        if (toRemove != null) all.removeAll(java.util.Arrays.asList(toRemove));
        return all.toArray(new org.eclipse.jdt.core.IClasspathEntry[0]);
    }
}
