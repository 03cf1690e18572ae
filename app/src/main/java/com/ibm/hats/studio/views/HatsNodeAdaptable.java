/*
 * Turns Eclipse workspace resources into the tree nodes of the HATS project view. getAdapter hands
 * any IResource to convertIResource, which picks a conversion by resource type and by whether the
 * owning project is a plugin (RCP) project or a web project. Folders are rebuilt by walking their
 * project-relative path from the project node downward: a special folder node is created where the
 * remaining path starts with a known PathFinder folder path, and a plain FolderNode is created
 * otherwise. Files reuse that walk for their parent folder, except application.hap and
 * RCP-specific files, which get fixed parents. Every call builds a fresh chain of nodes, and the
 * class keeps no state besides two constant strings.
 */
package com.ibm.hats.studio.views;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.BMSMapsFolderNode;
import com.ibm.hats.studio.views.nodes.CapturedScreenFolderNode;
import com.ibm.hats.studio.views.nodes.CommonFolderNode;
import com.ibm.hats.studio.views.nodes.ConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.EventHandlerFolderNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.HapFileNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.IOJspFolderNode;
import com.ibm.hats.studio.views.nodes.ImageFolderNode;
import com.ibm.hats.studio.views.nodes.JSFFolderNode;
import com.ibm.hats.studio.views.nodes.MacroFolderNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.RcpImageFileNode;
import com.ibm.hats.studio.views.nodes.RcpImageFolderNode;
import com.ibm.hats.studio.views.nodes.RcpMacroHandlerFileNode;
import com.ibm.hats.studio.views.nodes.RcpMacroHandlerFolderNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFileNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFileNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFragmentFileNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFragmentFolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.ScreenRecFolderNode;
import com.ibm.hats.studio.views.nodes.SourceFolderNode;
import com.ibm.hats.studio.views.nodes.StrutsFolderNode;
import com.ibm.hats.studio.views.nodes.StyleSheetFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFolderNode;
import com.ibm.hats.studio.views.nodes.TransformationFragmentFolderNode;
import com.ibm.hats.studio.views.nodes.WebContentFolderNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class HatsNodeAdaptable implements INodeAdaptable {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.views.HatsNodeAdaptable"; //$NON-NLS-1$

	/**
	 * Any exception thrown while casting or converting is caught, so callers get null instead of
	 * an exception.
	 */
	protected ResourceNode convertIResource(IResource resource) {
		try {
			if (resource.getType() == IResource.ROOT) {
				return new WorkspaceNode((IWorkspaceRoot) resource);
			} if (resource.getType() == IResource.PROJECT) {
				// Both current and legacy plugin projects count as RCP projects, here and
				// everywhere else in this class.
				if (StudioFunctions.isHatsPluginProject((IProject) resource)|| StudioFunctions.isLegacyHatsPluginProject((IProject) resource)) {
					return new RcpProjectNode(resource.getProject());
				} else {
					return new HatsProjectNode(resource.getProject());
				}
			} if (resource.getType() == IResource.FOLDER) {
				if (StudioFunctions.isHatsPluginProject(resource.getProject()) || StudioFunctions.isLegacyHatsPluginProject(resource.getProject())) {
					return convertRcpIContainer((IFolder) resource);
				} else {
					return convertWebIContainer((IFolder) resource);
				}
			}
			// Any type other than root, project or folder is treated as a file; if the cast fails,
			// the catch below returns null.
			return convertIFile((IFile) resource);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Special folders are recognised only directly under the project node. Once a plain FolderNode
	 * has been created, every deeper segment also becomes a plain FolderNode.
	 */
	protected ResourceNode convertRcpIContainer(IContainer container) {
		IProject project = container.getProject();
		ResourceNode resourceNode = new RcpProjectNode(project);

		int segmentsToRemove;
		// Each pass consumes segmentsToRemove leading segments of the remaining path, and the loop
		// ends when nothing is left. The variable is declared outside the loop because the update
		// clause reads it.
		for (IPath path = container.getProjectRelativePath(); !path.isEmpty(); path = path.removeFirstSegments(segmentsToRemove)) {
			String pathStr = path.toOSString();
			// The default is to consume one segment. A special-folder branch consumes as many
			// segments as its node stands for, so its count has to match the depth of the matching
			// PathFinder path, or the walk skips or repeats folders.
			segmentsToRemove = 1;

			if (resourceNode instanceof RcpProjectNode) {
				// The checks run in order and the first prefix match wins. Reordering them changes
				// the result when one PathFinder path is a string prefix of another.
				if (pathStr.startsWith(PathFinder.getConnectionFolder(project))) {
					resourceNode = new ConnectionFolderNode((ProjectNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getScreenRecognizeEventFolder(project))) {
					resourceNode = new ScreenRecFolderNode((ProjectNode) resourceNode);
					segmentsToRemove = 3;
				} else if (pathStr.startsWith(PathFinder.getCapturedScreenFolder())) {
					resourceNode = new CapturedScreenFolderNode((ProjectNode) resourceNode);
				} else if (pathStr.startsWith(PathFinder.getMacroFolder(project))) {
					resourceNode = new MacroFolderNode((ProjectNode) resourceNode);
					segmentsToRemove = 2;
				} else {
					// For an unrecognised folder under the project, this resolves the first
					// remaining segment inside the current node's container. For example, with the
					// path a/b, pass one makes a FolderNode for a, and pass two takes the else
					// branch and makes b inside a.
					resourceNode = new FolderNode((ContainerNode) resourceNode,
							((ContainerNode) resourceNode).getContainer().getFolder(path.uptoSegment(1)));
				}
			} else {
				// Below any node other than the project node, each segment becomes a plain
				// FolderNode, so the nesting mirrors the real folders.
				resourceNode = new FolderNode((ContainerNode) resourceNode,
						((ContainerNode) resourceNode).getContainer().getFolder(path.uptoSegment(1)));
			}
		}

		return resourceNode;
	}

	/**
	 * This follows the same walk as convertRcpIContainer but recognises special folders at three
	 * levels: the project node, the web content node and the common folder node. The skip counts
	 * differ from the RCP walk because the same kinds of folders sit at different depths in web
	 * projects.
	 */
	protected ResourceNode convertWebIContainer(IContainer container) {
		IProject project = container.getProject();
		ResourceNode resourceNode = new HatsProjectNode(project);

		int segmentsToRemove;
		for (IPath path = container.getProjectRelativePath(); !path.isEmpty(); path = path.removeFirstSegments(segmentsToRemove)) {
			String pathStr = path.toOSString();
			segmentsToRemove = 1;

			// pathStr is always the remainder after earlier passes, so each level compares its
			// PathFinder paths against the path below the folder already consumed.
			if (resourceNode instanceof HatsProjectNode) {
				if (pathStr.startsWith(PathFinder.getConnectionFolder(project))) {
					resourceNode = new ConnectionFolderNode((ProjectNode) resourceNode);
					segmentsToRemove = 4;
				} else if (pathStr.startsWith(PathFinder.getScreenRecognizeEventFolder(project))) {
					resourceNode = new ScreenRecFolderNode((ProjectNode) resourceNode);
					segmentsToRemove = 5;
				} else if (pathStr.startsWith(PathFinder.getCapturedScreenFolder())) {
					resourceNode = new CapturedScreenFolderNode((ProjectNode) resourceNode);
				} else if (pathStr.startsWith(PathFinder.getBMSMapsFolder())) {
					resourceNode = new BMSMapsFolderNode((ProjectNode) resourceNode);
				} else if (pathStr.startsWith(PathFinder.getMacroFolder(project))) {
					resourceNode = new MacroFolderNode((ProjectNode) resourceNode);
					segmentsToRemove = 4;
				} else if (pathStr.startsWith(PathFinder.getWebContentFolder())) {
					// The web content node consumes one segment, so the next pass checks the
					// web-content-level folders against what lies beneath it.
					resourceNode = new WebContentFolderNode((ProjectNode) resourceNode);
				} else if (pathStr.startsWith(PathFinder.getSourceFolder(project))) {
					resourceNode = new SourceFolderNode(resourceNode.getProjectNode());
				} else {
					resourceNode = new FolderNode((ContainerNode) resourceNode,
							((ContainerNode) resourceNode).getContainer().getFolder(path.uptoSegment(1)));
				}
			} else if (resourceNode instanceof WebContentFolderNode) {
				// Each special folder under web content consumes two segments, landing the walk
				// below that folder.
				if (pathStr.startsWith(PathFinder.getTransformationFolder(project))) {
					resourceNode = new TransformationFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getWebTransformationFragmentFolder())) {
					resourceNode = new TransformationFragmentFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getMacroHandlerFolder(project))) {
					resourceNode = new EventHandlerFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getCommonFolder())) {
					resourceNode = new CommonFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getStrutsFolder())) {
					resourceNode = new StrutsFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getIOJspFolder())) {
					resourceNode = new IOJspFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else if (pathStr.startsWith(PathFinder.getJSFFolder())) {
					resourceNode = new JSFFolderNode((WebContentFolderNode) resourceNode);
					segmentsToRemove = 2;
				} else {
					resourceNode = new FolderNode((ContainerNode) resourceNode,
							((ContainerNode) resourceNode).getContainer().getFolder(path.uptoSegment(1)));
				}
			} else if (resourceNode instanceof CommonFolderNode) {
				if (pathStr.startsWith(PathFinder.getImageFolder(project))) {
					// The image node is bound to the fixed child folder named images of the common
					// folder, not to the path's first segment, and it consumes three segments.
					resourceNode = new ImageFolderNode((CommonFolderNode) resourceNode,
							((ContainerNode) resourceNode).getContainer().getFolder(new Path("images")));
					segmentsToRemove = 3;
				} else if (pathStr.startsWith(PathFinder.getCommonStylesheetFolder())) {
					resourceNode = new StyleSheetFolderNode((CommonFolderNode) resourceNode);
					segmentsToRemove = 3;
				} else {
					resourceNode = new FolderNode((ContainerNode) resourceNode, ((ContainerNode) resourceNode).getContainer()
							.getFolder(path.uptoSegment(1)));
				}
			} else {
				// Any node without its own branch, including special folders below the common
				// folder, gets only plain FolderNode children.
				resourceNode = new FolderNode((ContainerNode) resourceNode, ((ContainerNode) resourceNode).getContainer()
						.getFolder(path.uptoSegment(1)));
			}
		}

		return resourceNode;
	}

	/**
	 * This joins the path segments with dots. For example, com/ibm/x gives com.ibm.x, and an empty
	 * path gives an empty string.
	 */
	protected String convert2JavaPackage(IPath path) {
		String[] segs = path.segments();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < segs.length; i++) {
			sb.append(segs[i]);
			if (i < segs.length - 1) {
				sb.append(".");
			}
		}
		return sb.toString();
	}

	protected ResourceNode convertIFile(IFile file) {
		ResourceNode resourceNode;
		// This is computed once and decides both the hap-file parent and which folder walk is
		// used.
		boolean isRcpProject = (StudioFunctions.isHatsPluginProject(file.getProject()) || StudioFunctions
				.isLegacyHatsPluginProject(file.getProject()));

		// the application.hap file is placed directly under the project node
		if (file.getName().equals("application.hap")) { //$NON-NLS-1$
			// application.hap is always parented directly by a new project node of the matching
			// kind, whatever folder it is in.
			if (isRcpProject) {
				return new HapFileNode((new RcpProjectNode(file.getProject())), file);
			} else {
				return new HapFileNode((new HatsProjectNode(file.getProject())), file);
			}
		} else {

			if (isRcpProject) {

				// RCP-specific files get their own folder nodes
				FileNode rcpSpecificNode = convertRcpSpecificIFile(file);
				if (rcpSpecificNode != null) {
					return rcpSpecificNode;
				} else {
					// otherwise build the node of the parent folder
					resourceNode = convertRcpIContainer(file.getParent());
				}
			} else {

				resourceNode = convertWebIContainer(file.getParent());
			}

			if (resourceNode == null) {
				return null;
			}

			// The parent chain from the walk is always a container node, and the file node is
			// attached to it.
			return new FileNode(((ContainerNode) resourceNode), file);
		}
	}

	/**
	 * The type tests run in order and the first match wins. Each match builds a new project node,
	 * its RCP content node and the typed folder node as the file's parent, whatever folder the
	 * file is in. Null tells convertIFile to fall back to the folder walk.
	 */
	protected FileNode convertRcpSpecificIFile(IFile file) {
		if (RcpTemplateFileNode.isTemplateFile(file)) {
			return new RcpTemplateFileNode(
					new RcpTemplateFolderNode(new RcpProjectNode(file.getProject()).getRcpContentNode()),
					file);
		}
		if (RcpTransformationFileNode.isTransformationFile(file)) {
			return new RcpTransformationFileNode(
					new RcpTransformationFolderNode(new RcpProjectNode(file.getProject()).getRcpContentNode()),
					file);
		}
		if (RcpTransformationFragmentFileNode.isTransformationFragmentFile(file)) {
			return new RcpTransformationFragmentFileNode(
					new RcpTransformationFragmentFolderNode(new RcpProjectNode(file.getProject()).getRcpContentNode()),
					file);
		}
		if (RcpMacroHandlerFileNode.isMacroHandlerFile(file)) {
			return new RcpMacroHandlerFileNode(
					new RcpMacroHandlerFolderNode(new RcpProjectNode(file.getProject()).getRcpContentNode()),
					file);
		}
		if (RcpImageFileNode.isImageFile(file)) {
			return new RcpImageFileNode(
					new RcpImageFolderNode(new RcpProjectNode(file.getProject()).getRcpContentNode()),
					file);
		}

		return null;
	}

	/**
	 * Only an IResource together with exactly ResourceNode.class is converted. Every other
	 * request, and any failed conversion, returns null.
	 */
	public ResourceNode getAdapter(Object o, Class adapterType) {
		if (o instanceof IResource && adapterType.equals(ResourceNode.class)) {
			return convertIResource((IResource) o);
		}
		return null;
	}
}
