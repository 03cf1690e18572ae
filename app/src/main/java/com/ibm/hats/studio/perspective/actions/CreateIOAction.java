/*
 * Menu action that generates an integration object from each selected macro file outside plugin
 * projects, using CreateIOFromMacro without chaining settings. updateSelection rebuilds macroList
 * from the selection and enables the action only when that list is non-empty. run processes the
 * list in order and counts failures. Unless every macro failed, it shows a project-dependent tip
 * and selects the last generated file in the project tree.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.MacroFileNode;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class CreateIOAction 
    extends SelectionListenerAction 
    implements StudioConstants
{
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    
    public static final String CLASS_NAME = CreateIOAction.class.getName();

    Vector macroList = new Vector();
    IFile macroFile;
    IFile ioFile = null;
    Shell shell;
    
    public CreateIOAction(Shell shell) {
        super(HatsPlugin.getString("Create_io_menu"));
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/createintegobj.gif")); //$NON-NLS-1$
        this.shell = shell;
    }

    public void run() {
        // A null shell falls back to the active workbench window's shell; if none is available,
        // nothing is done.
        if (shell == null) {
            shell = HatsPlugin.getPluginWorkbench().
                getActiveWorkbenchWindow().getShell();
            if (shell == null) {
                return;
            }
        }

        // Overwrite-query state is reset once for the whole batch, before any macro is processed.
        OverwriteQuery.reinit();

        int errorsFound = 0;
        for (int i = 0; i < macroList.size(); i++) {
            macroFile = (IFile)macroList.get(i);
            // Passing null chaining info generates the object without chaining settings.
            CreateIOFromMacro command = new CreateIOFromMacro(shell, macroFile, null);
            command.execute();
            if (command.isErrorFound()) {
                errorsFound++;
            }
            else {
                // Only successful commands update ioFile, so it ends as the last successful
                // result; with three macros where the third fails, the second macro's file is
                // selected.
                ioFile = command.getIOFile();
            }
        }
        
        // Nothing was created, so skip the tip and selection
        if (errorsFound == macroList.size()) {
            return;
        }
        
        shell.getDisplay().asyncExec(new Runnable() {
            public void run() {
                // macroFile is the last macro processed, so its project alone decides whether the
                // EJB tip or the regular tip is shown.
                IProject project = macroFile.getProject();

                if (StudioFunctions.isEjbProject(project))
                    TipDialog.openTip(shell, "CREATE_IN_EJB", "images/javaFolder.gif"); //$NON-NLS-1$ //$NON-NLS-2$
                else
                    TipDialog.openTip(shell, "CREATE_IO", "images/javaFolder.gif"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        });

        ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
        treeView.setSelection(ioFile);
    }

    protected boolean updateSelection(IStructuredSelection s) {
        if (!super.updateSelection(s))
            return false;

        // Clearing first discards macros from the previous selection.
        macroList.clear();

        Object[] tempList = s.toArray();

        for (int i = 0; i < tempList.length; i++) {
            Object element = tempList[i];
            if (element instanceof MacroFileNode) {
                MacroFileNode fileNode = (MacroFileNode) element;
                if (!StudioFunctions.isPluginProject(fileNode.getFile().getProject())) { // do not process file in plugin project
                    macroList.add(fileNode.getFile());
                }
            }
        }

        // Enabled only when at least one eligible macro remains after filtering.
        if (!macroList.isEmpty()) {
             return true;
        } else
        	return false;
    }
}
