/*
 * Supplies the default JSR286 portlet settings. The portlet is named after the project, its
 * classes use the Jsr286EntryPortlet prefix in the com.ibm.hats.portlet package, and edit is the
 * only additional mode declared.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.hats.studio.portlet.AddPortletSpecs;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class AddJsr286PortletSpecs extends AddJsrStandardPortletSpecs {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public AddJsr286PortletSpecs(IProject project, IRuntime runtime) {
		super(project, runtime);
	}

	public AddPortletSpecs.PortletSpecs getDefaultPortletSpecs() {
		AddPortletSpecs.PortletSpecs portletSpecs = new AddPortletSpecs.PortletSpecs("JSR286", //$NON-NLS-1$
				"jsr286.hats"); //$NON-NLS-1$
		portletSpecs.portletName = project.getName();
		portletSpecs.classPrefix = "Jsr286EntryPortlet"; //$NON-NLS-1$
		portletSpecs.packagePrefix = "com.ibm.hats.portlet"; //$NON-NLS-1$

		portletSpecs.additionalModeSupport = new String[]{"edit"}; //$NON-NLS-1$
		return portletSpecs;
	}
}
