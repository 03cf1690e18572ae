/*
 * Root of the node tree, wrapping the workspace root with no parent node. Its children are the
 * results of getAllHProjects followed by those of getAllHEjbProjects, and it has no name, project
 * node or folder list of its own.
 */
package com.ibm.hats.studio.views.nodes;

import com.ibm.hats.studio.StudioFunctions;

import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class WorkspaceNode extends ResourceNode {
    
    private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

    public WorkspaceNode() {
        super(null, ResourcesPlugin.getWorkspace().getRoot());
    }

    public WorkspaceNode(IWorkspaceRoot root) {
        super(null, root);
    }

    public String getName() {
        return "";
    }

    public Vector getChildren() {
        Vector v = StudioFunctions.getAllHProjects();
        v.addAll(StudioFunctions.getAllHEjbProjects());
        return v;
    }

    public ProjectNode getProjectNode() {
        return null;
    }

    public Vector getFolders() {
        // Returns null rather than an empty Vector, so callers must check before iterating.
        return null;
    }

    public IWorkspaceRoot getWorkspaceRoot() {
        return (IWorkspaceRoot) resource;
    }


}
