/*
 * Supplies tree children for a view of EJB projects and turns workspace resources back into tree
 * nodes. getChildren lists the qualifying projects under the workspace root, then filters each
 * project's or container's children by the inherited type value. The convert methods build a fresh
 * chain of nodes from the project down the resource's project-relative path, mapping the project's
 * known special folders to their own node classes.
 */
package com.ibm.hats.studio.views.ejb;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.ContentProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.EjbConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.EjbHostSimulationFolderNode;
import com.ibm.hats.studio.views.nodes.EjbIOFolderNode;
import com.ibm.hats.studio.views.nodes.EjbMacroFolderNode;
import com.ibm.hats.studio.views.nodes.EjbProjectNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;

public class EjbContentProvider extends ContentProvider {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = EjbContentProvider.class.getName();

	/**
	 * Constructor for EjbContentProvider.
	 */
	public EjbContentProvider() {
		super();
	}

	/**
	 * Constructor for EjbContentProvider.
	 */
	public EjbContentProvider(int type) {
		super(type);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object element) {
		if (element == null) {
			return null;
		}
		WorkspaceNode wsNode;

		// Only projects recognised as EJB or legacy EJB projects appear at the top level, and they
		// all share one new workspace node as parent.
		if (element instanceof IWorkspaceRoot) {
			Vector ejbProjects = new Vector();
			IProject[] projects = ((IWorkspaceRoot) element).getProjects();

			if (projects == null) {
				return null;
			}

			wsNode = new WorkspaceNode((IWorkspaceRoot) element);

			for (int i = 0; i < projects.length; i++) {
				if ((StudioFunctions.isEjbProject(projects[i]))
						|| (StudioFunctions.isLegacyEjbProject(projects[i]))) {
					ejbProjects.add(new EjbProjectNode(wsNode, projects[i]));
				}
			}

			return ejbProjects.toArray();
		} else if (element instanceof EjbProjectNode) {
			Vector v = new Vector();

			// 0: all types, 4: macros, 7: connections, 20: folders
			switch (type) {
			case 0:
				v = ((EjbProjectNode) element).getChildren();
				break;

			case 4:
				v.add(((EjbProjectNode) element).getMacroNode());
				break;
			case 7:
				v.add(((EjbProjectNode) element).getConnectionNode());
				break;

			// Any other type value leaves v empty, so the project shows no children.
			case 20:
				v = ((EjbProjectNode) element).getFolders();
			}

			return v.toArray();
		} else if (element instanceof ContainerNode) {
			Vector children = new Vector();

			// Below the project, type 0 shows everything and every other type shows only folders.
			if (type == 0)
				children = ((ContainerNode) element).getChildren();
			else
				children = ((ContainerNode) element).getFolders();

			if (children == null) {
				return null;
			}

			return children.toArray();
		} else {
			return null;
		}
	}

	protected ContainerNode convertIContainer2Node(IResource resource) {
		ContainerNode parentNode = convertContainerPath2Node(resource);

		if (parentNode == null) {
			return new FolderNode(null, ((IFolder) resource));
		} else {
			return parentNode;
		}
	}

	/**
	 * The file's parent node is built from the file's containing folder; for example, proj/a/b.txt
	 * gives project, then folder a, then the file node.
	 */
	protected FileNode convertIFile2Node(IResource resource) {
		ContainerNode parentNode = convertContainerPath2Node(resource
				.getParent());

		return new FileNode(parentNode, (IFile) resource);
	}

	protected ContainerNode convertContainerPath2Node(IResource resource) {
		ContainerNode parent = new EjbProjectNode(resource.getProject());
		ContainerNode node = parent;
		IPath path = resource.getProjectRelativePath();
		int numRemove;

		// Each pass turns the front of the remaining path into one node under the previous node.
		// An empty path returns the project node itself.
		while (!path.isEmpty()) {
			String pathStr = path.toOSString();
			numRemove = 1;

			// Special folders are matched only directly under the project, by a string prefix of
			// the remaining path in platform syntax, and each one consumes two path segments.
			if (parent instanceof EjbProjectNode) {
				if (pathStr.startsWith(PathFinder.getConnectionFolder((resource
						.getProject())))) {
					node = new EjbConnectionFolderNode((EjbProjectNode) parent);
					numRemove = 2;
				} else if (pathStr.startsWith(PathFinder
						.getHostSimulationFolder((resource.getProject())))) {
					node = new EjbHostSimulationFolderNode(
							(EjbProjectNode) parent);
					numRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getMacroFolder((resource
						.getProject())))) {
					node = new EjbMacroFolderNode((EjbProjectNode) parent);
					numRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getEjbIOFolder())) {
					node = new EjbIOFolderNode((EjbProjectNode) parent);
					numRemove = 2;
				} else {
					// An ordinary folder consumes one segment; for a/b the loop makes folder a,
					// then folder b beneath it.
					node = new FolderNode(parent, parent.getContainer()
							.getFolder(path.uptoSegment(1)));
				}
			} else {
				node = new FolderNode(parent, parent.getContainer().getFolder(
						path.uptoSegment(1)));
			}

			parent = node;
			path = path.removeFirstSegments(numRemove);
		}

		return node;
	}
}
