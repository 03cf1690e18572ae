/*
 * Switches the WAR class-loader policy to single in each EAR deployment configuration that
 * references the given project. Plugin and portlet projects are skipped. isV5TargetedApplication
 * separately checks whether any of those EARs targets a runtime whose id contains "v5".
 */
package com.ibm.hats.wtp.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.AppDeploymentConfigurationModel;
import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class SetClassLoaderPolicyAction extends WorkspaceModifyOperation {

	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private IProject project;

	public SetClassLoaderPolicyAction(IProject project) {
		this.project = project;
	}
	
	/**
	 * Is the e/ear packaging project, that contains the given HATS project,
	 * targeted at an WAS v5 application server. 
	 * 
	 * @return true if targeted application is a WAS v5 applciation
	 */
	public boolean isV5TargetedApplication() {
		// The loop condition stops at the first EAR whose runtime id contains "v5".
		boolean v5TargetedApplication = false;
	    IProject[] earProjects = J2eeUtils.getReferencingEarProjects( project );
	    for (int i = 0; i < earProjects.length && !v5TargetedApplication; i++) {
	    	String targetServerId = J2eeUtils.getRuntimeId(earProjects[i]);
	    	if (targetServerId.contains("v5")) { //$NON-NLS-1$
	    		v5TargetedApplication = true;
	    	}
	    }

		return v5TargetedApplication;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// Don't do this check for plugin and portlet projects
		if (StudioFunctions.isPluginProject(project) || StudioFunctions.isPortletProject(project)) {
			return;
		}
		// Each referencing EAR has its own deployment configuration, so each one is checked and
		// saved on its own.
		IProject[] earProjects = J2eeUtils.getReferencingEarProjects(project);
		for (int i = 0; i < earProjects.length; i++) {
			IProject earProject = earProjects[i];

			IVirtualComponent component = ComponentCore.createComponent(earProject);

			ApplicationConfiguratorModel acm = new ApplicationConfiguratorModel(component);
			AppDeploymentConfigurationModel adcm = acm.getApplDeploymentConfigurationModel();
			// Only a policy value of 0 is changed. Any other policy is left as it is and that
			// EAR's configuration is not saved.
			ClassLoaderPolicy ad_clp = adcm.getApplicationDeployment().getWarClassLoaderPolicy();
			// switch a "multiple" WAR class loader policy to "single"
			if (ad_clp.getValue() == 0) {
				adcm.getApplicationDeployment().setWarClassLoaderPolicy(ClassLoaderPolicy.SINGLE_LITERAL);
				acm.save();
			}
		}
	}

}
