/*
 * Extends the base web-project creation with a fixed chain of steps that runs after it. Each step
 * builds a data model from its provider, sets the target project, and runs it through
 * J2eeUtils.runOperation with the shared monitor, one after another. The steps add admin content
 * to the web project, copy artifacts and a jar to the EAR project, add a security role to the EAR,
 * add the admin nature to the web project, and finally run enablement with a chosen license info.
 */
package com.ibm.hats.wtp;

import com.ibm.hats.studio.HatsEnablementHandler;
import com.ibm.hats.wtp.operations.AddAdminDataModelProvider;
import com.ibm.hats.wtp.operations.AddProjectNatureDataModelProvider;
import com.ibm.hats.wtp.operations.AddSecurityRoleToEarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyHatsArtifactToEarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyJarDataModelProvider;
import com.ibm.wdht.enablement.EnablementUtils;
import com.ibm.wdht.enablement.LicenseInfo;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class NewAdminProjectOperation extends NewWebProjectOperation {
	
	private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * The EAR project passed here is the target of the EAR-side steps in runPostOperation.
	 */
	public NewAdminProjectOperation(final IProject project, final IPath location, final String targetServer, final IProject earProject){
		super(project, location, targetServer, earProject);
	}

    @Override
    protected void runPostOperation(IProgressMonitor monitor) throws CoreException {
		
    	// The first step targets the web project; the next three target earProject instead.
    	final IDataModel AddAdminModel = new AddAdminDataModelProvider().createDataModel();
    	AddAdminModel.setProperty("IProjectDataModelProperties.project", project);
		J2eeUtils.runOperation(AddAdminModel, monitor);

		final CopyHatsArtifactToEarDataModelProvider copyHatsArtifactToEarProvider = new CopyHatsArtifactToEarDataModelProvider();
		final IDataModel copyHatsArtifactToEarModel = copyHatsArtifactToEarProvider.createDataModel();
		copyHatsArtifactToEarModel.setProperty("IProjectDataModelProperties.project", earProject);
		J2eeUtils.runOperation(copyHatsArtifactToEarModel, monitor);
		
		final CopyJarDataModelProvider copyJarToWebInfoLibProvider = new CopyJarDataModelProvider();
		final IDataModel copyJarToWebInfoLibModel = copyJarToWebInfoLibProvider.createDataModel();
		// This model is given earProject, not the web project.
		copyJarToWebInfoLibModel.setProperty("IProjectDataModelProperties.project", earProject);
		J2eeUtils.runOperation(copyJarToWebInfoLibModel, monitor);

		final AddSecurityRoleToEarDataModelProvider addAdminSecurityRoleToEarProvider = new AddSecurityRoleToEarDataModelProvider();
		final IDataModel addAdminSecurityRoleToEarModel = addAdminSecurityRoleToEarProvider.createDataModel();
		addAdminSecurityRoleToEarModel.setProperty("IProjectDataModelProperties.project", earProject);
		J2eeUtils.runOperation(addAdminSecurityRoleToEarModel, monitor);
		
	    final AddProjectNatureDataModelProvider addProjectNatureProvider = new AddProjectNatureDataModelProvider();
	    final IDataModel addProjectNatureModel = addProjectNatureProvider.createDataModel();
	    // The nature id tells the generic add-nature operation which nature to attach to the web
	    // project.
	    addProjectNatureModel.setStringProperty("IProjectNatureDataModelProperties.id", "com.ibm.hats.studio.Hats90AdminNature");
	    addProjectNatureModel.setProperty("IProjectDataModelProperties.project", project);
		J2eeUtils.runOperation(addProjectNatureModel, monitor);

		LicenseInfo licenseInfo = null;
		// When enablement is allowed for this resource type, the master license info is used;
		// otherwise a newly constructed LicenseInfo is passed.
		if( EnablementUtils.isEnablementAllowedForResourceType( 1 ) ) {
			licenseInfo = EnablementUtils.getMasterLicenseInfo();
			
		} else {
			licenseInfo = new LicenseInfo();
		}

		HatsEnablementHandler enablementHandler = new HatsEnablementHandler();
		// Enablement is keyed by the web project's name, not the EAR project's.
		enablementHandler.performEnablement( this.project.getName(), licenseInfo );
    }
    
}
