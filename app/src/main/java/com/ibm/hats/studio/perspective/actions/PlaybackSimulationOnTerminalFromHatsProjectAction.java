package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.terminal.TerminalSupport;
import com.ibm.hats.studio.terminal.TerminalWindow;
import com.ibm.hats.studio.views.nodes.HostSimulationFileNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.w3c.dom.Document;

/**
 * Plays back the selected host simulation file on a terminal opened for the
 * default connection of its HATS project.
 */
public class PlaybackSimulationOnTerminalFromHatsProjectAction extends SelectionListenerAction {

	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = PlaybackSimulationOnTerminalFromHatsProjectAction.class.getName();

  public PlaybackSimulationOnTerminalFromHatsProjectAction() {
    this(null);
  }
  
  public PlaybackSimulationOnTerminalFromHatsProjectAction(IResource resource) {
    this(resource, HatsPlugin.getString("Playback_on_terminal_menu_item"), "images/terminal.gif");
  }
  
  /**
   * The resource argument is not stored, and the image is always taken from imageId.
   */
  public PlaybackSimulationOnTerminalFromHatsProjectAction(IResource resource, String text, String imageId) {
    super(text);
    setImageDescriptor(HatsPlugin.createImageDescriptor(imageId));
  }

  /**
   * Not called by run; the terminal uses StudioFunctions.getDefaultConnectionFile instead. Any
   * exception yields null.
   */
  protected IFile getDefaultConnectionFile(IProject project) {
    // Get the application associated with the project
	try {
	    Application app = HatsResourceCache.getApplication(project);
	    // Get default connection
	    return StudioFunctions.getConnectionFile(project,app.getDefaultHostConnectionName());
	} catch (Exception e) {
		return null;
	}
  }
  
  /**
   * @see org.eclipse.ui.actions.ActionFactory.IWorkbenchAction#run()
   */
  public void run() {
    openTerminal();
  }


  /**
   * If the selection is a host simulation file, it is played back on a
   * terminal window, or an already open terminal is brought to front.
   * 
   */
  private void openTerminal() {
    // Locate selected host simulation file
    IFile file = getSimulationFromSelection();
    // Create hostsim
    HHostSimulator hostsim = null;
    // A null file or unreadable content is caught here and leaves hostsim null, which ends the
    // action. An unparsable document also returns early.
    try {
      String text = StudioFunctions.getContentFromFile(file);
      Document doc = ResourceLoader.convertStringToDocument(text);
      if (doc == null) {
        return;
      }
      hostsim = new HHostSimulator(doc);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (hostsim == null) {
      return;
    }
    // Get default connection
    IProject project = file.getProject();
    // A null result ends the action.
    IFile connectionFile = StudioFunctions.getDefaultConnectionFile(project);
    if (connectionFile == null) {
      return;
    }
    // Open terminal
    Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
    TerminalSupport support = TerminalSupport.getSupporter(file);
    if (support == null || support.getTerminalWindow() == null) {
      // Show wait cursor
      shell.setCursor(new Cursor(shell.getDisplay(), SWT.CURSOR_WAIT));
    	// Retrieve the connection pool, make sure it's an HOD connection before we 
    	// launch the terminal.
    	PoolSpec poolSpec = HatsPlugin.getDefault().getResourceLoader().getConnection(
      		connectionFile.getProject().getName(), 
      		CommonFunctions.removeFileExtension(connectionFile.getName()));
    	
      // Only HOD connections can drive the terminal. A null poolSpec also fails this test, and
      // the connection name is then shown instead of the pool name.
      if (!(poolSpec instanceof HodPoolSpec)){
          shell.setCursor(null);
          StudioMsgDlg.information(shell, HatsPlugin.getString("standardDialogTitle"), HatsPlugin
                  .getString("Open_terminal_failed_1", poolSpec != null ? poolSpec.getPoolName()
                          : CommonFunctions.removeFileExtension(connectionFile.getName())));
    	  return;
        }

      // And open the terminal
      TerminalWindow window = new TerminalWindow(shell, connectionFile, hostsim);
      window.open();
      window.getShell();
      // Restore cursor
      shell.setCursor(null);
    } else {
      Shell sh = support.getTerminalWindow().getShell();
      Shell termShell = sh;
      // Un-minimizes before forcing focus so the existing window actually becomes visible.
      sh.setMinimized(false);
      sh.forceActive();

    }
  }

  /**
   * Reads from the active project view's selection, not from this action's own structured
   * selection. Returns null unless the item is a host simulation node or file.
   */
  private IFile getSimulationFromSelection() {
    getStructuredSelection();
    Object object = null;
    // Take the item selected in the active project view
    object = HatsPlugin.getActiveProjectView().getSelectedItem();

    if (object != null) {
      if (object instanceof HostSimulationFileNode) {
        return (IFile)((HostSimulationFileNode) object).getResource();
      } else if (object instanceof IFile) {
        if (HostSimulationFileNode.isHostSimulationFile((IFile) object) )
          return (IFile) object;
      }
    }
    return null;
  }

 
}
