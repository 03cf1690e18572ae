// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.utilities.resource;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Hands out the resource set helper of a project (one resource set per project). Kind 0 asks
 * for a helper that loads message definitions, kind 1 for one that creates them.
 */
public class MSGResourceSetHelperFactory {
	public static final int MSD = 0;
	public static final int MXSD = 1;

	private static final Map helpers = new HashMap();

	private MSGResourceSetHelperFactory() {
	}

	public static ResourceSetHelper getResourceSetHelper(IResource resource) {
		return getResourceSetHelper(resource, MSD);
	}

	public static synchronized ResourceSetHelper getResourceSetHelper(IResource resource, int kind) {
		IProject project = resource == null ? null : resource.getProject();
		String key = (project == null ? "" : project.getName()) + "#" + kind; //$NON-NLS-1$ //$NON-NLS-2$
		ResourceSetHelper helper = (ResourceSetHelper) helpers.get(key);
		if (helper == null) {
			helper = kind == MXSD ? (ResourceSetHelper) new MXSDResourceSetHelper() : new MSDResourceSetHelper();
			helpers.put(key, helper);
		}
		return helper;
	}

	public static ResourceSetHelper getResourceSetHelper(ResourceSet resourceSet, int kind) {
		return kind == MXSD ? (ResourceSetHelper) new MXSDResourceSetHelper(resourceSet) : new MSDResourceSetHelper(resourceSet);
	}
}
