/*
 * Sets up a project when the facet is installed by running a fixed sequence of operations. Each
 * operation is built from a provider's data model, given the target project, and passed to
 * J2eeUtils.runOperation. Predefined artifacts are copied first, then web content, then the
 * project nature, and then the web.xml entries. The portlet flag removes the entry servlet,
 * welcome file, compression filter and EAR copy steps. Enptui, lightpen and subfile support each
 * run either an add or a remove operation. The security role step always runs against the EAR
 * project.
 */
package com.ibm.hats.wtp.facets;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddAdminDataModelProvider;
import com.ibm.hats.wtp.operations.AddCertificateFileDataModelProvider;
import com.ibm.hats.wtp.operations.AddEnptuiDataModelProvider;
import com.ibm.hats.wtp.operations.AddLightpenDataModelProvider;
import com.ibm.hats.wtp.operations.AddProjectNatureDataModelProvider;
import com.ibm.hats.wtp.operations.AddSecurityRoleToEarDataModelProvider;
import com.ibm.hats.wtp.operations.AddSubfileDataModelProvider;
import com.ibm.hats.wtp.operations.AddWelcomeFileDataModelProvider;
import com.ibm.hats.wtp.operations.CopyHatsArtifactToEarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyHsrWebContentDataModelProvider;
import com.ibm.hats.wtp.operations.CopyJarDataModelProvider;
import com.ibm.hats.wtp.operations.CopyPredefinedDataModelProvider;
import com.ibm.hats.wtp.operations.DefaultDataModelProviderFactory;
import com.ibm.hats.wtp.operations.RemoveEnptuiDataModelProvider;
import com.ibm.hats.wtp.operations.RemoveLightPenDataModelProvider;
import com.ibm.hats.wtp.operations.RemoveSubfileDataModelProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class HatsFacetInstallDelegate implements IDelegate{
	
    protected final static String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";
    
    public final void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
      throws CoreException {
    	
    	// The config must be an IDataModel carrying the property keys read below. Any other type
    	// fails the cast with a ClassCastException.
    	IDataModel mainModel = (IDataModel)config;
    	
        // Copy predefined artifacts for the hats application
    	copyPredefinedArtifacts(project, mainModel, monitor);
        
        // Copy HSR web content into according directories
        CopyHsrWebContentDataModelProvider hsrProvider = new CopyHsrWebContentDataModelProvider();
        IDataModel hsrModel = hsrProvider.createDataModel();
        // Each sub-operation needs its target project set before it is run.
        hsrModel.setProperty("IProjectDataModelProperties.project", project);
        J2eeUtils.runOperation(hsrModel, monitor);
        
        // Add HATS Nature to HATS project
        AddProjectNatureDataModelProvider tempProvider = new AddProjectNatureDataModelProvider();
        IDataModel tempModel = tempProvider.createDataModel();
        tempModel.setStringProperty("IProjectNatureDataModelProperties.id",
        		"com.ibm.hats.HATS90Nature");
        tempModel.setProperty("IProjectDataModelProperties.project", project);
        J2eeUtils.runOperation(tempModel, monitor);
        // The factory is bound to this project and builds the ready-made data models for the
        // web.xml, manifest and classpath steps that follow.
        DefaultDataModelProviderFactory factory = new DefaultDataModelProviderFactory(project);
        
        // The portlet flag is read once here and controls both servlet-related blocks below.
        boolean isPortlet = mainModel.getBooleanProperty("IHatsFacetDataModelProperties.isPortletSupport");
        if (!isPortlet) {
            //add entry servlet and its mapping
	        J2eeUtils.runOperation(factory.getEntryServletDataModel(), monitor);  
	        // The welcome file is added only for non-portlet projects, together with the entry
	        // servlet.
	        IDataModel welcomeFileModel = (new AddWelcomeFileDataModelProvider()).createDataModel();
	        welcomeFileModel.setProperty("IProjectDataModelProperties.project", project);
	        welcomeFileModel.setStringProperty("AddWelcomeFileDataModelProvider.welcome_file_name", "index.jsp");
	        J2eeUtils.runOperation(welcomeFileModel, monitor);
        }
        
        //add calendar servlet and its mapping
        J2eeUtils.runOperation(factory.getCalendarServletDataModel(), monitor);  
        
        //add asynch page servlet and its mapping
        J2eeUtils.runOperation(factory.getAsynchPageServletDataModel(), monitor);
        
        //add context param to web.xml
        J2eeUtils.runOperation(factory.getRuntimeContextParamDataModel(), monitor);
    
        if (!isPortlet) {
	        //add compression filter and its mapping
	        J2eeUtils.runOperation(factory.getCompressionFilterDataModel(), monitor);
	        // The filter is declared before its mappings are added.
	        J2eeUtils.runOperations(factory.getCompressionFilterMappingDataModels(), monitor);
        }
        
        //add taglib declarations
        J2eeUtils.runOperations(factory.getTagLibDataModels(), monitor);
        
        //add extra class path to MANIFEST.MF
        J2eeUtils.runOperation(factory.getManifestPathDataModel(), monitor);
        
        //add extra class path
        J2eeUtils.runOperation(factory.getClasspathDataModel(), monitor);
        
        //add spreadsheetgenerator servlet and its mapping
        J2eeUtils.runOperation(factory.getSpreadsheetGeneratorServletDataModel(), monitor);
                
        //if needed, add admin support to hats project
        if(mainModel.getBooleanProperty("IHatsFacetDataModelProperties.isAdminSupport")){
        	AddAdminDataModelProvider provider = new AddAdminDataModelProvider();
        	IDataModel model = provider.createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);    	
        }
        
        //if needed, add certificate file to hats project
        String certificateFilename = mainModel.getStringProperty("IHatsFacetDataModelProperties.certificateFilename");
        // A null, empty or whitespace-only filename skips the certificate step.
        if(certificateFilename != null && certificateFilename.trim().length() > 0){
        	AddCertificateFileDataModelProvider provider = new AddCertificateFileDataModelProvider();
        	IDataModel model = provider.createDataModel();
        	model.setStringProperty("ICertificateFileDataModelProperties.name", certificateFilename);
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }
        
        //if needed, copy enptui support into the project
        if(mainModel.getBooleanProperty("IHatsFacetDataModelProperties.isEnptuiSupport")){
        	// Exactly one of the add or remove operations runs. A project whose option is off
        	// still goes through the remove operation.
        	IDataModel model = (new AddEnptuiDataModelProvider()).createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }else{ //if the hats project previously has enptui support but needs to remove it...
        	IDataModel model = (new RemoveEnptuiDataModelProvider()).createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }
        
        //if needed, copy lightpen support into the project
        if(mainModel.getBooleanProperty("IHatsFacetDataModelProperties.isLightpenSupport")){
        	AddLightpenDataModelProvider provider = new AddLightpenDataModelProvider();
        	IDataModel model = provider.createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }else{ //if the hats project previously has lightpen support but needs to remove it...
        	IDataModel model = (new RemoveLightPenDataModelProvider()).createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }     
        
        // if needed, copy subfile support into the project
        HodPoolSpec mainConnection =(HodPoolSpec) mainModel.getProperty("IHatsFacetDataModelProperties.mainConnection");
        // Subfile support is added when there is no main connection, or when its session type is
        // "2". For example, a connection with session type "1" runs the remove operation instead.
        boolean isSubfileSupport = (mainConnection == null || mainConnection.getSessionType().equals("2")) ? true: false;
        if(isSubfileSupport){
        	AddSubfileDataModelProvider provider = new AddSubfileDataModelProvider();
        	IDataModel model = provider.createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }else{
        	IDataModel model = (new RemoveSubfileDataModelProvider()).createDataModel();
        	model.setProperty("IProjectDataModelProperties.project", project);
        	J2eeUtils.runOperation(model, monitor);
        }

        // This is read before the branch because the security role step uses it whether or not the
        // project is a portlet.
        IProject earProject = (IProject)mainModel.getProperty("IHatsFacetDataModelProperties.earProject");
        // This reads the same flag as isPortlet, so it skips the EAR copy steps for portlet
        // projects.
        if (!mainModel.getBooleanProperty("IHatsFacetDataModelProperties.isPortletSupport")) {
            // copy HATS artifacts to EAR project
            CopyHatsArtifactToEarDataModelProvider tempProvider1 = new CopyHatsArtifactToEarDataModelProvider();
            IDataModel tempModel1 = tempProvider1.createDataModel();
            tempModel1.setProperty("IProjectDataModelProperties.project", earProject);
            J2eeUtils.runOperation(tempModel1, monitor);
            
            // copy jar files to EAR project
            CopyJarDataModelProvider tempProvider2 = new CopyJarDataModelProvider();
            IDataModel tempModel2 = tempProvider2.createDataModel();
            tempModel2.setProperty("IProjectDataModelProperties.project", earProject);
            J2eeUtils.runOperation(tempModel2, monitor);
        }
        
        // add security role to EAR project
        AddSecurityRoleToEarDataModelProvider tempProvider3 = new AddSecurityRoleToEarDataModelProvider();
        IDataModel tempModel3 = tempProvider3.createDataModel();
        tempModel3.setProperty("IProjectDataModelProperties.project", earProject);
        // This runs for every project, portlet or not, with whatever EAR project the main model
        // holds.
        J2eeUtils.runOperation(tempModel3, monitor);
    }

    /**
     * Copies values from the main model's keys onto the keys of the copy-predefined model as they
     * are, including nulls for unset properties, and then runs that single operation.
     */
    protected final void copyPredefinedArtifacts(IProject project, IDataModel mainModel, IProgressMonitor monitor) throws CoreException{
    	CopyPredefinedDataModelProvider provider = new CopyPredefinedDataModelProvider();
    	IDataModel model = provider.createDataModel();
    	model.setProperty("ICopyPredefinedDataModelProperties.application", mainModel.getProperty("IHatsFacetDataModelProperties.application"));
    	model.setProperty("ICopyPredefinedDataModelProperties.isCreateMainConnection", mainModel.getProperty("IHatsFacetDataModelProperties.isCreateDefaultMainConnection"));
    	model.setProperty("ICopyPredefinedDataModelProperties.mainConnection", mainModel.getProperty("IHatsFacetDataModelProperties.mainConnection"));
    	model.setProperty("IProjectDataModelProperties.project", project);
    	model.setProperty("ICopyPredefinedDataModelProperties.projectDescription", mainModel.getProperty("IHatsFacetDataModelProperties.description"));
    	model.setProperty("ICopyPredefinedDataModelProperties.isMobileSupport", mainModel.getProperty("IHatsFacetDataModelProperties.isMobileSupport"));
    	model.setProperty("ICopyPredefinedDataModelProperties.isAdminSupport", mainModel.getProperty("IHatsFacetDataModelProperties.isAdminSupport"));
    	J2eeUtils.runOperation(model, monitor);
    }
}
