/*
 * Wraps a workspace folder as a tree node and decides which kind of file node each of its files
 * becomes. On construction it climbs past every FolderNode ancestor and remembers the nearest
 * ancestor that is not a FolderNode. createFileNode then picks a specialised FileNode subclass by
 * testing that ancestor's type, so nested subfolders inherit the choice made for their top-level
 * folder. getProjectNode walks the same parent chain further up, to the enclosing ProjectNode.
 */
package com.ibm.hats.studio.views.nodes;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * This class encapsulates an IFolder object to enable the resource tree to
 * display a tree such as folder or file.
 */
public class FolderNode extends ContainerNode {
	
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.FolderNode"; //$NON-NLS-1$
	
	/**
	 * Nearest ancestor that is not a FolderNode, fixed at construction; it is null if the climb
	 * runs off the top of the tree.
	 */
	private ResourceNode rootFolderNode;

	public FolderNode(ContainerNode parent, IFolder folder) {
		super(parent, folder);
		rootFolderNode = parent;
		// Example: for folders a/b/c, where a's parent is not a FolderNode, building c starts at
		// b, steps to a, then to a's parent, where the loop stops.
		while (rootFolderNode instanceof FolderNode) {
			rootFolderNode = (ResourceNode) rootFolderNode.getNodeParent();
		}
	}

	/**
	 * @see com.ibm.hats.studio.views.nodes.ITreeNode#getProjectNode()
	 */
	public ProjectNode getProjectNode() {
		ResourceNode parentNode = (ResourceNode) this.getNodeParent();
		// Stops at the first ProjectNode found and returns null if none lies above.
		while (parentNode != null && !(parentNode instanceof ProjectNode)) {
			parentNode = (ResourceNode) parentNode.getNodeParent();
		}
		return (ProjectNode) parentNode; 
	}

	/**
	 * Overridden in order to add file nodes with special icons
	 * where appropriate.
	 */
	protected FileNode createFileNode(IFile file) {
		// Create the correct file node based on its root folder's type.
		if (rootFolderNode instanceof CapturedScreenFolderNode) {
			// The first matching root type wins. In a typed root folder, a file that fails that
			// type's test gets no node at all, because control falls through to the final return
			// null.
			if (CapturedScreenFileNode.isCapturedScreenFile(file)) {
				return new CapturedScreenFileNode(this, file);
			}
		} else if (rootFolderNode instanceof BMSMapsFolderNode) {
			if (BMSMapsFileNode.isBMSMapFile(file)) {
				return new BMSMapsFileNode(this, file);
			}
		} else if (rootFolderNode instanceof BMSMapSetFolderNode) {
			if (BMSMapsFileNode.isBMSMapFile(file)) {
				return new BMSMapsFileNode(this, file);
			}
		} else if (rootFolderNode instanceof ImageFolderNode) {
			if (ImageFileNode.isImageFile(file)) {
				return new ImageFileNode(this, file);
			}
		} else if (rootFolderNode instanceof StyleSheetFolderNode) {
			if (StyleSheetFileNode.isStyleSheetFile(file)) {
				return new StyleSheetFileNode(this, file);
			}
		} else if (rootFolderNode instanceof ConnectionFolderNode) {
			if (ConnectionFileNode.isConnectionFile(file)) {
				return new ConnectionFileNode(this, file);
			}
		} else if (rootFolderNode instanceof IOJspFolderNode) {
			if (IOJspFileNode.isIOJspFile(file)) {
				return new IOJspFileNode(this, file);
			}
		} else if (rootFolderNode instanceof MacroFolderNode) {
			if (MacroFileNode.isMacroFile(file)) {
				return new MacroFileNode(this, file);
			}
		} else if (rootFolderNode instanceof EventHandlerFolderNode) {
			if (EventHandlerFileNode.isEventHandlerFile(file)) {
				return new EventHandlerFileNode(this, file);
			}
		}else if (rootFolderNode instanceof ScreenRecFolderNode) {
			if (ScreenRecFileNode.isScreenRecFile(file)) {
				return new ScreenRecFileNode(this, file);
			}
		}
		else if (rootFolderNode instanceof StrutsFolderNode) {
			if (StrutsFileNode.isStrutsFile(file)) {
				return new StrutsFileNode(this, file);
			}
		}else if (rootFolderNode instanceof HostSimulationFolderNode) {
			if (HostSimulationFileNode.isHostSimulationFile(file)) {
				return new HostSimulationFileNode(this, file);
			}
		}else if (rootFolderNode instanceof JSFFolderNode) {
			if (JSFFileNode.isJSFFile(file)) {
				return new JSFFileNode(this, file);
			}
	
		}else if (rootFolderNode instanceof TemplateFolderNode) {
			if (TemplateFileNode.isTemplateFile(file)) {
				return new TemplateFileNode(this, file);
			}
		}else if (rootFolderNode instanceof TransformationFolderNode) {
			if (TransformationFileNode.isTransformationFile(file)) {
				return new TransformationFileNode(this, file);
			}
		}else if (rootFolderNode instanceof TransformationFragmentFolderNode) {
			if (TransformationFragmentFileNode.isTransformationFragmentFile(file)) {
				return new TransformationFragmentFileNode(this, file);
			}
		}else if (rootFolderNode instanceof SourceFolderNode){
				if(SourceFileNode.isSourceFile(file)){
					return new SourceFileNode(this,file);

					
				}
		}else if (rootFolderNode instanceof EjbMacroFolderNode){ 
			if(EjbMacroFileNode.isMacroFile(file)){
				return new EjbMacroFileNode(this,file);
			}
	}
		
	
		else {
			// Only folders whose root matches none of the listed types turn every file into a
			// plain FileNode.
			return new FileNode(this, file);
		}
		return null;
	}

	/**
	 * @see com.ibm.hats.studio.views.nodes.ContainerNode#getFolderName(org.eclipse.core.resources.IProject)
	 */
	protected String getFolderName(IProject project) {
		// Ignores the project argument and returns this folder's path relative to its own project,
		// with platform separators, e.g. a/b, or a\b on Windows.
		return resource.getProjectRelativePath().toOSString();
	}

	public void setFolder(IFolder folder) {
		// Sets only resource; rootFolderNode was derived from the node parents at construction and
		// stays as it was.
		resource = folder;
	}

	public IFolder getFolder() {
		return (IFolder)resource;
	}


}
