package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioConstants;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class HostSimulationFileNode extends FileNode implements StudioConstants {

	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.HostSimulationFileNode"; //$NON-NLS-1$
	
	private static final String DEFAULT_EXT = "hhs"; //$NON-NLS-1$
	
	public HostSimulationFileNode(ContainerNode parent, IFile file) {
		super(parent,file);
	}

	/**
	 * Static method to return whether a file is a Host Simulation file.
	 */
	public static boolean isHostSimulationFile(IFile file) {
		// Only the extension decides; a file named "x.HHS" counts.
		String ext = file.getFileExtension();
		if (ext == null) {
			return false;
		}
		if (ext.equalsIgnoreCase("hhs")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Static routine returning the default file extension.
	 */
	public static final String getDefaultFileExtension() {
		return DEFAULT_EXT;
	}

	/**
	 * Static routine returning the set of valid file extensions.
	 */
	public static Vector getFileExtensions() {
		Vector v = new Vector();
		v.add("hhs");
		return v;
	}
	/**
	 * @see com.ibm.hats.studio.views.nodes.FileNode#getProject()
	 */
	public IProject getProject() {
		// Comes from the tree's project node, not from the wrapped file, so it throws
		// NullPointerException when the node has no parent or no project node above it.
		IProject proj = getNodeParent().getProjectNode().getProject();
		return proj;
	}

	public String getImageFileName() {
		return "images/hostsim.gif";
	}	
	
}
