package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This is the macro event handler folder, reached through the web content folder rather than
 * directly from the project.
 */
public class EventHandlerFolderNode extends ContainerNode implements
		StudioConstants {

	/**
	 * The copyright notice
	 */
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * The name of the class of object to match to openable files
	 */
	public static final String CLASS_NAME =  "com.ibm.hats.studio.views.nodes.EventHandlerFolderNode";

	/**
	 * Create a NodeResource for the macro event handler folder of the project.
	 * 
	 * @param parent
	 *            is the parent node of this node.
	 */
	public EventHandlerFolderNode(WebContentFolderNode parent) {
		// The project is reached through the parent's project node, because the parent here is a
		// folder, not the project.
		IProject proj = parent.getProjectNode().getProject();
		IFolder folder = proj.getFolder(getFolderName(proj));

		setNodeParent(parent);
		setResource(folder);
	}

	/**
	 * Returns the physical resource (i.e., a Folder) associated with this event handler folder.
	 * 
	 * @return the folder managed by this node.
	 */
	public IFolder getFolder() {
		return (IFolder) resource;
	}


	/**
	 * Return the name of this node - in this case, "event_handlers" - the value is resolved based on a resource bundle used for translation.
	 * 
	 * @return the name of the "event_handlers" node.
	 */
	public String getName() {
		return HatsPlugin.getString("Macro_event_handler_node");
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
	 */
	protected String getFolderName(IProject project) {
		return PathFinder.getMacroHandlerFolder(project);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.views.nodes.ContainerNode#createFileNode(org.eclipse.core.resources.IFile)
	 */
	protected FileNode createFileNode(IFile file) {
		// Every file becomes a child without passing isEventHandlerFile, so files of any extension
		// appear.
		return new EventHandlerFileNode(this, file);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.views.nodes.ResourceNode#getProjectNode()
	 */
	public ProjectNode getProjectNode() {
		// The cast requires the parent to be a WebContentFolderNode, which the constructor's
		// parameter type ensures.
		return ((WebContentFolderNode)parent).getProjectNode();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.studio.views.nodes.ResourceNode#getImageFileName()
	 */
	public String getImageFileName() {
		return "images/macroFolder.gif";
	}

}
