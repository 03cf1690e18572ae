/*
 * Asks for a folder name and creates that folder under the folder that matches the node selected
 * in the project tree view. okPressed finds the base folder from the selection and passes it, with
 * the typed name, to CreateFolderOperation. It runs that operation in a progress dialog on the UI
 * thread, then refreshes the tree and closes. The name may hold several segments separated by
 * slashes or backslashes, and each missing segment is created in turn.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.JavaPackageFolderNode;
import com.ibm.hats.studio.views.nodes.ProjectNode;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import java.io.File;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class NewFolderDialog extends Dialog {
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Built in createDialogArea and read in okPressed, so okPressed relies on the dialog area
	 * already existing.
	 */
	Text newGroupText;
	/**
	 * Supplies the selected node and is refreshed after the folder is created.
	 */
	ProjectTreeView projView;

	public NewFolderDialog(Shell s, ProjectTreeView pt) {
		super(s);
		projView = pt;
	}

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(HatsPlugin.getString("Create_folder"));
    }
    
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);
        Label l = new Label(container, SWT.NONE);
        l.setText(HatsPlugin.getString("Folder_name"));
        l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        newGroupText = new Text(container, SWT.SINGLE|SWT.LEFT|SWT.BORDER);
        newGroupText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return container;

    }

	protected void okPressed() {
		// The text is trimmed, so a name of only spaces counts as empty. Returning here leaves the
		// dialog open with no message.
		String name = newGroupText.getText().trim();
		if (name.equals(""))
			return;
		Object selection = projView.getSelectedItem();
		if (selection == null)
			return;
		IFolder folder = null;
		
		// may be either in folders under the Java folder, or under the project node.
		if (selection instanceof JavaPackageFolderNode) {
			try {
				IProject proj = (((JavaPackageFolderNode)selection).getProjectNode()).getProject();
				folder = proj.getFolder(PathFinder.getSourceFolder(proj));
			} catch (Exception ex) {
				folder = null;
			}
		}
		else  if (selection instanceof ContainerNode) {
			// Project nodes are also ContainerNodes but are refused here. The cast below assumes
			// every other container node wraps an IFolder.
			if (selection instanceof ProjectNode)
				return;
			folder = (IFolder)((ResourceNode)selection).getResource();
		} else
			return;
		if (folder == null)
			return;
	    try {
	        CreateFolderOperation op = new CreateFolderOperation(folder, name);
	        ProgressMonitorDialog performer = new ProgressMonitorDialog(getShell());
	        // fork=false runs the operation on the UI thread and cancelable=false offers no
	        // cancel. Exceptions are only printed, so the tree refresh and close below still
	        // happen.
	        performer.run(false, false, op);
	    } catch(Exception e) {
	        e.printStackTrace();
	    }
		// The refresh starts at the node that was selected, which is where the new folder belongs.
		projView.refreshProjectTree(selection);
		super.okPressed();
	}		
	
    /**
     * Creates the path one segment at a time and steps into each segment as it goes.
     */
    class CreateFolderOperation implements IRunnableWithProgress {
       
        /**
         * Replaced by each new segment during run, so after a run it points at the deepest folder,
         * not the starting one.
         */
        private IFolder baseFolder;
        
        private String newFolderName;
        
        public CreateFolderOperation(IFolder baseFolder, String folderName) {
           this.baseFolder = baseFolder;
           this.newFolderName = folderName;
        }
        
        public void run(IProgressMonitor monitor) {
           try {
              // The delimiters are the platform separator plus both slash characters, so "a/b\c"
              // gives segments a, b and c. StringTokenizer skips the empty segments that doubled
              // or leading separators would produce.
              final StringTokenizer st = new StringTokenizer(newFolderName,
                    File.separator + "\\/");
              while (st.hasMoreTokens()) {
                 String segment = st.nextToken();
                 IFolder newFolder = baseFolder.getFolder(segment);
                 // Segments that already exist are reused, so "a/b" when a exists creates only b
                 // inside it.
                 if (!newFolder.exists()) {
                    newFolder.create(true, true, monitor);
                 }
                 baseFolder = newFolder;
              }
           } catch (CoreException e) {
               // A CoreException stops the remaining segments, and any folders already created
               // stay in place.
               e.printStackTrace();
           }
        }
    }
}
