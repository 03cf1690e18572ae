package com.ibm.hats.rcp.runtime;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class RcpRuntimeUtils implements RcpRuntimeConstants {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2010.";

	/**
	 * Given a view id, returns the corresponding configuration element for the view.
	 * 
	 * @param viewId
	 * @return the configuration element, or <code>null</code> if none matches
	 */
	public static IConfigurationElement getConfigurationElementForViewId(String viewId) {
		if (viewId == null) {
			return null;
		}
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		// Scans every contributed view; the first element whose id attribute equals viewId wins.
		IConfigurationElement[] elements = registry.getConfigurationElementsFor("org.eclipse.ui.views");
		for (int i = 0; i < elements.length; i++) {
			if (elements[i].getAttribute("id") != null && elements[i].getAttribute("id").equals(viewId)) {
				return elements[i];
			}
		}
		return null;
	}

}
