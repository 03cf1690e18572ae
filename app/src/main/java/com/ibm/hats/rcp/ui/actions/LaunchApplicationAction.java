package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.ui.launchers.ViewLauncher;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * This action launches an installed RCP HATS application, identified
 * by its application id, in the active workbench page.
 */
public class LaunchApplicationAction extends Action {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  // The application we want to launch
  protected RcpApplication rcpApplication;
  
  protected IWorkbenchWindow workbenchWindow;

  public LaunchApplicationAction(String applicationId, IWorkbenchWindow workbenchWindow) {
    super();
    this.workbenchWindow = workbenchWindow;
    // The lookup must run before the text is set, because the label depends on rcpApplication. An
    // unknown id leaves the default text.
    setApplicationId(applicationId);
    
    if (rcpApplication != null) {
      this.setText("Launch " + rcpApplication.getName());
    }
    
    // Set default image
    ISharedImages sharedImages = PlatformUI.getWorkbench().getSharedImages();
    setImageDescriptor(sharedImages.getImageDescriptor(ISharedImages.IMG_DEF_VIEW));
  }

  public void run() {
    if (rcpApplication != null) {
      ViewLauncher launcher = new ViewLauncher(workbenchWindow.getActivePage());
      launcher.launch(rcpApplication.getId());
    }
  }
  
  /**
   * This ignores the inherited enabled flag, so setEnabled has no effect. Only a successful
   * application lookup enables the action.
   */
  public boolean isEnabled() {
    return rcpApplication != null;
  }
  
  /**
   * Looks up the application with the given id among the applications known
   * to the runtime service. If none matches, the application is null.
   */
  public void setApplicationId(String applicationId) {
    // The lookup is reset first so that an unmatched or failed lookup leaves null rather than the
    // previous application. If ids are duplicated, the last match wins.
    rcpApplication = null;
    try {
      List apps = RcpRuntimePlugin.getDefault().getServiceManager().getRuntimeService().getApplications();
      if (apps != null) {
        Iterator it = apps.iterator();
        while (it.hasNext()) {
          RcpApplication app = (RcpApplication)it.next();
          if (app.getId().equals(applicationId)) {
            rcpApplication = app;
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
