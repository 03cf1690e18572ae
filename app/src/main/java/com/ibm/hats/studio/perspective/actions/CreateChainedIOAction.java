/*
 * Menu action that, for each selected macro file outside plugin projects, asks the user for
 * chaining settings and then generates an integration object through CreateIOFromMacro.
 * updateSelection fills macroList from the current selection and enables the action only when that
 * list is non-empty. run walks the list in order and shows the wait cursor until it finishes or
 * the user cancels. Afterwards it shows a tip and selects the last generated file in the project
 * tree.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.IOChainingInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.IOChainingDialog;
import com.ibm.hats.studio.dialogs.TipDialog;
import com.ibm.hats.studio.melvoVio.IOUtil;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.MacroFileNode;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class CreateChainedIOAction
    extends SelectionListenerAction
    implements StudioConstants
{
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
    
    public static final String CLASS_NAME = CreateChainedIOAction.class.getName();

    /**
     * Macro IFiles collected by updateSelection and read by run; the list is rebuilt on every
     * selection change.
     */
    Vector macroList = new Vector();
    IFile macroFile;
    /**
     * Holds the file produced by the most recent command, which run selects in the tree after the
     * loop.
     */
    IFile ioFile = null;
    IOChainingInfo iocinfo = null;

    Shell shell;
    
    public CreateChainedIOAction(Shell shell) {
        super(HatsPlugin.getString("Create_chained_io_menu"));
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/chainedIO.gif")); //$NON-NLS-1$
        this.shell = shell;
    }

    public void run() {
        if (shell!=null) {
            // The wait cursor stays set until the loop ends or the dialog is cancelled; both exits
            // reset it to null.
            shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
        }
        for (int i = 0; i < macroList.size(); i++) {
            macroFile = (IFile)macroList.get(i);
            
            // A macro with an invalid file name or invalid method names stops processing of it and
            // of all remaining macros, but the code after the loop still runs.
            if (!CreateIOFromMacro.validateMacroFilename(macroFile.getName()) ||
		    !CreateIOFromMacro.validateAllMethodNames(macroFile)) {
                break;
            }
            String macroName = macroFile.getName();
            
            // Cuts the name at the first ".hma", so "logon.hma" becomes "logon" and then "Logon",
            // giving the lookup key "MelvoVio.Logon".
            int index = macroName.indexOf(".hma");
            if (index != -1)
                macroName = macroName.substring(0, index);
            
            if (Character.isLowerCase(macroName.charAt(0))) 
                macroName = Character.toUpperCase(macroName.charAt(0)) + macroName.substring(1);
            
            String ioName = "MelvoVio." + macroName;
            // Existing chaining settings stored under that key seed the dialog's initial values.
            iocinfo = IOUtil.retrieveChainingInfo(ioName, macroFile.getProject());
            
            IOChainingDialog dlg = new IOChainingDialog(shell, macroFile.getProject(), iocinfo);
            // Cancelling abandons this macro and every later one, and skips the tip and the tree
            // selection.
            if (dlg.open() != IDialogConstants.OK_ID) {
                if (shell!=null) {
                    shell.setCursor(null);
                }
                return;
            }
                
            // A fresh info object is built from the dialog's position and labels instead of
            // editing the retrieved one.
            iocinfo = new IOChainingInfo();
            iocinfo.position = dlg.getPosition();
            iocinfo.startLabel = dlg.getStartLabel();
            iocinfo.stopLabel = dlg.getStopLabel();
                        
            // Resets the overwrite-query state before each macro's generation rather than once per
            // batch.
            OverwriteQuery.reinit();

            CreateIOFromMacro command = new CreateIOFromMacro(shell, macroFile, iocinfo);
            command.execute(false);
            ioFile = command.getIOFile();
        }
        if (shell!=null) {
            shell.setCursor(null);
            // Deferred with asyncExec so the tip opens after run has returned.
            shell.getDisplay().asyncExec(new Runnable() {
                public void run() {
                   TipDialog.openTip(shell, "CREATE_IO", "images/javaFolder.gif"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            });

            ProjectTreeView treeView = HatsPlugin.getActiveProjectView();
            treeView.setSelection(ioFile);
        }
    }

    protected boolean updateSelection(IStructuredSelection s) {
    	
        if (!super.updateSelection(s))
            return false;

        // Clearing first keeps macros from an earlier selection from being processed.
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

        // The action is enabled only when at least one eligible macro file is selected.
        if (!macroList.isEmpty()) {
             return true;
        } else
        	return false;
    }
}
