/*
 * A file chooser that shows project resources through a JspFileContentProvider built with the
 * chosen display option, with HatsLabelProvider for labels. It accepts only FileNode selections,
 * and getSelectedFilename turns the picked file into a path starting with "/".
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.ContentProvider;
import com.ibm.hats.studio.views.HatsLabelProvider;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

public class JspFileSelectionDialog extends ResourceSelectionDialog {
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.JspFileSelectionDialog"; //$NON-NLS-1$

    /**
     * These values are passed unchanged to JspFileContentProvider; DISPLAY_ALL is what the
     * one-argument constructor uses.
     */
    public static int DISPLAY_MODEL1_JSP_ONLY = 0;
    public static int DISPLAY_STRUTS_JSP_ONLY = 1;
    public static int DISPLAY_JSF_JSP_ONLY = 3;
    public static int DISPLAY_ALL = 2;
    
    private int displayOption;

    public JspFileSelectionDialog(Shell parentShell) {
    	this(parentShell, DISPLAY_ALL);
    }
    
    public JspFileSelectionDialog(Shell parentShell, int displayOption) {
        super(parentShell, HatsPlugin.getString("JspFileSelectionLabel")); //$NON-NLS-1$
        this.displayOption = displayOption;
    }

    protected ContentProvider getContentProvider() {
        return new JspFileContentProvider(displayOption);
    }

    protected ILabelProvider getLabelProvider() {
        return new HatsLabelProvider();
    }
    
    public String getSelectedFilename() {
    	ResourceNode selectedNode = getSelectedResource();
        if (selectedNode != null && selectedNode instanceof FileNode) {                       
            IFile file = ((FileNode)selectedNode).getFile();
            // Drops the first project-relative segment, turns backslashes into forward slashes and
            // adds a leading slash; for example, a/b/c.jsp becomes /b/c.jsp. With no selection, or
            // a selection that is not a file, the result is an empty string.
            IPath path = file.getProjectRelativePath().removeFirstSegments(1);
            String pathStr = path.toString(); 
            pathStr = pathStr.replace('\\', '/');
            if (pathStr.startsWith("/")) {
            	return pathStr;
            } else {
            	return "/" + pathStr;
            }
        }
        return "";    	
    }
    /**
     * Checks if the given resource node is accepted.
     * Only file nodes are accepted.
     * @param resNode the resource node to check.
     * @return  <Code>true</Code> if the node is a file node,
     * <Code>false</Code> otherwise.
     */
    protected boolean acceptedResource(ResourceNode resNode) {

        if (resNode != null && resNode instanceof FileNode)
            return true;
        else
            return false;
    }
}
