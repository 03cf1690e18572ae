package predefined.rcp.application;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The HostAccessApplication is the application of the rich client (the "run" class of its
 * org.eclipse.core.runtime.applications extension): it creates the display and runs the workbench
 * with the HostAccessWorkbenchAdvisor until the workbench closes.
 **/
public class HostAccessApplication implements IApplication
{
	public Object start(IApplicationContext context) throws Exception
	{
		Display display = PlatformUI.createDisplay();
		try
		{
			// Blocks until the workbench closes.
			int returnCode = PlatformUI.createAndRunWorkbench(display, new HostAccessWorkbenchAdvisor());
			// A restart requested from the workbench (for example after an update) restarts the
			// application.
			if (returnCode == PlatformUI.RETURN_RESTART)
			{
				return IApplication.EXIT_RESTART;
			}
			return IApplication.EXIT_OK;
		}
		finally
		{
			// The display is disposed even when the workbench throws.
			display.dispose();
		}
	}

	/**
	 * Closes the workbench, on its display thread, when the platform stops the application.
	 */
	public void stop()
	{
		// The platform may stop the application when the workbench has not started or has already
		// closed; then there is nothing to close.
		if (!PlatformUI.isWorkbenchRunning())
		{
			return;
		}
		final IWorkbench workbench = PlatformUI.getWorkbench();
		final Display display = workbench.getDisplay();
		// The workbench must be closed on its display thread. syncExec waits until that is done.
		display.syncExec(new Runnable()
		{
			public void run()
			{
				// The display may have been disposed before the runnable runs.
				if (!display.isDisposed())
				{
					workbench.close();
				}
			}
		});
	}
}
