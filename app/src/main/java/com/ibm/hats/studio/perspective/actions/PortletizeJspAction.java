/*
 * Converts the template and transformation JSPs selected in a portlet project for portal use.
 * updateSelection gathers the selected files into jspFiles and enables the action only when at
 * least one qualifies; run then executes the operation built by getOperation in the active
 * workbench window. That operation splits the gathered files by whether TemplateBuilder accepts
 * them and runs a template conversion and then a transformation conversion over the two groups.
 * jspFiles is the state shared between selection handling and run.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.builders.TemplateBuilder;
import com.ibm.hats.studio.portlet.JspConversionOperation;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.portlet.TemplateConversionOperation;
import com.ibm.hats.studio.portlet.TransformationConversionOperation;
import com.ibm.hats.studio.views.nodes.EventHandlerFileNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;
import com.ibm.hats.studio.views.nodes.TemplateFileNode;
import com.ibm.hats.studio.views.nodes.TransformationFileNode;
import com.ibm.hats.studio.views.nodes.TransformationFragmentFileNode;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Converts the selected template or transformation JSPs of a portlet project
 * for use in a portal.
 */
public class PortletizeJspAction extends SelectionListenerAction {
    private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
    /**
     * Filled by updateSelection and read by the operation when it runs; it is cleared only when a
     * new selection lies in a portlet project, so a rejected selection leaves the earlier files in
     * place.
     */
    Vector jspFiles = new Vector();

    public PortletizeJspAction() {
        super(HatsPlugin.getString("Convert_jsp_for_portal"));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        try {
            // The operation is forked to a separate thread and cannot be cancelled; as a
            // WorkspaceModifyOperation its changes are made as one workspace modification.
            HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().run(true, false, getOperation());
        } catch (Exception e) {
            e.printStackTrace();
            // Only an InvocationTargetException, which wraps an exception thrown inside the
            // operation, reaches the user, showing the wrapped exception's message; other failures
            // are only printed.
            if ( e instanceof InvocationTargetException ){
                StudioMsgDlg.error(HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell(), 
                        ((InvocationTargetException)e).getTargetException().
                        getLocalizedMessage());
            }
        }
    }
    
    public WorkspaceModifyOperation getOperation(){
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
           protected void execute(IProgressMonitor monitor) throws CoreException,
                InvocationTargetException,
                InterruptedException {
                TemplateBuilder tb = new TemplateBuilder();
                // Total work equals the number of gathered files, for example three JSPs give a
                // task of 3 units; with no files the task begins and nothing else is done.
                monitor.beginTask(HatsPlugin.getString("Portletizing_task"), jspFiles.size());
                if ( jspFiles.size() > 0 ){
                    IFile testFile = (IFile)jspFiles.elementAt(0);
                    // The portlet type is read from the project of the first gathered file and
                    // applied to every file in both groups.
                    final IProject project = testFile.getProject();
                    String portletType = PortletUtil.getPortletType(project);
                    // Each file is converted according to its own kind: templates and
                    // transformations are grouped and converted separately.
                    Vector templateFiles = new Vector();
                    Vector transformationFiles = new Vector();
                    for (int i = 0; i < jspFiles.size(); i++) {
                        IFile file = (IFile)jspFiles.elementAt(i);
                        // Files that TemplateBuilder recognizes go to the template group; every
                        // other file, including event handler and fragment files, goes to the
                        // transformation group.
                        if (tb.isType(file)) {
                            templateFiles.addElement(file);
                        } else {
                            transformationFiles.addElement(file);
                        }
                    }
                    // Each conversion runs only when its group is non-empty, templates before
                    // transformations, and both share the same monitor.
                    if(templateFiles.size() > 0) {
                        JspConversionOperation convOp = new TemplateConversionOperation(templateFiles, portletType,false);
                        convOp.run(monitor);
                    }
                    if(transformationFiles.size() > 0) {
                        JspConversionOperation convOp = new TransformationConversionOperation(transformationFiles, portletType);
                        convOp.run(monitor);
                    }
                }
           }
       };
       return op;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(IStructuredSelection)
     */
    protected boolean updateSelection(IStructuredSelection s) {
        // The superclass check runs first; when it rejects the selection, jspFiles keeps its
        // earlier contents.
        if (!super.updateSelection(s)) {
            return false;
        }
        IProject project = null;
        // Only the first element decides the project: a resource node gives its resource's
        // project, a project gives itself, and any other first element leaves project null and
        // disables the action.
        java.lang.Object element = s.getFirstElement();
        if (element instanceof ResourceNode){
            project = ((ResourceNode)element).getResource().getProject();
        }else if (element instanceof IProject){
            project = (IProject) element;
        }
        if (project != null && StudioFunctions.isPortletProject(project)){
            jspFiles.removeAllElements();
            Iterator iter = s.iterator();
            
            while(iter.hasNext()) {
                element = iter.next();
                // Only these four file-node kinds are collected; any other selected element is
                // skipped without notice.
                if(element instanceof TransformationFileNode || 
                        element instanceof TransformationFragmentFileNode ||
                        element instanceof TemplateFileNode ||
                        element instanceof EventHandlerFileNode) {
                    jspFiles.addElement(((FileNode)element).getFile());
                }
            }
            // Enabled only when at least one file was collected; for example a project plus one
            // template node collects one file and enables the action.
            return jspFiles.size() > 0;
        }
        return false;
    }
}
