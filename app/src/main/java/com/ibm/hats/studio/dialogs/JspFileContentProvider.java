/*
 * Supplies the children of tree nodes for a JSP file selection tree, limited by a display option
 * set once in the constructor. getChildren passes the workspace's children through and shows only
 * the web content folder under a project. It filters that folder's entries by displayOption, and
 * below it keeps only .jsp files and folders. Non-resource parents and other leaf nodes get null.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.views.ContentProvider;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.IOJspFolderNode;
import com.ibm.hats.studio.views.nodes.JSFFolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.StrutsFolderNode;
import com.ibm.hats.studio.views.nodes.WebContentFolderNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IResource;

class JspFileContentProvider extends ContentProvider
{	
	/**
	 * Compared against the JspFileSelectionDialog display constants on every getChildren call.
	 */
	private int displayOption = 0;
	
	public JspFileContentProvider(int displayOption){
		this.displayOption = displayOption;
	}

	protected ContainerNode convertIContainer2Node(IResource container)
	{
		return null;
	}

	protected FileNode convertIFile2Node(IResource file)
	{
		return null;
	}

	public Object[] getChildren(Object parent)
	{
		if (!(parent instanceof ResourceNode))
			 return null;
		ResourceNode resNode = (ResourceNode) parent;
		 if (resNode instanceof WorkspaceNode)
		 {			
			 return ((WorkspaceNode)resNode).getChildren().toArray();
		 }
		 if (resNode instanceof HatsProjectNode)
		 {
			 HatsProjectNode projectNode = (HatsProjectNode)resNode;
			 // Projects expose only their web content folder, so other project contents never
			 // appear in the tree.
			 return new Object[] { projectNode.getWebContentNode() };
		 }
		 
		 // Tested before the general ContainerNode case so that the web content folder gets the
		 // display option filter.
		 if (resNode instanceof WebContentFolderNode)
		 {
			 Vector temp = new Vector();
			 Vector v = ((WebContentFolderNode)resNode).getChildren();

			 Enumeration enumNode = v.elements();
			 while (enumNode.hasMoreElements()) 
			 {
				 ResourceNode next = (ResourceNode) enumNode.nextElement();
				 // Each test in this chain also checks the option, so a node failing one test
				 // still reaches the later ones. Files and plain folders are kept only under
				 // DISPLAY_ALL, and each special folder is also kept under its own ONLY option.
				 if( (next instanceof FileNode) && (displayOption == JspFileSelectionDialog.DISPLAY_ALL)){
					 // The suffix test is case-sensitive, so a name such as Page.JSP is dropped.
					 if(next.getName().endsWith(".jsp")){
						 temp.add(next);
					 }
				 }
				 else if( (next instanceof FolderNode) && (displayOption == JspFileSelectionDialog.DISPLAY_ALL))
				 {
					 temp.add(next);
				 }
				 else if( (next instanceof StrutsFolderNode) &&
						 ((displayOption == JspFileSelectionDialog.DISPLAY_ALL) || 
						 (displayOption == JspFileSelectionDialog.DISPLAY_STRUTS_JSP_ONLY) )){
					 temp.add(next);
				 }
				 else if( (next instanceof IOJspFolderNode) &&
						 ((displayOption == JspFileSelectionDialog.DISPLAY_ALL) || 
						 (displayOption == JspFileSelectionDialog.DISPLAY_MODEL1_JSP_ONLY) )){
					 temp.add(next);
				 }
				 else if( (next instanceof JSFFolderNode) &&
						 ((displayOption == JspFileSelectionDialog.DISPLAY_ALL) || 
						 (displayOption == JspFileSelectionDialog.DISPLAY_JSF_JSP_ONLY) )){
					 temp.add(next);
				 }
			 }
			 return temp.toArray();
		 }
		 else if (resNode instanceof ContainerNode)
		 {
			 Vector v = ((ContainerNode)resNode).getChildren();
			 Vector temp = new Vector();
			 Enumeration enumVector = v.elements();
			 while (enumVector.hasMoreElements()) 
			 {
				 ResourceNode next = (ResourceNode) enumVector.nextElement();
				 // The option no longer applies at this depth. Every folder is kept so that nested
				 // JSPs stay reachable.
				 if(next instanceof FileNode){
					 if(next.getName().endsWith(".jsp")){
						 temp.add(next);
					 }
				 }
				 else if(next instanceof FolderNode){
					 temp.add(next);
				 }				 
			 }
			 return temp.toArray();
		 }
		 else {
		   return null;
		 }
	}
}
