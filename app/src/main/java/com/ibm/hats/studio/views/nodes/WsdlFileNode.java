/*
 * Represents a WSDL file beneath a WsdlFolderNode; the static helpers let a folder test a file's
 * extension and report the one extension this node accepts.
 */
package com.ibm.hats.studio.views.nodes;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public class WsdlFileNode extends SourceFileNode {
    private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.views.nodes.WsdlFileNode";

    private static final String DEFAULT_EXT = "wsdl";

    public WsdlFileNode(ContainerNode parent, IFile file) {
        super(parent, file);
    }

    /*
     * Check if the file has the WSDL extension (case-insensitive), and return
     * true/false.
     */
    public static boolean isWsdlFile(IFile file) {
        String ext = file.getFileExtension();
        // getFileExtension gives null when the name has no extension, so a file such as README is
        // rejected here; service.WSDL passes because the comparison below ignores case.
        if (ext == null)
            return false;
        if (ext.equalsIgnoreCase(DEFAULT_EXT)) {
            return true;
        } else {
            return false;
        }
    }

    public static Vector getFileExtensions() {
        Vector v = new Vector();
        v.add(DEFAULT_EXT);
        return v;
    }

    public IProject getProject() {
        // The cast throws ClassCastException if this node was given any other parent type.
        WsdlFolderNode folder = (WsdlFolderNode) getNodeParent();
        IProject proj = folder.getProjectNode().getProject();
        return proj;
    }
}
