package com.ibm.hats.jve;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin class.
 */

public class HatsJvePlugin extends AbstractUIPlugin  {

  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

public static final String CLASSNAME  = HatsJvePlugin.class.getName();
  
  // This plugin's ID.
  public static final String PLUGIN_ID = CLASSNAME.substring(0, CLASSNAME.lastIndexOf("."));

  // Single instance of this class.
  private static HatsJvePlugin plugin;

  public void start(BundleContext context) throws Exception {
    super.start(context);
    // Set before the listener is registered so getDefault works once events arrive.
    plugin = this;

    //Add "part listener" to the active workbench page to keep track of who has focus.
    
    // (a platform run without the workbench, headless, has no pages to track)
    IWorkbench wb = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench() : null;
    if(wb != null){
		IWorkbenchWindow[] wbWindows = wb.getWorkbenchWindows();
		if(wbWindows != null && wbWindows.length > 0){                 
	        // Only the first window's active page is tracked; later windows get no listener.
	        IWorkbenchPage page = wbWindows[0].getActivePage();//We only want the first window
	        if (page != null) {//Add "part listener" and start receiving events                     
	            page.addPartListener(partListener);    
        	}    
      	}
    }               
 
  }

  public void stop(BundleContext context) throws Exception {
    // Cleared on stop, so getDefault returns null afterwards.
    plugin = null;
    super.stop(context);
  }

  public static HatsJvePlugin getDefault() {
    return plugin;
  }
  
  private IPartListener partListener = new IPartListener(){
      // Only editor activations update the saved project path; views are ignored.
      public void partActivated(IWorkbenchPart part) {
			if (part instanceof IEditorPart) {
				JveUtils.saveCurrentProjectPath((IEditorPart)part);
			} 	      
      }
      public void partBroughtToTop(IWorkbenchPart part) {}
      public void partClosed(IWorkbenchPart part) {}
      public void partDeactivated(IWorkbenchPart part) {}
      public void partOpened(IWorkbenchPart part) {}
  };

  
}
