/*
 * Exports the current project by handing it to an ExportProjectActionDelegate. updateSelection
 * forwards each new selection to the delegate's selectionChanged, then reports this action's
 * enabled state. run finds the project through StudioFunctions.findProject, shows an error when
 * none is found, and otherwise calls the delegate's run.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ResourceNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ExportProjectAction extends SelectionListenerAction implements StudioConstants
{
  
  public static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HAssembleAction";
  
  /**
   * One delegate serves both updateSelection and run for the life of this action.
   */
  ExportProjectActionDelegate delegate = new ExportProjectActionDelegate();
	
  public ExportProjectAction()
  {
    super(HatsPlugin.getString("assembleMenuItem"));
  }
  
  public void run()
  {
    IProject project = StudioFunctions.findProject();
    if (project == null) { StudioMsgDlg.error(HatsPlugin.getString("No_project_selected")); return;}
    delegate.run(project);
  }
  
  protected boolean updateSelection(IStructuredSelection newSelection) {
    if (super.updateSelection(newSelection) == false)
      return false;
    
    delegate.selectionChanged(this, newSelection); 
    // The delegate receives this action itself, so its enabled state after selectionChanged is
    // what is returned.
    return isEnabled();
  }
	
  private IProject getSelectedProjectFromProjectView()
  {
    HatsProjectView view = HatsPlugin.getHatsProjectView();
    if (view == null)
    {
      return null;
    }
    Object element = view.getSelectedItem();
    if ((element instanceof ResourceNode) == false) return null;
    return ((ResourceNode)element).getResource().getProject();
  }
}
