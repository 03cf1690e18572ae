/*
 * Equinox application entry point: start creates the workbench display, returns EXIT_OK and
 * disposes of the display again, while stop does nothing.
 */
package com.ibm.hats.rcp.ui;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class Application implements IApplication {
    private final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			return IApplication.EXIT_OK;
		} finally {
			// Runs whether start returns or throws, so the display is disposed in both cases.
			display.dispose();
		}
	}	

	public void stop() {
	}
}
