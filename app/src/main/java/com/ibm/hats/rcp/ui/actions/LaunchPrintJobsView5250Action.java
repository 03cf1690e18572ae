/*
 * Opens the 5250 print jobs view in the workbench page of the given view site. The selection
 * provider feeds selectionChanged, which enables the action when at least one selected
 * application's default host connection is a 5250 session with print support. run then shows the
 * view and prints any failure's stack trace.
 */
package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.rcp.runtime.RcpApplication;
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
public class LaunchPrintJobsView5250Action extends SelectionProviderAction {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  private static final String CLASSNAME = LaunchPrintJobsView5250Action.class.getName();

  protected IViewSite viewSite;

  public LaunchPrintJobsView5250Action(String text, ISelectionProvider selectionProvider, IViewSite viewSite) {
    super(selectionProvider, text);
    this.viewSite = viewSite;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run() {
    ISelection sel = getSelection();
    // The view opens whatever the selected items are; which applications qualify is decided only
    // in selectionChanged.
    if (sel != null && sel instanceof IStructuredSelection && viewSite != null) {
      try {
        viewSite.getPage().showView(PrintJobsView5250.ID);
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
      // Each element is treated as an RcpApplication; the loop stops at the first qualifying one,
      // and a null default host connection does not qualify.
      while (!enabled && i.hasNext()) {
        Object o = i.next();
        RcpApplication rcpApp = (RcpApplication)o;
        HodPoolSpec poolSpec = rcpApp.getApplication().getDefaultHostConnection();
        if (poolSpec != null) {
          if (CommonFunctions.getSessionTypeCode("5250").equals(poolSpec.getSessionType()) && //$NON-NLS-1$
              poolSpec.getPrintSupportEnabled()) {
            enabled = true;
          }
        }
      }
      // With an empty selection this call is not reached, so the previous enabled state is kept.
      setEnabled(enabled);
    }
  }

}
