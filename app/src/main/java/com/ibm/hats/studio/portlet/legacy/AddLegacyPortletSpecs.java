/*
 * Configures a project to become a legacy portlet. The default specs name the portlet after the
 * project and set fixed class and package prefixes. Facet validation first runs the inherited
 * facet check, then removes the Struts facet, then removes the JSF artifacts from the same
 * project, in that order. Adding further facets does nothing here.
 */
package com.ibm.hats.studio.portlet.legacy;

import com.ibm.hats.studio.perspective.actions.RemoveJsfArtifactsOperation;
import com.ibm.hats.studio.portlet.AddPortletSpecs;
import com.ibm.hats.wtp.operations.RemoveStrutsFacetOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class AddLegacyPortletSpecs extends AddPortletSpecs {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public AddLegacyPortletSpecs(IProject project, IRuntime runtime) {
		super(project, runtime);
	}

	/**
	 * Each call builds fresh specs from the two constructor values and then overrides them, so the
	 * default portlet name always follows the current project name.
	 */
	public PortletSpecs getDefaultPortletSpecs() {
		PortletSpecs specs = new PortletSpecs("WP4",
				"legacy.hats");

		specs.portletName = project.getName();
		specs.classPrefix = "EntryPortlet";
		specs.packagePrefix = "com.ibm.hats.runtime";

		return specs;
	}

	protected void validateFacets(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException {
		// The 10 units are split 2 + 2 + 6 across the three sub-monitors below, so together they
		// fill the task, and done() closes it afterwards.
		monitor.beginTask("", 10); //$NON-NLS-1$

		// add facets if necessary
		super.validateFacets(new SubProgressMonitor(monitor, 2));

		// for legacy project we will remove the Struts facet
		RemoveStrutsFacetOperation removeStruts = new RemoveStrutsFacetOperation(
				project);
		removeStruts.run(new SubProgressMonitor(monitor, 2));

		// for legacy project we will remove the JSF artifacts
		RemoveJsfArtifactsOperation removeJsf = new RemoveJsfArtifactsOperation(
				project);
		removeJsf.run(new SubProgressMonitor(monitor, 6));

		monitor.done();
	}

	/**
	 * This overrides the superclass step with an empty body, so no additional facets are added for
	 * this project type.
	 */
	protected void addAdditionalFacets(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException {
		// no need to add additional facets
	}
}
