/*
 * Menu action that opens the BMS merge wizard for generating screen captures. It is enabled only
 * while every selected tree item in the HATS project view is a BMS maps file node and all of them
 * belong to one project. updateSelection checks this on each selection change by reading the
 * view's tree directly. run opens the wizard on the active workbench window's shell.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.BMSMapsFileNode;
import com.ibm.hats.studio.wizards.BMSMergeWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
* Action for generating screen captures from BMS maps
*/
public class BMSGenerateCaptureAction
    extends SelectionListenerAction
{
	public static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

    public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.BMSGenerateCaptureAction";

    Shell shell;
    BMSMergeWizard mergeWizard = null;

    // Constructors
    public BMSGenerateCaptureAction()
    {
        super(HatsPlugin.getString("Generate_screen_capture_menu_item"));
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/capturedScreenFile.gif"));
        // Takes whatever shell is active when the action is built; this can be null if no shell is
        // active.
        this.shell = Display.getDefault().getActiveShell();
    }

    public BMSGenerateCaptureAction(Shell shell)
    {
        super(HatsPlugin.getString("Generate_screen_capture_menu_item"));
        setImageDescriptor(HatsPlugin.createImageDescriptor("images/capturedScreenFile.gif"));
        this.shell = shell;
    }

    public void run()
    {
        // Launch BMS merge wizard
        mergeWizard = new BMSMergeWizard();
        WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), mergeWizard);
        dialog.open();
    }

    protected boolean updateSelection(IStructuredSelection s)
    {
        // Past the superclass check, the selection passed in is not inspected; enablement comes
        // from the project view's own tree state.
        if (!super.updateSelection(s)) return false;
        
        if (checkOtherSelectedNodes())
        	return true;
        	
        return false;
    }
    
    private boolean checkOtherSelectedNodes(){
        // check to make sure all the selected nodes are BMSMapsFileNodes...
        HatsProjectView hpv = HatsPlugin.getHatsProjectView();
        // With no HATS project view open, the action is disabled.
        if (hpv == null) return false;
        Object firstItem = hpv.getSelectedItem();
        if (!(firstItem instanceof BMSMapsFileNode)) return false;
        // check to make sure they are all in the same project
        TreeItem[] items = hpv.getTreeControl().getSelection();
        // The project is taken from the first segment of the workspace full path; for example
        // "P1/bms/a.bms" gives "P1".
        String projectName = ((BMSMapsFileNode)firstItem).getFullPath().segment(0) ;
        for (int i = 0; i < items.length; i++)
        {
            // A single selected item that is not a BMS maps file node disables the action.
            if (!(items[i].getData() instanceof BMSMapsFileNode)) return false;
            BMSMapsFileNode node = (BMSMapsFileNode)items[i].getData();
            // An item from another project disables it; for example "P1/a.bms" together with
            // "P2/b.bms" fails here.
            if (!projectName.equals(node.getFullPath().segment(0))) return false;
        }
        
        return true;    	
    }
    
}
