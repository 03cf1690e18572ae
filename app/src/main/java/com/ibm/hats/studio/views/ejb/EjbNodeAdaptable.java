/*
 * Maps Eclipse workspace resources to tree nodes for an EJB project view. getAdapter accepts only
 * an IResource when ResourceNode is requested, and convertIResource dispatches on the resource
 * type. A folder's node chain is rebuilt by walking its project-relative path segment by segment
 * from a new EjbProjectNode, so every call creates fresh nodes. A file reuses that walk for its
 * parent folder. Any exception during conversion yields null.
 */
package com.ibm.hats.studio.views.ejb;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.views.INodeAdaptable;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.EjbConnectionFolderNode;
import com.ibm.hats.studio.views.nodes.EjbMacroFolderNode;
import com.ibm.hats.studio.views.nodes.EjbProjectNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.FolderNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.WorkspaceNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;

/**
 * this class convert any IResource to any ResourceNode
 */
public class EjbNodeAdaptable implements INodeAdaptable {

    public ResourceNode getAdapter(Object object, Class adapter){

        if (object instanceof IResource && adapter.equals(ResourceNode.class)){
            return convertIResource((IResource) object);
        }else{
            return null;
        }
    }

    protected ResourceNode convertIResource(IResource resource){

        try {
            // Anything that is not root, project or folder is cast to IFile; a failing cast lands
            // in the catch below and returns null.
            if (resource.getType() == IResource.ROOT){
                return new WorkspaceNode((IWorkspaceRoot) resource);
            }else if (resource.getType() == IResource.PROJECT){
                return new EjbProjectNode(resource.getProject());
            }else if (resource.getType() == IResource.FOLDER){
                return convertIContainer((IFolder) resource);
            }else{
                return convertIFile((IFile) resource);
            }
        }
        catch (Exception e) {
            return null;
        }
    }

    protected ResourceNode convertIFile(IFile file){
        // The parent may be the project itself, whose project-relative path is empty, so the loop
        // in convertIContainer is skipped and the project node is returned.
        ResourceNode parentNode = convertIContainer(file.getParent());
        return new FileNode((ContainerNode)parentNode,file);
    }

    protected ResourceNode convertIContainer(IContainer container){
        //workSpace ->projectNode->IPath

        ResourceNode node = new EjbProjectNode(container.getProject());        

        // Each pass consumes one or two leading segments and adds one node, so the chain depth
        // follows the path until it is empty.
        for (IPath path =container.getProjectRelativePath();!path.isEmpty();){

            String pathStr = path.toOSString();
            int numRemove = 1;
            if (node instanceof EjbProjectNode) {
                // The special folders are recognised only directly under the project node, by a
                // string prefix test on the whole remaining path.
                if (pathStr.startsWith(PathFinder.getConnectionFolder(container.getProject()))) {
                    node = new EjbConnectionFolderNode((EjbProjectNode) node);
                    // Two segments are consumed for the special folder, so for a remaining path of
                    // three segments only the last becomes a FolderNode under it.
                    numRemove = 2;
                } else if (
                    pathStr.startsWith(PathFinder.getMacroFolder(container.getProject()))) {
                    node = new EjbMacroFolderNode((EjbProjectNode) node);
                    numRemove = 2;
                } else {
                    node =
                        new FolderNode(
                            (ContainerNode) node,
                            ((ContainerNode) node).getContainer().getFolder(path.uptoSegment(1)));
                }
            } else {
                // uptoSegment(1) is the first remaining segment, resolved against the current
                // node's container, so each folder is named relative to its parent.
                node =
                    new FolderNode(
                        (ContainerNode) node,
                        ((ContainerNode) node).getContainer().getFolder(path.uptoSegment(1)));
            }
            path =path.removeFirstSegments(numRemove);
        }

        return node;
    }

    /**
     * Joins the path segments with dots, so a/b/c becomes a.b.c, and an empty path gives an empty
     * string.
     */
    protected String convert2JavaPackage(IPath path){

        String[] segments = path.segments();
        StringBuffer buffer=new StringBuffer();
        
        for (int i=0;i<segments.length;i++) {
            buffer.append(segments[i]);
            if(i<segments.length-1){
                buffer.append(".");//$NON-NLS-1$
            }
        }
        
        return buffer.toString();
    }
}
