/*
 * Saves and restores a tree view's expanded nodes, selected nodes and scroll positions in an
 * Eclipse IMemento. The save methods write each recognised node as a TAG_CHILDREN child under a
 * TAG_EXPANDED or TAG_SELECTION group. Each child holds an integer node type plus either a
 * workspace resource path or a project name. The get methods read back the memento passed to init
 * and rebuild nodes by type, dropping entries that cannot be rebuilt. init must run before any get
 * method, and before the scroll savers, which write nothing while no adaptable is set.
 */
package com.ibm.hats.studio.views;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.studio.views.nodes.NonResourceNode;
import com.ibm.hats.studio.views.nodes.RcpContentFolderNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.RcpTemplateFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFolderNode;
import com.ibm.hats.studio.views.nodes.RcpTransformationFragmentFolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IMemento;

public class HatsViewMemento {

	/**
	 * Source for every get method; it is set only by init, so calling a getter before init
	 * dereferences null.
	 */
	private IMemento memento;
	/**
	 * Converts a found workspace resource into a ResourceNode on restore; its being non-null also
	 * gates the scroll savers.
	 */
	private INodeAdaptable nodeAdaptable;

	public final static String TAG_CHILDREN = "TAG_CHILDREN";
	public final static String TAG_EXPANDED = "TAG_EXPANDED";
	public final static String TAG_NODE_TYPE = "TAG_NODE_TYPE";
	public final static String TAG_RESOURCE_PATH = "TAG_RESOURCE_PATH";
	public final static String TAG_PROJECT = "TAG_PROJECT";
	public final static String TAG_SELECTION = "TAG_SELECTION";
	public final static String TAG_VERTICAL_SCROLL = "TAG_VERTICAL_SCROLL";
	public final static String TAG_HORIZONTAL_SCROLL= "TAG_HORIZONTAL_SCROLL";
	
	/**
	 * Codes stored under TAG_NODE_TYPE. On restore, 0 selects the resource path branch and any
	 * other value goes to the project-name branch, which then switches on the exact code.
	 */
	public final static int RESOURCE_NODE_TYPE = 0;
	public final static int NON_RESOURCE_NODE_TYPE = 1;
	public final static int RCP_CONTENT_FOLDER_NODE_TYPE = 2;
	public final static int RCP_TRANSFORMATION_FOLDER_NODE_TYPE = 3;
	public final static int RCP_TEMPLATE_FOLDER_NODE_TYPE = 4;
	public final static int RCP_TRANSFORMATION_FRAGMENT_FOLDER_NODE_TYPE = 5;
		
	public void init(IMemento memento, INodeAdaptable adaptable) {
		this.memento = memento;
		this.nodeAdaptable = adaptable;
	}

	/**
	 * The TAG_EXPANDED group is created even for an empty array, and elements that are neither
	 * NonResourceNode nor ResourceNode are skipped without a trace.
	 */
	public void saveExpandedElements(Object[] expandedElements,
			IMemento memento) {
		IMemento mem = memento.createChild(HatsViewMemento.TAG_EXPANDED);
		for (int i = 0; i < expandedElements.length; i++) {
			Object currentElement = expandedElements[i];
			if (currentElement instanceof NonResourceNode) {
				NonResourceNode node = (NonResourceNode) currentElement;
				saveNonResourceNodeState(mem, node);
			} else if (currentElement instanceof ResourceNode) {
				ResourceNode node = (ResourceNode) currentElement;
				saveResourceNodeState(mem, node);
			}
		}
	}
	
	/**
	 * Same layout as the expanded-element save, but under TAG_SELECTION, so both groups can
	 * coexist in one memento.
	 */
	public void saveSelectionElements(Object[] selectionElements,
			IMemento memento) {
		IMemento mem = memento.createChild(HatsViewMemento.TAG_SELECTION);
		for (int i = 0; i < selectionElements.length; i++) {
			Object currentElement = selectionElements[i];
			if (currentElement instanceof NonResourceNode) {
				NonResourceNode node = (NonResourceNode) currentElement;
				saveNonResourceNodeState(mem, node);
			} else if (currentElement instanceof ResourceNode) {
				ResourceNode node = (ResourceNode) currentElement;
				saveResourceNodeState(mem, node);
			}
		}
	}
	
	/**
	 * Writes to the memento passed in, not the stored one, and discards pos when that memento is
	 * null or init has not set an adaptable.
	 */
	public void saveHorizontalScroll(int pos, IMemento memento){
		if ((memento != null) && (nodeAdaptable != null)){
			memento.putInteger(HatsViewMemento.TAG_HORIZONTAL_SCROLL, pos);
		}
	}
	
	public void saveVerticalScroll(int pos, IMemento memento){
		if ((memento != null) && (nodeAdaptable != null)){
			memento.putInteger(HatsViewMemento.TAG_VERTICAL_SCROLL, pos);
		}
	}

	/**
	 * Returns rebuilt nodes in saved order; when no TAG_EXPANDED group exists, the result is an
	 * empty list rather than null.
	 */
	public List getExpandedElements() {
		List expandedObjects = new ArrayList();
		IMemento mem = memento.getChild(HatsViewMemento.TAG_EXPANDED);
		if (mem == null) {
			return expandedObjects;
		}
		IMemento[] childrenMem = mem
				.getChildren(HatsViewMemento.TAG_CHILDREN);
		for (int i = 0; i < childrenMem.length; i++) {
			ITreeNode currentElement = null;
			IMemento childMem = childrenMem[i];
			// First check the node type property
			Integer nodeType = childMem
					.getInteger(HatsViewMemento.TAG_NODE_TYPE);
			if (nodeType.intValue() == HatsViewMemento.RESOURCE_NODE_TYPE) {
				// This is a resource node. Use the resource path property
				currentElement = restoreResourceNodeState(childMem);
			} else { // NonResourceNode
				// Use the project name property
				currentElement = restoreNonResourceNodeState(childMem);
			}
			// Restore yields null when a project or resource cannot be rebuilt or the type code is
			// unknown, so such entries shrink the list instead of adding nulls.
			if (currentElement != null) {
				expandedObjects.add(currentElement);
			}
		}
		return expandedObjects;
	}
	
	/**
	 * Mirrors getExpandedElements for the TAG_SELECTION group, including the empty-list result
	 * when the group is absent.
	 */
	public List getSelectionElements() {
		List selectedObjects = new ArrayList();
		IMemento mem = memento.getChild(HatsViewMemento.TAG_SELECTION);
		if (mem == null) {
			return selectedObjects;
		}
		IMemento[] childrenMem = mem
				.getChildren(HatsViewMemento.TAG_CHILDREN);
		for (int i = 0; i < childrenMem.length; i++) {
			ITreeNode currentElement = null;
			IMemento childMem = childrenMem[i];
			// First check the node type property
			Integer nodeType = childMem
					.getInteger(HatsViewMemento.TAG_NODE_TYPE);
			if (nodeType.intValue() == HatsViewMemento.RESOURCE_NODE_TYPE) {
				// This is a resource node. Use the resource path property
				currentElement = restoreResourceNodeState(childMem);
			} else { // NonResourceNode
				// Use the project name property
				currentElement = restoreNonResourceNodeState(childMem);
			}
			if (currentElement != null) {
				selectedObjects.add(currentElement);
			}
		}
		return selectedObjects;
	}

	/**
	 * Falls back to 0 when no horizontal position was saved.
	 */
	public int getHorizontalScroll(){
		Integer pos = memento.getInteger(HatsViewMemento.TAG_HORIZONTAL_SCROLL);
		if (pos == null)
			return 0;
		return pos.intValue();
	}
	
	/**
	 * Falls back to 0 when no vertical position was saved.
	 */
	public int getVerticalScroll(){
		Integer pos = memento.getInteger(HatsViewMemento.TAG_VERTICAL_SCROLL);
		if (pos == null)
			return 0;
		return pos.intValue();
	}
	
	/**
	 * Each recognised folder node becomes one child carrying its type code and its owning
	 * project's name. For example, a template folder in project P is stored as type 4 with project
	 * P. Other NonResourceNode subclasses write nothing.
	 */
	private void saveNonResourceNodeState(IMemento mem, NonResourceNode node) {
		if (node instanceof RcpContentFolderNode) {
			IMemento childMem = mem.createChild(HatsViewMemento.TAG_CHILDREN);
			childMem.putInteger(HatsViewMemento.TAG_NODE_TYPE,
					RCP_CONTENT_FOLDER_NODE_TYPE);
			childMem.putString(HatsViewMemento.TAG_PROJECT, node
					.getProjectNode().getName());
		} else if (node instanceof RcpTransformationFolderNode) {
			IMemento childMem = mem.createChild(HatsViewMemento.TAG_CHILDREN);
			childMem.putInteger(HatsViewMemento.TAG_NODE_TYPE,
					RCP_TRANSFORMATION_FOLDER_NODE_TYPE);
			childMem.putString(HatsViewMemento.TAG_PROJECT, node
					.getProjectNode().getName());						
		} else if (node instanceof RcpTransformationFragmentFolderNode) {
			IMemento childMem = mem.createChild(HatsViewMemento.TAG_CHILDREN);
			childMem.putInteger(HatsViewMemento.TAG_NODE_TYPE,
					RCP_TRANSFORMATION_FRAGMENT_FOLDER_NODE_TYPE);
			childMem.putString(HatsViewMemento.TAG_PROJECT, node
					.getProjectNode().getName());						
		} else if (node instanceof RcpTemplateFolderNode) {
				IMemento childMem = mem.createChild(HatsViewMemento.TAG_CHILDREN);
				childMem.putInteger(HatsViewMemento.TAG_NODE_TYPE,
						RCP_TEMPLATE_FOLDER_NODE_TYPE);
				childMem.putString(HatsViewMemento.TAG_PROJECT, node
						.getProjectNode().getName());						
			} //else ignore the node
	}

	/**
	 * Builds new node objects rather than finding existing ones. The transformation, fragment and
	 * template folders are each wrapped around a fresh content folder node for the project. An
	 * exception, such as one from a missing tag, and an unknown type code both leave the result
	 * null.
	 */
	private NonResourceNode restoreNonResourceNodeState(IMemento mem) {
		// NOTE - this can be null
		NonResourceNode node = null;
		try {
			RcpProjectNode prjNode = new RcpProjectNode(HatsPlugin
					.getWorkspace().getRoot().getProject(
							mem.getString(HatsViewMemento.TAG_PROJECT)));
			Integer nodeType = mem.getInteger(HatsViewMemento.TAG_NODE_TYPE);
			switch (nodeType.intValue()) {
			case RCP_CONTENT_FOLDER_NODE_TYPE:
				node = new RcpContentFolderNode(prjNode);
				break;
			case RCP_TRANSFORMATION_FOLDER_NODE_TYPE:
				node = new RcpTransformationFolderNode(new RcpContentFolderNode(
						prjNode));
				break;
			case RCP_TRANSFORMATION_FRAGMENT_FOLDER_NODE_TYPE:
				node = new RcpTransformationFragmentFolderNode(new RcpContentFolderNode(
						prjNode));
				break;	
			case RCP_TEMPLATE_FOLDER_NODE_TYPE:
				node = new RcpTemplateFolderNode(new RcpContentFolderNode(
						prjNode));
				break;
			}
		} catch (Exception e) {
		}
		return node;
	}

	/**
	 * Stores the resource's workspace-relative full path in OS-specific string form, which the
	 * restore path later resolves against the workspace root.
	 */
	private void saveResourceNodeState(IMemento mem, ResourceNode node) {

		IMemento childMem = mem.createChild(HatsViewMemento.TAG_CHILDREN);
		childMem.putInteger(HatsViewMemento.TAG_NODE_TYPE,
				RESOURCE_NODE_TYPE);
		childMem.putString(HatsViewMemento.TAG_RESOURCE_PATH, node
				.getResource().getFullPath().toOSString());
	}

	/**
	 * findMember resolves the saved path against the workspace root. Whatever the adaptable
	 * returns is passed through, and the get methods skip a null result.
	 */
	private ResourceNode restoreResourceNodeState(IMemento mem) {

		String path = mem.getString(HatsViewMemento.TAG_RESOURCE_PATH);
		IResource res = HatsPlugin.getWorkspace().getRoot()
				.findMember(path);
		return nodeAdaptable.getAdapter(res, ResourceNode.class);
	}

	/**
	 * Returns the memento stored by init, which is the one the get methods read.
	 */
	public IMemento getMemento() {
		return memento;
	}

}
