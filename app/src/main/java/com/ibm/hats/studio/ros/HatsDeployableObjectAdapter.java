/*
 * Maps a selected object to a HatsDeployableObject so the server tooling can run it. Tree nodes
 * for .jsp, .htm or .html files and workspace .jsp files get their path below the "Web Content"
 * folder. Other tree nodes, and the files application.hap, .hco and .evnt, launch the project root
 * with an empty path and no file. Any other object gives null.
 */
package com.ibm.hats.studio.ros;

import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;

public class HatsDeployableObjectAdapter extends ModuleArtifactAdapterDelegate {

    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    public final static String CLASS_NAME = "com.ibm.hats.studio.ros.HatsDeployableObjectAdapter"; //$NON-NLS-1$

    public IModuleArtifact getModuleArtifact(Object obj) {
        if (obj instanceof ResourceNode) {
            ResourceNode resNode = (ResourceNode) obj;
            // The module comes from the node's project, whatever kind of node was selected.
            IModule deployable = ServerUtil.getModule(resNode.getResource()
                    .getProject());
            // selected node is a jsp or html file
            if (resNode instanceof FileNode) {
                IFile file = ((FileNode)resNode).getFile();
                // A file with no extension gives null here.
                if ("jsp".equals(file.getFileExtension())
                        || (file.getFileExtension() != null && file.getFileExtension().startsWith(
                                "htm"))) {
                    // Any extension beginning with "htm" matches, so both .htm and .html pages are
                    // launched by path.
                    return new HatsDeployableObject(deployable, this
                            .getJspPath(file), file);
                }
            }
            // Folders and other non-page nodes launch the project root.
            return new HatsDeployableObject(deployable, new Path(""), null);
        }

        if (obj instanceof IFile) {
            IFile file = (IFile) obj;
            String fileExt = file.getFileExtension();

            // these files launch the project root
            if (file.getName().equals("application.hap")
                    || "hco".equals(fileExt) || "evnt".equals(fileExt)) {
                IModule deployable = ServerUtil.getModule(file.getProject());
                return new HatsDeployableObject(deployable, new Path(""), null);
            }

            // Unlike the tree-node branch, a plain IFile is launched by path only for .jsp, so a
            // selected .html file gives null.
            if ("jsp".equals(fileExt)) {
                IModule deployable = ServerUtil.getModule(file.getProject());
                return new HatsDeployableObject(deployable, this
                        .getJspPath(file), file);
            }
        }

        return null;
    }

    /**
     * "Web Content/main/index.jsp" becomes "main/index.jsp"; a page outside that folder, such as
     * "src/x.jsp", gets an empty path and so launches the project root.
     */
    private IPath getJspPath(IFile file) {
        IPath path = file.getProjectRelativePath();
        if (path.segment(0).equals("Web Content")) {
            return path.removeFirstSegments(1);
        }
        return new Path("");
    }

}
