/*
 * Deletes the 3270 print job elements selected in a viewer after the user confirms, handing each
 * one to the print view controller. The selection provider calls selectionChanged whenever the
 * selection moves, and that method enables the action only if every selected job has status 2 or
 * 4. run then reads the current selection and collects its print job elements. It asks once for
 * confirmation, by name for one job or by count for several, and then deletes all of them or none.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.print.Rcp3270PrintViewController;
import com.ibm.hats.rcp.ui.views.PrintJobsViewElement;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * This action takes the 3270 print job elements selected by the user and
 * deletes them after the user confirms. It is enabled only when every
 * selected print job has status 2 or 4.
 */
public class DeletePrintJobAction extends SelectionProviderAction {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  private static final String CLASSNAME = DeletePrintJobAction.class.getName();

  /**
   * Performs the actual deletion of each confirmed job.
   */
  private Rcp3270PrintViewController viewController;

  public DeletePrintJobAction(String text, ISelectionProvider selectionProvider, Rcp3270PrintViewController viewController) {
    super(selectionProvider, text);
    this.viewController = viewController;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run() {
    ISelection sel = getSelection();
    if (sel != null && sel instanceof IStructuredSelection) {
      boolean deleteJob;
      // Elements that are not PrintJobsViewElement are skipped, so toDelete holds only print jobs;
      // if none remain, no dialog opens.
      Vector toDelete = new Vector();
      IStructuredSelection ss = (IStructuredSelection)sel;
      Iterator it = ss.iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        if (obj instanceof PrintJobsViewElement) {
          PrintJobsViewElement pjve = (PrintJobsViewElement)obj;
          toDelete.add(pjve);
        }
      }
      if (toDelete.size() > 0) {
        if (toDelete.size() == 1) {
          PrintJobsViewElement pjve = (PrintJobsViewElement)(toDelete.get(0));
          deleteJob = confirmDelete(pjve.getShortName());
        }
        else {
          deleteJob = confirmMultipleDelete(toDelete.size());
        }
        // A no answer leaves every job in place.
        if (deleteJob) {
          for (int i = 0; i < toDelete.size(); i++) {
            PrintJobsViewElement pjve = (PrintJobsViewElement)(toDelete.get(i));
            viewController.deletePrintJob(pjve);
          }
        }
      }
    }
  }
  
  /**
   * Both confirm helpers open a modal yes/no question on the active shell of the current display,
   * so they must run on the UI thread; openQuestion returns true for yes.
   */
  private boolean confirmDelete(String fileName) {
    return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
        RcpUiPlugin.getString("PRINT_MESSAGE_CONFIRM_DELETE_TITLE"),
        RcpUiPlugin.getString("PRINT_MESSAGE_CONFIRM_DELETE", fileName));
  }
  
  private boolean confirmMultipleDelete(int numToDelete) {
    return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(),
        RcpUiPlugin.getString("PRINT_MESSAGE_CONFIRM_MULTIPLE_DELETE_TITLE"),
        RcpUiPlugin.getString("PRINT_MESSAGE_CONFIRM_MULTIPLE_DELETE", String.valueOf(numToDelete)));
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.SelectionProviderAction#selectionChanged(org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void selectionChanged(IStructuredSelection selection) {
    boolean enabled = true;
    // An empty selection disables the action; otherwise the loop stops at the first job whose
    // status is neither 2 nor 4, so statuses 2, 4, 2 enable it while 2, 3 disable it.
    if (selection.getFirstElement() != null) {
      Iterator i = selection.iterator();
      while (enabled && i.hasNext()) {
        PrintJobsViewElement pjve = (PrintJobsViewElement)i.next();
        int status = pjve.getPrintJob().getStatus();
        // only jobs with status 2 or 4 may be deleted
        if (status != 2 && status != 4) {
          enabled = false;
        }
      }
    }
    else {
      enabled = false;
    }
    setEnabled(enabled);
  }

}
