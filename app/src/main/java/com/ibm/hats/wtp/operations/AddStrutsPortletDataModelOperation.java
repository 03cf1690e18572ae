/*
 * Installs the Struts portlet facet on the project held in the data model. It then creates a
 * Struts config file and runs the Struts portlet servlet data model from
 * DefaultDataModelProviderFactory. The facet check guards all three steps, so a project that
 * already has the facet is left unchanged. The facet version is the latest one supported by the
 * runtime that J2eeUtils resolves from the target server property.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class AddStrutsPortletDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public AddStrutsPortletDataModelOperation(IDataModel model) {
		super(model);
	}

	protected IStatus performExecute(IProgressMonitor monitor)
		throws ExecutionException, CoreException, InvocationTargetException {

		IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");

		if (!J2eeUtils.hasFacet(project, "ibmportlet.struts")) {
			String targetServer = model.getStringProperty("IAddStrutsPortletDataModelProperties.targetServer");
			IRuntime runtime = J2eeUtils.getRuntime(targetServer);
			
			// The steps run in a fixed order: facet install, then the config file, then the
			// servlet data model. The same progress monitor is passed to all three.
			IProjectFacet strutsFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.struts");
			ProjectFacetsManager.create(project).installProjectFacet(
				strutsFacet.getLatestSupportedVersion(runtime),
				null,
				monitor);
	
			J2eeUtils.createStrutsConfigFile(project, monitor);
			
			IDataModel dataModel = new DefaultDataModelProviderFactory(project).getStrutsPortletServletDataModel();
			J2eeUtils.runOperation(dataModel, monitor);
		}

		return OK_STATUS;
	}
}
