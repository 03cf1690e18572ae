/*
 * Common base of the JSR168 and JSR286 spec additions. On construction it sets the Java resource
 * package data model property to nl. It overrides the facet steps in two ways. After the inherited
 * facet validation, it removes the Struts facet and then the JSF artifacts from the project. Its
 * additional facet step installs the jsr.portal facet for the runtime given at construction.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.hats.studio.perspective.actions.RemoveJsfArtifactsOperation;
import com.ibm.hats.studio.portlet.AddPortletSpecs;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.RemoveStrutsFacetOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public abstract class AddJsrStandardPortletSpecs extends AddPortletSpecs {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public AddJsrStandardPortletSpecs(IProject project, IRuntime runtime) {
		super(project, runtime);

		setPortletDataModelProperty(
				"IPortletAPIExtensionDataModelProperties.javaResourcePkg", //$NON-NLS-1$
				"nl"); //$NON-NLS-1$
	}

	protected void validateFacets(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException {
		// Of 100 units of work, 20 go to inherited validation, 20 to Struts facet removal and 60
		// to JSF artifact removal. Each step runs on its own SubProgressMonitor, in that order.
		monitor.beginTask("", 100); //$NON-NLS-1$

		super.validateFacets(new SubProgressMonitor(monitor, 20));

		// Remove struts facet
		RemoveStrutsFacetOperation removeStrutsFacetOperation = new RemoveStrutsFacetOperation(
				project);
		removeStrutsFacetOperation.run(new SubProgressMonitor(monitor, 20));

		// remove all the jsf artifacts
		RemoveJsfArtifactsOperation removeJsfArtifactsOperation = new RemoveJsfArtifactsOperation(
				project);
		removeJsfArtifactsOperation.run(new SubProgressMonitor(monitor, 60));
		
		monitor.done();
	}

	protected void addAdditionalFacets(IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException {
		// A single unit of work, handed wholly to the jsr.portal facet install.
		monitor.beginTask("", 1); //$NON-NLS-1$

		J2eeUtils.installFacet(project, "jsr.portal", runtime, new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
		monitor.done();
	}
}
