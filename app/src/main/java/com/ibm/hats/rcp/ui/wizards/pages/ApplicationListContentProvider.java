package com.ibm.hats.rcp.ui.wizards.pages;

import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the RCP applications known to the runtime to the application list of the
 * GatherInfoBundlePage. The viewer input is ignored: the list always comes from the runtime
 * service.
 */
public class ApplicationListContentProvider implements IStructuredContentProvider {
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

	public Object[] getElements(Object inputElement) {
		List apps = RcpRuntimePlugin.getDefault().getServiceManager().getRuntimeService().getApplications();
		if (apps == null) {
			// Returns an empty array, not null, so the viewer shows an empty list when the runtime
			// reports no applications.
			return new RcpApplication[0];
		}
		// A typed array, so every element handed on is an RcpApplication, as the label provider
		// expects.
		return (RcpApplication[]) apps.toArray(new RcpApplication[apps.size()]);
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
