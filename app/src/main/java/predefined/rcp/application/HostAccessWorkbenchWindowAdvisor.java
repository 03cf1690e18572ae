package predefined.rcp.application;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The HostAccessWorkbenchWindowAdvisor sets up the workbench window before it opens (size, menu
 * bar, tool bar, status line) and creates the action bar advisor that fills its menus.
 **/
public class HostAccessWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor
{
	public HostAccessWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
	{
		super(configurer);
	}

	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer)
	{
		// Called once for each window; every window gets its own action bar advisor.
		return new HostAccessActionBarAdvisor(configurer);
	}

	/**
	 * The window opens at 800 x 600 with a menu bar, a tool bar for the views' actions and a
	 * status line; the progress indicator stays hidden.
	 */
	public void preWindowOpen()
	{
		// preWindowOpen runs before the window is created, so these are starting values; the user
		// can still resize the window.
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize(new Point(800, 600));
		configurer.setShowMenuBar(true);
		// The cool bar is the tool bar area of the window.
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(true);
		configurer.setShowProgressIndicator(false);
	}
}
