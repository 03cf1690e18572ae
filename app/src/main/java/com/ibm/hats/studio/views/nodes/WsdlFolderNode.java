/*
 * Tree node for the project's WSDL folder, created by WebContentFolderNode. The folder path comes
 * from PathFinder for the owning project. Only files with a wsdl extension become WsdlFileNode
 * children, and the project node is found through the web content parent.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public class WsdlFolderNode extends ContainerNode implements StudioConstants {
    public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.WsdlFolderNode";

    public WsdlFolderNode(WebContentFolderNode parent) {
        super();
        // Requires the parent to reach its project node already, since the project is taken from
        // it before this node's own parent is set.
        IProject proj = parent.getProjectNode().getProject();
        IFolder folder = proj.getFolder(getFolderName(proj));
        setNodeParent(parent);
        setResource(folder);      
    }

    public IFolder getFolder() {
        return (IFolder) resource;
    }

    public String getName() {
        return HatsPlugin.getString("Wsdl_node");
    }

    protected String getFolderName(IProject project) {
        return PathFinder.getWsdlFolder(project);
    }

    protected FileNode createFileNode(IFile file) {
        // Any file without a wsdl extension, in any letter case, yields null and is not shown.
        if (WsdlFileNode.isWsdlFile(file))
            return new WsdlFileNode(this, file);
        else
            return null;
    }

    public ProjectNode getProjectNode() {
        return ((WebContentFolderNode) parent).getProjectNode();
    }

    public String getImageFileName() {
        return "images/fileFolder.gif";
    }


}
