package com.ibm.hats.runtime;

/**
 * Supplies the class loader that an application's own classes (business logic, custom
 * components and widgets) are loaded with.
 */
public interface IClassLoaderProvider {

	/** The class loader, or null when none can be had. */
	public ClassLoader getClassLoader();
}
