package com.ibm.hats.studio.misc;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class ClasspathHandler {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2010."; //$NON-NLS-1$

	IJavaProject javaProject;
	Vector entries = new Vector();

	/**
	 * Create the classpath handler using the receiving project,
	 *  include all of the existing entries as well
	 */
	public ClasspathHandler(IProject project) {
		// Any failure while reading the raw classpath leaves javaProject null and the list empty,
		// so later calls that use javaProject will throw.
		try {
			javaProject = JavaCore.create(project);
			if (javaProject != null)
				entries.addAll(Arrays.asList(javaProject.getRawClasspath()));
		} catch (Exception e) {
			javaProject = null;
			entries = new Vector();
		}
	}

	/**
	 * Add a new library entry, with an entry added for
	 * this library jar.
	 */
	public void addNewLibEntry(IPath path) {
		addNewLibEntry(path, false);
	}

	/**
	 * Add a new library entry, with an entry added for
	 * this library jar.
	 */
	public void addNewLibEntry(IPath path, boolean isExported) {
		// No source attachment or source root is given, and an entry added twice is stored twice.
		entries.add(JavaCore.newLibraryEntry(path, null, null, isExported));
	}

	/**
	 * Add an entry for a library project.
	 */
	public void addNewProjectEntry(IPath path) {
		addNewProjectEntry(path, false);
	}

	/**
	 * Add an entry for a library project.
	 */
	public void addNewProjectEntry(IPath path, boolean isExported) {
		entries.add(JavaCore.newProjectEntry(path, isExported));
	}

	/**
	 * Add a new project entry (if necessary) to the classpath
	 * 
	 * @param project The project to add
	 * @return true if a new entry was added, false otherwise
	 */
	public boolean addNewProjectEntry(IProject project, boolean isExported) {
		// Only a project that is not already on the classpath gets an entry, which stops
		// duplicates; this needs a non-null javaProject.
		if (!javaProject.isOnClasspath(project)) {
			entries.add(JavaCore.newProjectEntry(project.getFullPath(), isExported));
			return true;
		}
		return false;
	}

	/**
	 * Add a new src path, with an entry added for
	 * this src directory.
	 */
	public void addNewSrcEntry(IPath path) {
		entries.add(JavaCore.newSourceEntry(path));
	}

	/**
	 * Add a new var, with an entry added for
	 * this var jar.
	 */
	public void addNewVarEntry(IPath path) {
		addNewVarEntry(path, false);
	}

	/**
	 * Add a new var, with an entry added for
	 * this var jar.
	 */
	public void addNewVarEntry(IPath path, boolean isExported) {
		entries.add(JavaCore.newVariableEntry(path, null, null, isExported));
	}

	/**
	 * Save the classpath.
	 */
	public void save() {
		save(null);
	}

	/**
	 * Save the classpath.
	 * 
	 * @param monitor The progress monitor to update
	 */
	public void save(IProgressMonitor monitor) {
		try {
			// The Vector holds untyped objects, so its contents are copied into a typed array
			// before being handed to setRawClasspath.
			IClasspathEntry[] temp = new IClasspathEntry[entries.size()];
			System.arraycopy(entries.toArray(), 0, temp, 0, entries.size());

			// This replaces the whole raw classpath with the collected list, so entries that were
			// present when the handler was built are kept only because the constructor copied them
			// in.
			javaProject.setRawClasspath(temp, monitor);
		} catch (Exception e) {
			e.printStackTrace();
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}

	}
}
