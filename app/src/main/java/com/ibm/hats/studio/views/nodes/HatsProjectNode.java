/*
 * Represents a HATS project in the studio tree with a fixed set of child nodes built once at
 * construction. These are file nodes for the application profile and the REST mapping file inside
 * the project's profile folder, plus one node for each standard folder. getApplicationFolders
 * assembles them in display order and includes some entries only when they currently have content.
 * getApplicationFile and getApplicationFolders override superclass hooks to supply these nodes.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.PathFinder;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IProject;

/**
 * A HATS project node embeds and encapsulates a project resource.
 * 
 */
public class HatsProjectNode extends ProjectNode implements CommonConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.HatsProjectNode"; //$NON-NLS-1$

	/**
	 * These child nodes are assigned only in initChildFolders and are not replaced afterwards.
	 */
	HapFileNode hapFileNode;
	ConnectionFolderNode connectionNode;
	ScreenRecFolderNode screenRecNode; 
	CapturedScreenFolderNode capturedScreenNode;
	ScreenComboFolderNode screenComboNode;
	BMSMapsFolderNode BMSMapsNode;
	MacroFolderNode macroNode;
	WebContentFolderNode webContentNode;
	SourceFolderNode sourceNode;
	HostSimulationFolderNode hostSimulationNode;
	RestfulServiceMappingFileNode restfulServiceMappingFileNode;

	public HatsProjectNode() {
		initChildFolders();
	}

	public HatsProjectNode(IProject project) {
		// Builds a fresh WorkspaceNode for the workspace root to serve as the parent.
		this(new WorkspaceNode(project.getWorkspace().getRoot()),project);
	}

	public HatsProjectNode(WorkspaceNode parent, IProject project) {
		// The superclass constructor runs first so that getProject() returns this project when
		// initChildFolders builds the file paths from it.
		super(parent, project);
		initChildFolders();
	}

	public HatsProjectNode getHatsProjectNode() {
		return this;
	}

	private void initChildFolders() {
		// getFile only makes a handle from the profile folder path plus application.hap; the file
		// need not exist yet.
		hapFileNode = new HapFileNode(this, this.getProject().getFile(PathFinder.getProfileFolder(this.getProject()) + File.separator + "application.hap"));
		// Same for restMapping.rsm; getApplicationFolders checks exists() before listing it.
		restfulServiceMappingFileNode =  new RestfulServiceMappingFileNode(this, this.getProject().getFile(PathFinder.getProfileFolder(this.getProject()) + File.separator + "restMapping.rsm"));
		connectionNode = new ConnectionFolderNode(this);
		screenRecNode = new ScreenRecFolderNode(this);
		capturedScreenNode= new CapturedScreenFolderNode(this);
		screenComboNode = new ScreenComboFolderNode(this);
		BMSMapsNode = new BMSMapsFolderNode(this);
		macroNode = new MacroFolderNode(this);
		webContentNode = new WebContentFolderNode(this);
		sourceNode = new SourceFolderNode(this);
		hostSimulationNode = new HostSimulationFolderNode(this);
	}

	public HapFileNode getHapFileNode() {
		return hapFileNode;
	}

	public ConnectionFolderNode getConnectionNode() {
		return connectionNode;
	}

	public ScreenRecFolderNode getScreenRecNode() {
		return screenRecNode;
	}

	public ScreenComboFolderNode getScreenComboNode() {
		return screenComboNode;
	}
	public CapturedScreenFolderNode getCapturedScreenNode() {
		return capturedScreenNode;
	}
	public BMSMapsFolderNode getBMSMapsNode() {
		return BMSMapsNode;
	}
	public MacroFolderNode getMacroNode() {
		return macroNode;
	}
	public WebContentFolderNode getWebContentNode() {
		return webContentNode;
	}
	public SourceFolderNode getSourceNode() {
		return sourceNode;
	}
	public HostSimulationFolderNode getHostSimulationNode() {
		return hostSimulationNode;
	}

	public RestfulServiceMappingFileNode getRestfulServiceMappingFileNode() {
		return restfulServiceMappingFileNode;
	}

	
	protected FileNode getRestfulServiceMappingnFile() {
		return getRestfulServiceMappingFileNode();
	}


	// override super class to define exactly what is a Hat project "Application" file type
	protected FileNode getApplicationFile() {
		return getHapFileNode();
	}

	// override super class to define exactly what is a Hat project "Application" folders 
	// associated with this particular Hat project
	protected Vector getApplicationFolders() {
		Vector v = new Vector();
		v.add (connectionNode);
		// There are three optional entries: the host simulation and BMS maps folders appear only
		// when non-empty, and the REST mapping file only when it exists. With all three absent the
		// list holds 7 nodes; with all present, 10.
		if(hostSimulationNode.getNumChildren()>0) // only add if there's something in the folder
			v.add(hostSimulationNode);
		v.add (screenRecNode);
		v.add (screenComboNode);
		v.add (capturedScreenNode);
		if (BMSMapsNode.getNumChildren() > 0)
			v.add (BMSMapsNode);	
		v.add (macroNode);
		
		FileNode restfulMappingFileNode = getRestfulServiceMappingnFile();
		if(restfulMappingFileNode.exists())
				v.add (restfulMappingFileNode);
		v.add (webContentNode);
		
		v.add (sourceNode);
		return v;
	}
	
	public int getNumChildren() {
		// A constant 7, which matches the size of getApplicationFolders when its three optional
		// entries are absent.
		return 7;
	}
	
	public boolean hasChildren() {
		return true;
	}

	public String getImageFileName() {
		// Every HATS project gets the same icon, given as a fixed relative path rather than a
		// workspace path.
		return "images/projectFolder.gif";
	}

}
