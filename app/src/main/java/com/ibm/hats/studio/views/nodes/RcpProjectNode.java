package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.PathFinder;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * This class represents the top level node of a Rich Client application.  The node contains all the
 * building blocks for the application.
 * 
 */
public class RcpProjectNode extends ProjectNode implements CommonConstants
{
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	public final static String CLASS_NAME = "com.ibm.hats.studio.views.nodes.RcpProjectNode";

	HapFileNode hapFileNode;
	ConnectionFolderNode connectionNode;
	ScreenRecFolderNode screenRecNode;
	CapturedScreenFolderNode capturedScreenNode;	
	MacroFolderNode macroNode;
	RcpContentFolderNode rcpContentNode;
	RcpSourceFolderNode sourceNode;
	BMSMapsFolderNode BMSMapsNode;
	HostSimulationFolderNode hostSimulationNode;
	ScreenComboFolderNode screenComboNode;
	
	/**
	 * Constructs a RcpProjectNode object.  Initializes the node to be not associated with a resource.
	 */
	public RcpProjectNode()
	{
		// This constructor sets no project, so initChildFolders calls getProject() with no project
		// assigned.
		initChildFolders();
	}

	/**
	 * Constructs a RcpProjectNode object and wrap it around a given resource object.  The resource
	 * should represent a Hats project.
	 * @param project The resource object.
	 */	
	public RcpProjectNode(IProject project)
	{
		// Creates a fresh workspace node from the project's workspace root to act as the parent.
		this(new WorkspaceNode(project.getWorkspace().getRoot()), project);
	}

	/**
	 * Constructs a RcpProjectNode object and wrap it around a given resource object.  The resource
	 * should represent a Hats project.
	 * @param parent The workspace node which contains this node.
	 * @param project The resource object of a Hats project.
	 */	
	public RcpProjectNode(WorkspaceNode parent, IProject project)
	{
		super(parent, project);
		initChildFolders();
	}

	/**
	 * Gets the project node which represents this Hats project.
	 * @return This node.
	 */
	public RcpProjectNode getHatsProjectNode()
	{
		return this;
	}

	
	/**
	 * Initializes the child folders within this node.
	 */
	private void initChildFolders()
	{
		// The HAP file node points at application.hap in the profile folder, whether or not that
		// file exists.
		hapFileNode = new HapFileNode(this, getProject().getFile(PathFinder.getProfileFolder(getProject()) + File.separator + "application.hap"));					
		connectionNode = new ConnectionFolderNode(this);
		screenRecNode = new ScreenRecFolderNode(this);
		screenComboNode = new ScreenComboFolderNode(this);
		capturedScreenNode = new CapturedScreenFolderNode(this);
		macroNode = new MacroFolderNode(this);
		// The content node is built after this node is complete enough for getProject(), because
		// its child folders resolve their paths from this project.
		rcpContentNode = new RcpContentFolderNode(this);
		sourceNode = new RcpSourceFolderNode(this);
		BMSMapsNode = new BMSMapsFolderNode(this);
		hostSimulationNode = new HostSimulationFolderNode(this);
	}

	public HapFileNode getHapFileNode()
	{
		return hapFileNode;
	}

	public ConnectionFolderNode getConnectionNode()
	{
		return connectionNode;
	}

	public HostSimulationFolderNode getHostSimulationNode()
	{
		return hostSimulationNode;
	}
	public ScreenRecFolderNode getScreenRecNode()
	{
		return screenRecNode;
	}

	public ScreenComboFolderNode getScreenComboNode()
	{
		return screenComboNode;
	}
	
	public CapturedScreenFolderNode getCapturedScreenNode()
	{
		return capturedScreenNode;
	}
	
	public MacroFolderNode getMacroNode()
	{
		return macroNode;
	}
	
	public RcpContentFolderNode getRcpContentNode()
	{
		return rcpContentNode;
	}

	public SourceFolderNode getSourceNode()
	{
		return sourceNode;
	}

	protected FileNode getApplicationFile()
	{
		return getHapFileNode();
	}

	public BMSMapsFolderNode getBMSMapsNode()
	{
		return BMSMapsNode;
	}

	/**
	 * Gets all the folder nodes in this Hats project.  The host simulation and BMS maps folders
	 * are only included when they have children.
	 * @return A vector of folder nodes.
	 */
	protected Vector getApplicationFolders()
	{
		// The host simulation and BMS maps folders are included only when they have children; the
		// order added here is the order shown.
		Vector v = new Vector();
		v.add(connectionNode);
		if (hostSimulationNode.getNumChildren() > 0) {
			v.add(hostSimulationNode);
		}
		v.add(screenRecNode);
		v.add(screenComboNode);
		v.add(capturedScreenNode);
		if (BMSMapsNode.getNumChildren() > 0) {
			v.add(BMSMapsNode);
		}
		v.add(macroNode);
		v.add(rcpContentNode);
		v.add(sourceNode);
		
		return v;
	}

	/**
	 * Gets the number of children contained in this node.
	 * @return The number of children.
	 */
	public int getNumChildren()
	{
		// Fixed at 7 and not derived from getApplicationFolders, which can return seven to nine
		// folders.
		return 7;
	}

	/**
	 * Indicates whether this node contains children.
	 * @return true if there are one or more children, false otherwise.
	 */
	public boolean hasChildren()
	{
		return true;
	}
	
    /**
     * Gets the project node's image file name.
     * @return The image file name.
     */
    public String getImageFileName()
    {
		return "images/rcpProjectFolder.gif";
    }
}
