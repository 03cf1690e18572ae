package com.ibm.hats.studio.views.gv;

import com.ibm.hats.common.GVItem;
import com.ibm.hats.common.GVRef;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Open a global variable declaration location.
 *
 */
public class OpenAction extends SelectionListenerAction {

    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.views.gv.OpenAction";
    
    protected IFile file;
    
    /**
     * Constructor for OpenAction.
     */
    public OpenAction() {
        super(HatsPlugin.getString("openMenuItem"));
    }
    
    public void setFile(IFile file) {
        this.file = file;
    }
    
    /* (non-Javadoc)
     * Method declared on IAction.
     */
    public void run() {
        // First check if the file still exists.
        if (file == null || !file.exists()) {
            // Open an error dialog.
            IWorkbenchWindow window= PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            if (window != null) {
                Shell shell= window.getShell();
                // When file is null, getFullPath throws here before the dialog opens.
                MessageDialog.openError(shell, HatsPlugin.getString("missingResourceTitle"), HatsPlugin.getString("missingResource", file.getFullPath()));
            }
        } else {
            openFile();    
        }
    }
    
    /**
     * Open the given file in the editor.
     */
    private void openFile() {
        StudioFunctions.openEditor(file);
    }

    /* (non-Javadoc)
     * Enables the action only for a global variable reference and resolves its file.
     */
    protected boolean updateSelection(IStructuredSelection s) {
        // The action stays enabled only for a reference whose variable item is known; the file is
        // resolved from the item's application name, used as a project name.
        if (!super.updateSelection(s)) return false;
        Object element = s.getFirstElement();
        if (!(element instanceof GVRef)) return false;
        GVRef ref = (GVRef)element;
        GVItem item = ref.getGVItem();
        if (item == null) return false;
        IProject project = HatsPlugin.getWorkspace().getRoot().getProject(item.getApplicationName());
        // The file is kept from the last enabling selection, so run opens that file even if
        // setFile was not called.
        file = project.getFile(ref.getPath());
        return true;
    }
    
}
