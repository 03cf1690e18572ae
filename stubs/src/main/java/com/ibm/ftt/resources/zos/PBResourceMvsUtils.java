/* Stand-in for the z/OS projects and resources model of the z/OS development tools (not on any Maven repository): only the members the Host Connect actions call. */
package com.ibm.ftt.resources.zos;

import com.ibm.ftt.resources.core.physical.IOSImage;

import java.util.Hashtable;

/** Finds the host systems known to the workspace by name. */
public class PBResourceMvsUtils {

	private static final Hashtable systems = new Hashtable();

	public static void addSystem(IOSImage system) {
		systems.put(system.getName(), system);
	}

	/** @return the system with that name, or null */
	public static IOSImage findSystem(String systemName) {
		return systemName == null ? null : (IOSImage) systems.get(systemName);
	}
}
