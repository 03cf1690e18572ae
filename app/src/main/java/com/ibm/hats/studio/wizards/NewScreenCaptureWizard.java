/*
 * Asks the user for a name and a workspace location on a single page, then writes the host screen
 * given to the constructor into the project as a .hsc file. The name and project can be set before
 * or after addPages. The setters store them and forward them to the page once it exists, and
 * addPages hands the stored values to a newly created page. performFinish confirms any overwrite,
 * then runs ScreenSaveOperation on the UI thread and reports failures back to the user.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.wizards.pages.NewScreenCapturePage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * A simple wizard for capturing and saving new screen captures.
 */
public class NewScreenCaptureWizard extends HWizard {

  private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    
  // Image used as the wizard's default page image
  public static final String IMG_NEWSCREENCAP_WIZARD = "images/screencaps_wiz.gif";
  private NewScreenCapturePage screenCapturePage;
  private String screenCaptureName;
  private IProject project;
  private HostScreen myHostScreen;
  
  /**
   * Wraps any save error in InvocationTargetException, the checked type a runnable context lets
   * through, so performFinish can unwrap it and show the cause.
   */
  public class ScreenSaveOperation
		implements IRunnableWithProgress {
		private IFolder folder;
		private String screenName;
		private HostScreen hostScreen;

		public ScreenSaveOperation(HostScreen hs, IFolder f, String sn) {
			hostScreen = hs;
			folder = f;
			screenName = sn;
		}

		public void run(IProgressMonitor monitor)
			throws InvocationTargetException {
			try {
				monitor.beginTask("", 100);
				StudioFunctions.saveScreenCapture(folder, screenName, hostScreen);
				monitor.worked(100);
				monitor.done();
			} 
			catch(Exception e) {
				throw new InvocationTargetException(e);
			}
		}
	}

  public NewScreenCaptureWizard(HostScreen newHostScreen) {
    super();
    myHostScreen = newHostScreen;
    setWindowTitle(HatsPlugin.getString("SCREEN_CAP_WIZARD_TITLE"));
    setDefaultPageImageDescriptor(
      HatsPlugin.createImageDescriptor(
        IMG_NEWSCREENCAP_WIZARD));

    setNeedsProgressMonitor(true);
    
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages() {
    super.addPages();
    screenCapturePage =
      new NewScreenCapturePage("hats.wizards.newScreenCapture.screenCapturePage");
    screenCapturePage.setDescription(
      HatsPlugin.getString("SCREEN_CAP_WIZARD_INS"));
    screenCapturePage.setTitle(
      HatsPlugin.getString("SCREEN_CAP_WIZARD_TITLE"));
    screenCapturePage.setScreenCaptureName(screenCaptureName);
    screenCapturePage.setProject(project);
    addPage(screenCapturePage);
  }

  /**
   * Requires setProject to have been called and the page to exist. The target is the project
   * folder at the chosen location plus the name and .hsc; for example, location screens and name
   * logon give screens/logon.hsc.
   */
  public boolean performFinish() {
  
    IFile file = 
      project.getFolder(getScreenCaptureLocation()).getFile(
          getScreenCaptureName() + "." +
          "hsc");
    
    boolean proceed = true;
    // Answering no to the overwrite question returns false, which keeps the wizard open.
    if (file.exists()) {
      proceed = MessageDialog.openQuestion(
                  getShell(),
                  HatsPlugin.getString("SCREEN_CAP_WIZARD_OVERWRITE_TITLE"),
                  HatsPlugin.getString("SCREEN_CAP_WIZARD_OVERWRITE_INS"));            
    }   
    
    if (proceed) {
		       	
		try {
			ScreenSaveOperation op = 
                new ScreenSaveOperation(
                    myHostScreen,
                    project.getFolder(getScreenCaptureLocation()),
                    getScreenCaptureName());
		
			// Save captured screen. Do not fork thread in this case.
			getContainer().run(false, false, op);
		} catch(Exception e) {
        	// Any failure is printed and returns false so the wizard stays open. Only an
        	// InvocationTargetException, as thrown by ScreenSaveOperation, also shows its cause's
        	// message in an error dialog.
        	System.out.println("Exception in captureScreen:\t" + e);
            e.printStackTrace();
            // Display a meaningful error message for screen capture failure
            if (e instanceof InvocationTargetException) {
            	StudioMsgDlg.error(this.getShell(), ((InvocationTargetException)e).getTargetException().getLocalizedMessage());
            }
            return false;
        }
		return true;
    }
    else {
      return false;
    }      
  }

  /**
   * Returns a string containing the screen capture name supplied by the user.
   * @return String
   */
  public String getScreenCaptureName() {
    // Delegates to the page, so it only works after addPages has created it; the same holds for
    // the description and location getters.
    return screenCapturePage.getScreenCaptureName();
  }

  /**
   * Returns a string containing the screen capture description supplied by the user.
   * @return String
   */
  public String getScreenCaptureDescription() {
    return screenCapturePage.getScreenCaptureDescription();
  }
  
  /**
   * Returns a path containing the workspace location where the new file will be
   * saved.
   * @return IPath
   */
  public IPath getScreenCaptureLocation() {
    return screenCapturePage.getScreenCaptureLocation();
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
  }
    
  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#needsPreviousAndNextButtons()
   */
  public boolean needsPreviousAndNextButtons() {
      // With one page, only Finish and Cancel are needed.
      return false;
  }

  /**
   * Stores the name for addPages and, if the page already exists, updates it right away.
   */
  public void setScreenCaptureName(String newName) {

    screenCaptureName = newName;
    if (screenCapturePage != null) {
      screenCapturePage.setScreenCaptureName(screenCaptureName);
    }
  }    

  /**
   * Follows the same pattern as setScreenCaptureName; performFinish also resolves the target
   * folder from this project.
   */
  public void setProject(IProject newProject) {

    project = newProject;
    if (screenCapturePage != null) {
      screenCapturePage.setProject(project);
    }
  }
}
