package com.ibm.hats.studio.ros;

import com.ibm.hats.studio.HatsPlugin;

import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;

/**
 * Base of the clients that show a HATS application run on a server: each subclass says which
 * launchables it supports, the URL to open for one, and the id of the browser to open it in, so
 * that each kind of launch (application, administration console, portlet, JSF page) reuses its
 * own browser.
 */
public abstract class AbstractLaunchableClient extends ClientDelegate {

	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** The id of the browser this client opens its URLs in. */
	protected abstract String getBrowserId();

	/** The URL that shows the launchable on the server; null when there is none. */
	protected abstract URL getURLToLaunch(IServer server, Object launchable);

	/**
	 * Opens the launchable's URL in this client's browser (a workbench browser with location and
	 * navigation bars), on the display's thread.
	 */
	public IStatus launch(final IServer server, final Object launchable, String launchMode, ILaunch launch) {
		// Only the URL is needed from the launchable; a null URL ends the launch with an error
		// status, without touching the display.
		final URL url = getURLToLaunch(server, launchable);
		if (url == null) {
			return new Status(IStatus.ERROR, HatsPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR,
					HatsPlugin.getString("ROS_NO_URL"), null); //$NON-NLS-1$
		}
		// A one-element array lets the Runnable hand its status back to this method. It stays OK
		// unless the browser cannot be opened.
		final IStatus[] result = new IStatus[] { Status.OK_STATUS };
		// Workbench browsers are created on the display's thread. syncExec waits for run to
		// finish, so result[0] is final when it is returned.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					IWorkbenchBrowserSupport support = PlatformUI.getWorkbench().getBrowserSupport();
					// Calls with the same browser id share one browser. The server's name becomes
					// the browser's name (null without a server), and the URL its tooltip.
					IWebBrowser browser = support.createBrowser(IWorkbenchBrowserSupport.LOCATION_BAR
							| IWorkbenchBrowserSupport.NAVIGATION_BAR, getBrowserId(), server != null ? String.valueOf(server.getName()) : null,
							url.toString());
					browser.openURL(url);
				} catch (PartInitException e) {
					// The launch reports the part's own failure status.
					result[0] = e.getStatus();
				}
			}
		});
		return result[0];
	}
}
