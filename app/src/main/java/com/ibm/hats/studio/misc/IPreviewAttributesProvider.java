package com.ibm.hats.studio.misc;

import java.util.Hashtable;

/**
 * Supplies the attributes a transformation pattern needs to preview itself or to produce its
 * content (for example "host_screen", "project", "deployment_options"), as gathered by a wizard.
 */
public interface IPreviewAttributesProvider {

	/** The attributes, by name; the caller may add to the returned table. */
	public Hashtable getAttributes();
}
