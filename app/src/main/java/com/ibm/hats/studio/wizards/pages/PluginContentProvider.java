package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.rcp.RcpUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.pde.core.plugin.IPluginModelBase;

/**
 * Lists the plug-ins a new feature can include: the plug-in (IPluginBase) of each HATS rich
 * client project of the workspace. The runtime extension plug-in is not listed; the feature
 * always includes it. The input (the workspace root) only makes the viewer fill itself.
 */
public class PluginContentProvider implements IStructuredContentProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** The plug-in every feature gets, so it is not offered. */
	public static final String RUNTIME_EXTENSION_ID = "com.ibm.hats.rcp.runtime.extension"; //$NON-NLS-1$

	public Object[] getElements(Object inputElement) {
		List plugins = new ArrayList();
		IPluginModelBase[] models = RcpUtils.getWorkspacePlugins();
		// With no workspace plug-in models, nothing is listed.
		if (models == null) {
			return new Object[0];
		}
		for (int i = 0; i < models.length; i++) {
			// Models without a plug-in base are skipped, as is the runtime extension, which is
			// matched by id.
			if (models[i].getPluginBase() == null || RUNTIME_EXTENSION_ID.equals(models[i].getPluginBase().getId())) {
				continue;
			}
			// A model with no underlying resource has no project, so it is skipped.
			IProject project = models[i].getUnderlyingResource() != null ? models[i].getUnderlyingResource().getProject() : null;
			// A project is listed only when StudioFunctions.isPluginProject accepts it.
			if (project != null && StudioFunctions.isPluginProject(project)) {
				// The element is the IPluginBase, not its model, so viewers and label providers
				// receive the plug-in itself.
				plugins.add(models[i].getPluginBase());
			}
		}
		return plugins.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
