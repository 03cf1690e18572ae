package com.ibm.hats.studio.views;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.HatsProjectNode;
import com.ibm.hats.studio.views.nodes.RcpContentFolderNode;
import com.ibm.hats.studio.views.nodes.RcpProjectNode;
import com.ibm.hats.studio.views.nodes.WebContentFolderNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;

/**
 * A content provider that allow other objects to interact with the data model.
 */
public class HatsContentProvider extends ContentProvider {
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.HatsContentProvider";

    
    public HatsContentProvider () {
        super();
    }

    public HatsContentProvider (int type) {
        super(type);
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.studio.views.ContentProvider#getChildren(java.lang.Object)
     */
    public Object[] getChildren(Object element) {
        // Dispatch order matters: the specific node classes are tested before ContainerNode, so
        // any of them that extends ContainerNode still gets its own filtering.
        if (element == null)
            return null;
        // Input element must be the workspace root
        if (element instanceof IWorkspaceRoot) {
            // Only these three types skip RCP plugin projects at the root; all other types list
            // both web and RCP projects.
            if (type == IO_JSP_ONLY || type == STRUTS_ONLY || type == JSF_ONLY) { 
                // find all Hats web project
                return getAllHatsWebProject ((IWorkspaceRoot) element);
            }
            // find all hats project
            return getAllHatsProject ((IWorkspaceRoot) element);
        } else if (element instanceof HatsProjectNode) {
            return getHatsWebProjectChildren ((HatsProjectNode) element);
        } else if (element instanceof RcpProjectNode) {
            return getHatsRcpProjectChildren ((RcpProjectNode) element);
        } else if (element instanceof WebContentFolderNode){
            return getWebContentChildren ((WebContentFolderNode) element);
        } 
        else if (element instanceof RcpContentFolderNode){
            return getRcpContentChildren ((RcpContentFolderNode) element);
        } 
        else if (element instanceof ContainerNode) {
        	Vector children ;
           	// Every type except ALL shows only the container's sub-folders here, not its files.
           	if (type == ALL){
        		children = ((ContainerNode) element).getChildren();
        	}
           	else{
           		children = ((ContainerNode) element).getFolders();
           	}
            if (children == null){
            	return null;
            }
            return children.toArray();
        }
        return super.getChildren(element);
    }


    /**
     * Return all Hats project
     * @param root the workspace root
     * @return an array of hats project
     */
    protected Object[] getAllHatsProject (IWorkspaceRoot root) {
         // Plugin projects are tested first, so a project that passes both the plugin and web
         // checks is shown once, as an RcpProjectNode. All nodes share one WorkspaceNode parent.
         Vector hProjects = new Vector();
        IProject[] projects = root.getProjects();
        if (projects == null)
            return null;
        WorkspaceNode workspaceNode = new WorkspaceNode(root);
        for (int i=0; i<projects.length; i++) {
        	if (StudioFunctions.isHatsPluginProject(projects[i]) || 
        			StudioFunctions.isLegacyHatsPluginProject(projects[i])) {
                hProjects.add(new RcpProjectNode (workspaceNode, projects[i]));
        	}
        	else if (StudioFunctions.isHatsProject(projects[i]) || 
        			StudioFunctions.isLegacyProject(projects[i])){
                hProjects.add(new HatsProjectNode (workspaceNode, projects[i]));
            }
        }
        return hProjects.toArray();
    }



    /**
     * Return all Hats web project
     * @param root the workspace root
     * @return an array of hats web project
     */
    protected Object[] getAllHatsWebProject (IWorkspaceRoot root) {
        // Same scan as getAllHatsProject, but plugin projects are skipped, leaving only web HATS
        // projects.
        Vector hProjects = new Vector();
        IProject[] projects = root.getProjects();
        if (projects == null)
            return null;
        WorkspaceNode workspaceNode = new WorkspaceNode(root); 
        for (int i=0; i<projects.length; i++) {
        	if (StudioFunctions.isHatsPluginProject(projects[i]) || 
        			StudioFunctions.isLegacyHatsPluginProject(projects[i])) {
        		continue;
        	}
        	else if (StudioFunctions.isHatsProject(projects[i]) || 
        			StudioFunctions.isLegacyProject(projects[i])){
                hProjects.add(new HatsProjectNode (workspaceNode, projects[i]));
            }
        }
        return hProjects.toArray();
    }


    /**
     * Get all hats web project folder based on what kind of files we desired.
     * @param projectNode the HatsProjectNode we need to search under
     * @return an array of children
     */
    protected Object[] getHatsWebProjectChildren (HatsProjectNode projectNode) {
        // Each type shows only the one project folder that holds its files; an unknown type gives
        // an empty array.
        Vector v = new Vector();
        switch (type) {
        case ALL:
            // ALL and ALL_FOLDERS_ONLY replace v with the node's own list; if that list is null,
            // toArray at the end throws.
            v = projectNode.getChildren();
            break;
        case EVENT_ONLY: 
            v.add(projectNode.getScreenRecNode());
            break;
        case TRANSFORMATION_ONLY:
            v.add(projectNode.getWebContentNode());
            break;
        case TEMPLATE_ONLY:
            v.add(projectNode.getWebContentNode());
            break;
        case MACRO_ONLY:
            v.add(projectNode.getMacroNode());
            break;
        case IO_JSP_ONLY:
            v.add(projectNode.getWebContentNode());
            break;
        case STRUTS_ONLY:
            v.add(projectNode.getWebContentNode());
            break;
        case JSF_ONLY:
            v.add(projectNode.getWebContentNode());
            break;
        case CONNECTION_ONLY:
            v.add(projectNode.getConnectionNode());
            break;
        case ALL_FOLDERS_ONLY:
        	v = projectNode.getFolders();
        	break;
        default:
            break;
        }
        return v.toArray();
    }


    /**
     * Get all hats Rcp project folder based on what kind of files we desired.
     * @param projectNode the RcpProjectNode we need to search under
     * @return an array of children
     */
    protected Object[] getHatsRcpProjectChildren(RcpProjectNode projectNode) {
        // RCP projects have no template, IO JSP, Struts or JSF entries at this level, so those
        // types fall to default and show nothing.
        Vector v = new Vector();
        switch (type) {
        case ALL:
            v = projectNode.getChildren();
            break;
        case EVENT_ONLY: 
            v.add(projectNode.getScreenRecNode());
            break;
        case TRANSFORMATION_ONLY:
            v.add(projectNode.getRcpContentNode());
            break;
        case MACRO_ONLY:
            v.add(projectNode.getMacroNode());
            break;
        case CONNECTION_ONLY:
            v.add(projectNode.getConnectionNode());
            break;
         case ALL_FOLDERS_ONLY:
            v = projectNode.getFolders();
            break;
        default:
            break;
        }
        return v.toArray();
	}

    /**
     * Get all children from web content folder based on what kind of files we desired.
     * @param webContentNode the WebContentFolderNode we need to search under
     * @return an array of children
     */
    protected Object[] getWebContentChildren (WebContentFolderNode webContentNode) {
        // Each web-only type maps to exactly one child folder of the web content node.
        Vector v = new Vector();
        switch (type) {
        case ALL:
            v = webContentNode.getChildren();
            break;
        case TRANSFORMATION_ONLY:
            v.add(webContentNode.getTransformationNode());
            break;
        case TEMPLATE_ONLY:
            v.add(webContentNode.getTemplateNode());
            break;
        case IO_JSP_ONLY:
            v.add(webContentNode.getIOJspNode());
            break;
        case STRUTS_ONLY:
            v.add(webContentNode.getStrutsNode());
            break;
        case JSF_ONLY:
            v.add(webContentNode.getJSFNode());
            break;
        case ALL_FOLDERS_ONLY:
        	v = webContentNode.getFolders();
        	break;
        default:
            break;
        }
        return v.toArray();
    }

    /**
     * Get all children from rcp content folder based on what kind of files we desired.
     * @param rcpContentNode the RcpContentFolderNode we need to search under
     * @return an array of children
     */
    protected Object[] getRcpContentChildren (RcpContentFolderNode rcpContentNode) {
        Vector v = new Vector();
        switch (type) {
        case ALL:
        // Both ALL and ALL_FOLDERS_ONLY show every child of the RCP content folder, not only its
        // folders.
        case ALL_FOLDERS_ONLY:
            v = rcpContentNode.getChildren();
            break;
        case TRANSFORMATION_ONLY:
            v.add(rcpContentNode.getTransformationNode());
            break;
        case TEMPLATE_ONLY:
            v.add(rcpContentNode.getTemplateNode());
            break;
        default:
            break;
        }
        return v.toArray();
    }

}
