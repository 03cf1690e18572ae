package com.ibm.hats.studio.rcp.codegen;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Adds or removes the extensions the Lotus client platforms (Expeditor, Notes) need in the HATS
 * rich client runtime extension plug-in of the workspace, when the target platform of the rich
 * client projects changes to or from one of them. Without that plug-in in the workspace there is
 * nothing to change.
 */
public class LotusExtensionsOperation implements IRunnableWithProgress {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Adds the Lotus client extensions. */
	public static final int ADD = 1;
	/** Removes the Lotus client extensions. */
	public static final int REMOVE = 2;

	/** The plug-in project that gets the extensions. */
	public static final String RUNTIME_EXTENSION_PROJECT = "com.ibm.hats.rcp.runtime.extension"; //$NON-NLS-1$

	private int operation;

	/**
	 * @param operation ADD or REMOVE
	 */
	public LotusExtensionsOperation(int operation) {
		// Other values are rejected here, so run only tests for ADD and treats anything else as
		// REMOVE.
		if (operation != ADD && operation != REMOVE) {
			throw new IllegalArgumentException(String.valueOf(operation));
		}
		this.operation = operation;
	}

	public int getOperation() {
		return operation;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(RUNTIME_EXTENSION_PROJECT);
		// A missing or closed project, or one without plugin.xml, leaves nothing to change and is
		// not an error.
		if (!project.exists() || !project.isOpen() || !project.getFile("plugin.xml").exists()) { //$NON-NLS-1$
			return;
		}
		if (operation == ADD) {
			new AddWedExtensionsOperation(project).run(monitor);
		} else {
			new RemoveWedExtensionsOperation(project).run(monitor);
		}
	}
}
