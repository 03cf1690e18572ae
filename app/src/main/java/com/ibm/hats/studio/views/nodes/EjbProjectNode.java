package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;

import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * This is the project node for EJB projects. It has fixed folder children and no application file.
 */
public class EjbProjectNode extends ProjectNode implements CommonConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
	EjbConnectionFolderNode connectionNode;
	EjbMacroFolderNode macroNode;
	EjbIOFolderNode ioNode;
	EjbHostSimulationFolderNode hostSimulationNode;
	CapturedScreenFolderNode capturedScreenNode;

	/**
	 * Create a project node without a project, and so without child folder nodes.
	 */
	public EjbProjectNode() {
		// Each child constructor calls getProject on this node, so the children are built only
		// with a project.
		if (getProject() != null)
			initChildFolders();
	}

	/**
	 * Create an HATS project node for the specified project.  The parent workspace node will be obtained from the project.
	 * 
	 * @param project is the project node that the new project node will correspond to.
	 */
	public EjbProjectNode(IProject project) {
		this(new WorkspaceNode(project.getWorkspace().getRoot()), project);
	}

	/**
	 * Create an HATS project node for the specified project.
	 * 
	 * @param parent is the parent node of this node.
	 * @param project is the project node that the new project node will correspond to.
	 */
	public EjbProjectNode(WorkspaceNode parent, IProject project) {
		super(parent, project);
		// The child folders are created after super so that getProject returns the project passed
		// in.
		initChildFolders();
	}

	/**
	 * Returns this node as its own EJB project node.
	 * 
	 * @return this.
	 */
	public EjbProjectNode getEjbProjectNode() {
		return this;
	}
	
	public EjbHostSimulationFolderNode getHostSimulationNode() {
		return hostSimulationNode;
	}

	private void initChildFolders() {
		connectionNode = new EjbConnectionFolderNode(this);
		macroNode = new EjbMacroFolderNode(this);
		ioNode = new EjbIOFolderNode(this);
		hostSimulationNode = new EjbHostSimulationFolderNode(this);
		capturedScreenNode = new CapturedScreenFolderNode(this);
	}
	

	public EjbConnectionFolderNode getConnectionNode() {
		return connectionNode;
	}
	
	public EjbMacroFolderNode getMacroNode() {
		return macroNode;
	}
	
	public EjbIOFolderNode getIONode() {
		return ioNode;
	}
	
	protected FileNode getApplicationFile() {
		// No application file node for this project type
		return null;
	}
	
	/**
	 * The order here is the display order. Host simulation and captured screen folders appear only
	 * when they have children, which lists each folder and may create it.
	 */
	protected Vector getApplicationFolders() {
		Vector v = new Vector();
		v.add(connectionNode);
		if (hostSimulationNode.getNumChildren()>0)
		{
			v.add(hostSimulationNode);
		}
		v.add(macroNode);
		if (capturedScreenNode.getNumChildren()>0)
		{
			v.add(capturedScreenNode);
		}
		v.add(ioNode);
		return v;
	}
	
	public CapturedScreenFolderNode getCapturedScreenNode() {
		return capturedScreenNode;
	}

	/**
	 * This fixed count of three matches the folders that are always shown. The two optional
	 * folders are not counted.
	 */
	public int getNumChildren() {
		return 3;
	}

	public boolean hasChildren() {
		return true;
	}


}
