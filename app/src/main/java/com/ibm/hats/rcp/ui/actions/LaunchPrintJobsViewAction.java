/*
 * Opens the print jobs views that match the selected applications: the 3270 view, the 5250 view,
 * or both. selectionChanged enables the action when any selected application's default host
 * connection has print support, whatever its session type. run then scans the selection again to
 * decide which of the two views to show.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.ui.views.PrintJobsView;
import com.ibm.hats.rcp.ui.views.PrintJobsView5250;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * This action displays the print jobs view.
 */
public class LaunchPrintJobsViewAction extends SelectionProviderAction {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  private static final String CLASSNAME = LaunchPrintJobsViewAction.class.getName();

  protected IViewSite viewSite;

  public LaunchPrintJobsViewAction(String text, ISelectionProvider selectionProvider, IViewSite viewSite) {
    super(selectionProvider, text);
    this.viewSite = viewSite;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run() {
    ISelection sel = getSelection();
    if (sel != null && sel instanceof IStructuredSelection && viewSite != null) {
      IStructuredSelection ss = (IStructuredSelection)sel;
      boolean found3270 = false;
      boolean found5250 = false;
      if (ss.getFirstElement() != null) {
        Iterator i = ss.iterator();
        // The scan ends once both session types are found or the selection runs out; connections
        // without print support, or a missing default host connection, are skipped.
        while ((!found3270 || !found5250) && i.hasNext()) {
          Object o = i.next();
          RcpApplication rcpApp = (RcpApplication)o;
          HodPoolSpec poolSpec = rcpApp.getApplication().getDefaultHostConnection();
          if (poolSpec != null) {
            if (poolSpec.getPrintSupportEnabled()) {
              if (CommonFunctions.getSessionTypeCode("3270").equals(poolSpec.getSessionType())) { //$NON-NLS-1$
                found3270 = true;
              }
              // For example, one printing 3270 application plus one printing 5250 application set
              // both flags, so both views are shown, 3270 first.
              if (CommonFunctions.getSessionTypeCode("5250").equals(poolSpec.getSessionType())) { //$NON-NLS-1$
                found5250 = true;
              }
            }
          }
        }
      }
      // Both calls share one handler, so if showing the 3270 view throws, the 5250 view is not
      // attempted.
      try {
        if (found3270) {
          viewSite.getPage().showView(PrintJobsView.ID);
        }
        if (found5250) {
          viewSite.getPage().showView(PrintJobsView5250.ID);
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.actions.SelectionProviderAction#selectionChanged(org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void selectionChanged(IStructuredSelection selection) {
    boolean enabled = false;
    if (selection.getFirstElement() != null) {
      Iterator i = selection.iterator();
      while (!enabled && i.hasNext()) {
        Object o = i.next();
        RcpApplication rcpApp = (RcpApplication)o;
        HodPoolSpec poolSpec = rcpApp.getApplication().getDefaultHostConnection();
        if (poolSpec != null) {
          // Unlike run, this check ignores the session type; the loop ends at the first
          // application with print support.
          enabled = poolSpec.getPrintSupportEnabled();
        }
      }
      // An empty selection skips this call and leaves the enabled state as it was.
      setEnabled(enabled);
    }
  }

}
